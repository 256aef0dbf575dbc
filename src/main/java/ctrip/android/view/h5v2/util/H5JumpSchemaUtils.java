package ctrip.android.view.h5v2.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The third-party apps an H5 page may send the user to, by URL scheme: each with its package name
 * and the name shown to the user. No such app is listed in this build.
 */
public class H5JumpSchemaUtils {
    private static final Map<String, H5JumpDetail> whiteList = new HashMap<>();

    /**
     * The app a jump goes to; empty names for a scheme that is not listed.
     */
    public static class H5JumpDetail {
        public final String pkgName;
        public final String appName;

        public H5JumpDetail(String pkgName, String appName) {
            this.pkgName = pkgName;
            this.appName = appName;
        }
    }

    /**
     * Whether the URL's scheme belongs to a listed app.
     */
    public static boolean checkInWhiteList(String url) {
        String scheme = schemeOf(url);
        return scheme != null && whiteList.containsKey(scheme);
    }

    public static H5JumpDetail getH5JumpDetail(String url) {
        String scheme = schemeOf(url);
        H5JumpDetail detail = scheme == null ? null : whiteList.get(scheme);
        return detail != null ? detail : new H5JumpDetail("", "");
    }

    private static String schemeOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? null : scheme.toLowerCase();
    }
}
