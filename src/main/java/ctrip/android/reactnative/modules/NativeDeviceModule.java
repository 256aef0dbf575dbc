/*
 * Exposes device features to React Native pages. setStatusBarStyle changes the current activity's
 * status bar on the UI thread. The notification switch can be read two ways: as a blocking
 * synchronous call, or through a callback that reuses that same check.
 */
package ctrip.android.reactnative.modules;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.app.base.utils.StatusBarUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Bridge module registered under "Device": the status bar style and the system notification switch.
 */
@ReactModule(name = NativeDeviceModule.NAME)
public class NativeDeviceModule extends ReactContextBaseJavaModule {
    public static final String NAME = "Device";

    public NativeDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** "darkContent" gives dark status bar text, "lightContent" light text; other values change nothing. */
    @ReactMethod
    public void setStatusBarStyle(final String statusBarStyle) {
        // Window changes must run on the UI thread. The activity is read inside the runnable, so
        // it is the one in front when the code runs; if none is, the call does nothing.
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            if ("darkContent".equals(statusBarStyle)) {
                StatusBarUtil.setLightMode(activity);
            } else if ("lightContent".equals(statusBarStyle)) {
                StatusBarUtil.setDarkMode(activity);
            }
        });
    }

    /**
     * Blocks the JS thread until it answers. It uses the application context, so it works without
     * a foreground activity.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isRemoteNotificationEnabledSync() {
        return NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
    }

    @ReactMethod
    public void isRemoteNotificationEnabled(Callback callback) {
        // Passes the boolean as the callback's only argument; a null callback is ignored.
        if (callback != null) {
            callback.invoke(isRemoteNotificationEnabledSync());
        }
    }
}
