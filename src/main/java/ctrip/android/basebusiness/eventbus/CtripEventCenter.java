/*
 * Keeps, per event name, a map from owner id to callback, so one owner has at most one callback
 * per event and registering again replaces it. Registration calls lock the instance; sendMessage
 * copies the listeners under the lock and calls them later on the UI thread, so changes made in
 * the meantime do not affect that delivery.
 */
package ctrip.android.basebusiness.eventbus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Named events with a JSON payload. A listener registers under an owner id and an event name;
 * sendMessage hands the payload to every listener of that name on the main thread.
 */
public class CtripEventCenter {
    private static final CtripEventCenter instance = new CtripEventCenter();
    private final HashMap<String, HashMap<Object, OnInvokeResponseCallback>> eventMap = new HashMap<>();

    public interface OnInvokeResponseCallback {
        void invokeResponseCallback(String eventName, JSONObject jsonObject);
    }

    public static CtripEventCenter getInstance() {
        return instance;
    }

    public synchronized void register(Object id, String eventName, OnInvokeResponseCallback callback) {
        // Calls missing an id, an event name or a callback are ignored.
        if (id == null || eventName == null || callback == null) {
            return;
        }
        HashMap<Object, OnInvokeResponseCallback> listeners = eventMap.get(eventName);
        if (listeners == null) {
            listeners = new HashMap<>();
            eventMap.put(eventName, listeners);
        }
        listeners.put(id, callback);
    }

    public synchronized void unregister(Object id, String eventName) {
        HashMap<Object, OnInvokeResponseCallback> listeners = eventMap.get(eventName);
        if (listeners != null) {
            listeners.remove(id);
            // An event left without listeners is dropped, so sendMessage returns early for it.
            if (listeners.isEmpty()) {
                eventMap.remove(eventName);
            }
        }
    }

    public synchronized void unregisterAll(Object id) {
        // Leaves empty per-event maps in place; sendMessage then posts a run that calls no one.
        for (HashMap<Object, OnInvokeResponseCallback> listeners : eventMap.values()) {
            listeners.remove(id);
        }
    }

    public void sendMessage(final String eventName, final JSONObject jsonObject) {
        final Map<Object, OnInvokeResponseCallback> listeners;
        synchronized (this) {
            HashMap<Object, OnInvokeResponseCallback> registered = eventMap.get(eventName);
            if (registered == null) {
                return;
            }
            // The copy lets callbacks run outside the lock, and a callback may register or
            // unregister without breaking the loop over listeners.
            listeners = new HashMap<>(registered);
        }
        ThreadUtils.runOnUiThread(() -> {
            for (OnInvokeResponseCallback callback : listeners.values()) {
                callback.invokeResponseCallback(eventName, jsonObject);
            }
        });
    }
}
