/*
 * Reads string and colour resources through the application context from BaseContextUtil, so
 * callers need no Context of their own; colours go through ContextCompat.
 */
package ctrip.android.imkit.utils;

import androidx.core.content.ContextCompat;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Strings and colours of the chat kit's resources.
 */
public class ResourceUtil {

    public static String getStringFromRes(int stringRes) {
        return BaseContextUtil.getApplicationContext().getString(stringRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseContextUtil.getApplicationContext(), colorRes);
    }
}
