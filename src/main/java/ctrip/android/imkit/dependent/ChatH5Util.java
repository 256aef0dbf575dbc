package ctrip.android.imkit.dependent;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.imbridge.CTIMHelperHolder;

/**
 * Opens pages for the chat screens through the host's URL helper.
 */
public class ChatH5Util {

    public static boolean openUrl(Context context, String url) {
        return openUrl(context, url, null);
    }

    /**
     * An empty URL opens nothing. The page opens without asking for a login first.
     */
    public static boolean openUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return CTIMHelperHolder.getUrlHelper().openUrl(context, url, title, false, false);
    }
}
