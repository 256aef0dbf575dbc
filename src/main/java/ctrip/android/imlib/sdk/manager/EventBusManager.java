package ctrip.android.imlib.sdk.manager;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

/**
 * Event bus of the IM pages, through the event helper the app registers.
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (subscriber != null) {
            CTIMHelperHolder.getEventHelper().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null) {
            CTIMHelperHolder.getEventHelper().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            CTIMHelperHolder.getEventHelper().post(event);
        }
    }

    /**
     * Posted from the main thread, so subscribers that touch views may run at once.
     */
    public static void postOnUiThread(final Object event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        });
    }

    public static void postOnUIDelay(final Object event, long delayMillis) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        }, delayMillis);
    }
}
