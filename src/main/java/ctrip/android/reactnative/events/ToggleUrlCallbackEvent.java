package ctrip.android.reactnative.events;

import com.facebook.react.bridge.Callback;

/**
 * Posted when a page opened from CRN with a result callback closes; the callback receives the
 * H5 page's result.
 */
public class ToggleUrlCallbackEvent {
    public Callback openURLCallback;

    public ToggleUrlCallbackEvent(Callback openURLCallback) {
        this.openURLCallback = openURLCallback;
    }
}
