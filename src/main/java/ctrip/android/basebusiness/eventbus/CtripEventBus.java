/*
 * Thin wrapper over the greenrobot EventBus default instance that skips registering a subscriber
 * already registered.
 */
package ctrip.android.basebusiness.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide object event bus.
 */
public class CtripEventBus {

    public static void register(Object subscriber) {
        // EventBus throws when the same object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
