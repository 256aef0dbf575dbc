package ctrip.android.reactnative.manager;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.Callback;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.reactnative.plugins.CRNPlugin;

/**
 * How native plugins answer React Native pages: a status map (status 0 is success) and the
 * callback given by the page. Modules outside the app's provider register their plugins here at
 * their start; each React Native instance then takes them.
 */
public class CRNPluginManager {
    private static final List<CRNPlugin> registered = new ArrayList<>();
    private static final String KEY_STATUS = "status";
    private static final String KEY_FUNCTION = "function";
    private static final String KEY_ERROR = "errorDesc";

    /** Adds the plugins for the instances set up from now on; a plugin of a name already there replaces it. */
    public static synchronized void registFunctions(List<? extends CRNPlugin> plugins) {
        for (CRNPlugin plugin : plugins) {
            registered.removeIf(old -> old.getPluginName().equals(plugin.getPluginName()));
            registered.add(plugin);
        }
    }

    public static synchronized List<CRNPlugin> getRegisteredPlugins() {
        return new ArrayList<>(registered);
    }

    public static WritableNativeMap buildSuccessMap() {
        return buildSuccessMap("");
    }

    public static WritableNativeMap buildSuccessMap(String function) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt(KEY_STATUS, 0);
        map.putString(KEY_FUNCTION, function);
        map.putString(KEY_ERROR, "");
        return map;
    }

    public static WritableNativeMap buildFailedMap(int status, String function, String errorDesc) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt(KEY_STATUS, status);
        map.putString(KEY_FUNCTION, function);
        map.putString(KEY_ERROR, errorDesc);
        return map;
    }

    public static WritableNativeMap buildFailedMap(int status, String errorDesc) {
        return buildFailedMap(status, "", errorDesc);
    }

    public static WritableNativeMap buildFailedMap(String function, String errorDesc) {
        return buildFailedMap(-1, function, errorDesc);
    }

    /**
     * Calls the page's callback with the status map and any results; a null callback is skipped.
     */
    public static void gotoCallback(Callback callback, Object... args) {
        if (callback != null) {
            callback.invoke(args);
        }
    }
}
