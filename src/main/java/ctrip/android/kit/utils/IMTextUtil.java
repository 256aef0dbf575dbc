package ctrip.android.kit.utils;

import android.content.Context;

import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Texts of the IM widgets.
 */
public class IMTextUtil {

    public static String getString(int stringRes) {
        return getString(null, stringRes);
    }

    /**
     * Read through the given context (its locale), or the application's when it is null.
     */
    public static String getString(Context context, int stringRes) {
        Context ctx = context != null ? context : BaseContextUtil.getApplicationContext();
        return ctx.getString(stringRes);
    }
}
