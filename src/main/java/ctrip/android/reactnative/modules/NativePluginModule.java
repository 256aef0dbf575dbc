/*
 * Routes page calls to native plugins. The constructor indexes the plugins by name. callFunction
 * looks up the plugin and scans its public methods for a CRNPluginMethod whose value equals the
 * function name, invoking the first match reflectively. If no method matches, it falls back to
 * handleFunction. A failure map with status -1 answers when nothing handles the call.
 */
package ctrip.android.reactnative.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.foundation.util.LogUtil;

/**
 * The module ("CRNPlugin") through which React Native pages call the native plugins by plugin and
 * function name. A plugin or function that is not there is answered as failed.
 */
public class NativePluginModule extends ReactContextBaseJavaModule {
    public static final String NAME = "CRNPlugin";

    /**
     * A later plugin with the same name overwrites an earlier one in this map.
     */
    private final Map<String, CRNPlugin> plugins = new LinkedHashMap<>();

    public NativePluginModule(ReactApplicationContext reactContext, List<CRNPlugin> pluginList) {
        super(reactContext);
        for (CRNPlugin plugin : pluginList) {
            plugins.put(plugin.getPluginName(), plugin);
        }
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    public CRNPlugin getPlugin(String pluginName) {
        return plugins.get(pluginName);
    }

    @ReactMethod
    public void callFunction(String pluginName, String functionName, ReadableMap params, Callback callback) {
        CRNPlugin plugin = plugins.get(pluginName);
        // May be null when no activity is current; it is passed to the plugin as is.
        Activity activity = getCurrentActivity();
        if (plugin != null) {
            // getMethods lists only public methods, inherited ones included. An annotated method
            // must therefore be public and accept (Activity, String, ReadableMap, Callback) in
            // that order, to match the invoke arguments.
            for (Method method : plugin.getClass().getMethods()) {
                CRNPluginMethod pluginMethod = method.getAnnotation(CRNPluginMethod.class);
                if (pluginMethod != null && pluginMethod.value().equals(functionName)) {
                    try {
                        method.invoke(plugin, activity, functionName, params, callback);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        LogUtil.e(NAME, pluginName + "." + functionName, e);
                        // For an InvocationTargetException, getCause is the plugin's own
                        // exception, and its string becomes errorDesc.
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, String.valueOf(e.getCause())));
                    }
                    // Returns after the first matching method even when it failed, so
                    // handleFunction is not tried in that case.
                    return;
                }
            }
            if (plugin.handleFunction(activity, functionName, params, callback)) {
                return;
            }
        }
        // Reached for an unknown plugin or an unhandled function. For example, plugin "Foo" with
        // function "bar" answers status -1, function "bar", errorDesc "Foo.bar not found".
        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(functionName, pluginName + "." + functionName + " not found"));
    }
}
