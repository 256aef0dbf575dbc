package com.app.jsc;

import android.content.Context;

/**
 * Keeps the scripts current. Without a script engine there are no scripts to reload.
 */
public class JSManager {

    public static void checkAndReloadScript(Context context) {
        JsFactory.reloadJS(context);
    }
}
