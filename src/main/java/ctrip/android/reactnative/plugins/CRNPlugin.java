package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * A native module reachable from React Native pages under its plugin name. A page's call goes to
 * the plugin's {@link CRNPluginMethod} method of that name, else to {@link #handleFunction}.
 */
public interface CRNPlugin {
    String getPluginName();

    /**
     * Handles a call of a function the plugin has no {@link CRNPluginMethod} method for; whether it
     * did. None by default.
     */
    default boolean handleFunction(Activity activity, String functionName, ReadableMap params, Callback callback) {
        return false;
    }
}
