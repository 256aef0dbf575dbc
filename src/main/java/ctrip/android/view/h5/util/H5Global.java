package ctrip.android.view.h5.util;

/**
 * State shared by the hybrid containers: the URL of the web and React Native page now visible,
 * and the data a web page leaves for the page that opened it.
 */
public class H5Global {
    public static String h5WebViewCallbackString = "";
    private static String globalVisiableHybridViewURL = "";
    private static String globalVisiableCRNViewURL = "";

    public static String getGlobalVisiableHybridViewURL() {
        return globalVisiableHybridViewURL;
    }

    public static void setGlobalVisiableHybridViewURL(String url) {
        globalVisiableHybridViewURL = url;
    }

    public static String getGlobalVisiableCRNViewURL() {
        return globalVisiableCRNViewURL;
    }

    public static void setGlobalVisiableCRNViewURL(String url) {
        globalVisiableCRNViewURL = url;
    }
}
