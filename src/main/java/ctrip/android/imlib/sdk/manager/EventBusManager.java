package ctrip.android.imlib.sdk.manager;

import org.json.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMRNEventCallback;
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

    /**
     * Subscribes to an event sent by the RN pages (through the app's event center) by name.
     */
    public static void registerRNEvent(Object subscriber, String eventName, final CTIMRNEventCallback callback) {
        if (subscriber == null || callback == null) {
            return;
        }
        CtripEventCenter.getInstance().register(subscriber, eventName, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String name, JSONObject jsonObject) {
                callback.invokeResponseCallback(name, jsonObject);
            }
        });
    }

    public static void unregisterRNEvent(Object subscriber, String eventName) {
        if (subscriber != null) {
            CtripEventCenter.getInstance().unregister(subscriber, eventName);
        }
    }
}
