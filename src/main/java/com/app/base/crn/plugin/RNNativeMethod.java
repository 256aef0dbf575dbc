package com.app.base.crn.plugin;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;

/**
 * A native method that an RN page calls by name through the bridge registry.
 */
public interface RNNativeMethod {

    void invoke(JSONObject params, Callback callback);
}
