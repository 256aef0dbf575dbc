package com.app.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.ctrip.apm.lib.util.GzipUtils;

/** Gzip helpers for server values: a Base64 text of gzip bytes back to the plain bytes. */
public class GzipUtil {

    /** The bytes inside a Base64 text of gzip data, or null when the text is empty or not such data. */
    public static byte[] decompressForGzip(String base64Gzip) {
        if (TextUtils.isEmpty(base64Gzip)) {
            return null;
        }
        try {
            return GzipUtils.decompress(Base64.decode(base64Gzip, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
