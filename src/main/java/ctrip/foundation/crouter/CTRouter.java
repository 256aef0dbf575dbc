package ctrip.foundation.crouter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ctrip.foundation.crouter.core.CTUriRequest;
import ctrip.foundation.crouter.core.CTUriRequestParams;
import ctrip.foundation.crouter.core.CtripUriHandler;
import ctrip.foundation.util.LogUtil;

/**
 * Opens URLs by asking the app's URL handlers in turn; the first that handles a request ends the
 * search. The handlers are the app's classes named below, made when first needed.
 */
public class CTRouter {
    private static final String TAG = "CTRouter";
    /**
     * The app's handlers, most specific first: the payment scheme, then the app's general router.
     */
    private static final String[] HANDLER_CLASSES = {
            "com.app.base.router.ctrip.PaymentSchemeRouter",
            "com.app.base.router.ctrip.CTRouterHandler"
    };
    private static List<CtripUriHandler> handlers;

    private static synchronized List<CtripUriHandler> handlers() {
        if (handlers == null) {
            handlers = new ArrayList<>();
            for (String name : HANDLER_CLASSES) {
                try {
                    handlers.add((CtripUriHandler) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (Exception e) {
                    LogUtil.e(TAG, "handler not available: " + name, e);
                }
            }
        }
        return handlers;
    }

    /** Makes the handlers now rather than at the first URL. */
    public static void init() {
        handlers();
    }

    public static boolean openUri(CTUriRequest request) {
        if (request == null || request.getUrl() == null) {
            return false;
        }
        for (CtripUriHandler handler : handlers()) {
            if (handler.handleUri(request)) {
                return true;
            }
        }
        return false;
    }

    public static boolean openUri(Context context, String url) {
        return openUri(new CTUriRequest.Builder().context(context).url(url).build());
    }

    public static boolean openUri(Context context, String url, String title) {
        CTUriRequestParams params = new CTUriRequestParams();
        params.setTitle(title);
        return openUri(new CTUriRequest.Builder().context(context).url(url).params(params).build());
    }

    /**
     * Opens the URL with a page title and how the page shows its bar and loading; the two
     * strings after them are accepted for callers that pass them and are not used.
     */
    public static boolean openUri(Context context, String url, String title, String unusedA, boolean hideNavBar, boolean showLoading, String unusedB) {
        CTUriRequestParams params = new CTUriRequestParams();
        params.setTitle(title);
        params.setHideNavBar(hideNavBar);
        params.setShowLoading(showLoading);
        return openUri(new CTUriRequest.Builder().context(context).url(url).params(params).build());
    }
}
