package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * What kind a URL is, and its query values.
 */
public class CtripURLUtil {

    /**
     * The query parameters, each name with its first value.
     */
    public static HashMap<String, String> getValueMap(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        if (uri == null || uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /**
     * A React Native page URL names its module: "CRNModuleName=" in the query.
     */
    public static boolean isCRNURL(String url) {
        return url != null && url.contains("CRNModuleName=");
    }

    public static boolean isOnlineHTTPURL(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
