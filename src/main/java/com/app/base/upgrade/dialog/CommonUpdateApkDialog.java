/*
 * General-purpose upgrade dialog: its Builder supplies common_upgrade_dialog as the layout and
 * inherits all binding and button handling from the base builder.
 */
package com.app.base.upgrade.dialog;

import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 通用升级apkDialog
 *
 */

public class CommonUpdateApkDialog extends BaseUpdateApkDialog {
    public static class Builder extends BaseUpdateApkDialog.Builder {

        /**
         * Robust热修复重定向
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int layoutId() {
            return R.layout.common_upgrade_dialog;
        }


    }

}
