package ctrip.android.adlib.util;

import android.content.Context;

import ctrip.foundation.crouter.CTRouter;

/**
 * Opens an ad's landing page through the app's router.
 */
public class AdWebViewUtil {

    public static boolean openUrl(Context context, String url) {
        return ADContextHolder.isWebViewEnable && CTRouter.openUri(context, url);
    }
}
