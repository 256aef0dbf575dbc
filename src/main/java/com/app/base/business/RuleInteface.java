package com.app.base.business;

import org.json.JSONObject;

/**
 * The script rule engine as the app sees it: pending calls can be broken off, and pages hand
 * results back to a script callback id.
 */
public interface RuleInteface {

    /** Drops the callback of a pending call; its result is never delivered. */
    void breakCallback(long callbackId);

    void callBackToJs(long callbackId, JSONObject result);

    void callBackToJs(long callbackId, JSONObject error, JSONObject result);
}
