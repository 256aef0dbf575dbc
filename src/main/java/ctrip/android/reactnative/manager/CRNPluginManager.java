package ctrip.android.reactnative.manager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;

/**
 * How native plugins answer React Native pages: a status map (status 0 is success) and the
 * callback given by the page.
 */
public class CRNPluginManager {
    private static final String KEY_STATUS = "status";
    private static final String KEY_FUNCTION = "function";
    private static final String KEY_ERROR = "errorDesc";

    public static WritableMap buildSuccessMap(String function) {
        WritableMap map = Arguments.createMap();
        map.putInt(KEY_STATUS, 0);
        map.putString(KEY_FUNCTION, function);
        map.putString(KEY_ERROR, "");
        return map;
    }

    public static WritableMap buildFailedMap(int status, String function, String errorDesc) {
        WritableMap map = Arguments.createMap();
        map.putInt(KEY_STATUS, status);
        map.putString(KEY_FUNCTION, function);
        map.putString(KEY_ERROR, errorDesc);
        return map;
    }

    public static WritableMap buildFailedMap(int status, String errorDesc) {
        return buildFailedMap(status, "", errorDesc);
    }

    public static WritableMap buildFailedMap(String function, String errorDesc) {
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
