package ctrip.android.http;

/**
 * Service requests over the shared HTTP client; cancelling goes by request tag.
 */
public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 instance = new SOAHTTPHelperV2();

    public static SOAHTTPHelperV2 getInstance() {
        return instance;
    }

    public void cancelRequest(String tag) {
        CtripHTTPClientV2.getInstance().cancelRequest(tag);
    }
}
