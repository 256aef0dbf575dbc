/*
 * Resolves colour resources through the application context from BaseContextUtil, so no view or
 * activity context is needed.
 */
package ctrip.android.kit.utils;

import androidx.core.content.ContextCompat;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Resources of the IM widgets.
 */
public class IMResourceUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseContextUtil.getApplicationContext(), colorRes);
    }
}
