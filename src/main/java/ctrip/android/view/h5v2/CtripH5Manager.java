package ctrip.android.view.h5v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ctrip.android.view.h5v2.view.H5Container;
import ctrip.foundation.schema.CtripSchemaUtil;

/**
 * Opens hybrid (H5) URLs in the H5 container, and hands other URLs to the app's router.
 */
public class CtripH5Manager {

    /**
     * Opens a web (http) URL in a new H5Container, with the title when one is given; any other URL
     * goes to the app's router, answering whether it opened. False when there is no context or no URL.
     * "http" is the router's own test for web pages, so the router hands none of its URLs back here.
     */
    public static boolean openUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("http")) {
            return CtripSchemaUtil.openUrl(context, url, title);
        }
        Intent intent = new Intent(context, H5Container.class);
        intent.putExtra(H5Container.KEY_LOAD_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(H5Container.KEY_URL_TITLE, title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
