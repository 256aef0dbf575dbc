package com.app.base.uc;

import android.content.Context;

/**
 * The dialog of the app upgrade prompt, themed by its builder.
 */
public class UpdateApkV2Dialog extends CustomerDialog {

    public UpdateApkV2Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
