package ctrip.android.adlib.nativead.video.cache;

import ctrip.android.adlib.util.AdStringUtil;

/**
 * Helpers of the ad video cache.
 */
public class AdProxyCacheUtils {

    /**
     * The MD5 of the text (UTF-8) as 32 lowercase hex digits.
     */
    public static String computeMD5(String text) {
        return AdStringUtil.md5(text);
    }
}
