package ctrip.android.reactnative.views;

import android.app.Activity;

import ctrip.android.bus.BusObject;

/**
 * Hosts the React Native region picker and hands the picked province, city and district back.
 * This build has no React Native runtime, so the picker cannot open and the listener hears no
 * region.
 */
public class ReactFragmentHolderActivity {

    public static void start(Activity activity, BusObject.AsyncCallResultListener listener) {
        if (listener != null) {
            listener.asyncCallResult("", (Object[]) null);
        }
    }
}
