package com.app.jsc;

import android.content.Context;

import com.app.base.business.RuleInteface;

/**
 * Sets up the script engine. This build has no script engine, so set-up has nothing to load and
 * the context is the engine-less BaseService.
 */
public class JsFactory {

    public static void createJsContext(Context context) {
    }

    public static void initEnvironment() {
    }

    public static void initRule() {
    }

    public static void reloadJS(Context context) {
    }

    public static RuleInteface jsContext() {
        return BaseService.getInstance();
    }
}
