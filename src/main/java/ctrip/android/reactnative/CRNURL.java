package ctrip.android.reactnative;

import android.net.Uri;

import java.io.Serializable;

/**
 * A React Native page URL: "/{product}/_crn_config?CRNModuleName=...&CRNType=1...". The product
 * is the first path segment.
 */
public class CRNURL implements Serializable {
    public final String url;

    public CRNURL(String url) {
        this.url = url;
    }

    public static boolean isCRNURL(String url) {
        return url != null && url.contains("CRNModuleName=");
    }

    /**
     * The product a page URL or bundle file path belongs to: its first path segment, or "".
     */
    public static String getProductName(String urlOrPath) {
        if (urlOrPath == null) {
            return "";
        }
        String path = Uri.parse(urlOrPath).getPath();
        if (path == null) {
            return "";
        }
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                return segment;
            }
        }
        return "";
    }

    public String getProductName() {
        return getProductName(url);
    }

    @Override
    public String toString() {
        return url;
    }
}
