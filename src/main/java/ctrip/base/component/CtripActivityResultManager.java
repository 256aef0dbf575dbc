/*
 * Keeps one process-wide list of result callbacks. Dispatch offers a result to each in the order
 * they were registered. It returns true at the first one that claims it, and false when none does
 * or the list is empty.
 */
package ctrip.base.component;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Page results handed to whoever registered for them; the first callback that takes a result ends its delivery.
 */
public class CtripActivityResultManager {
    private static final CtripActivityResultManager INSTANCE = new CtripActivityResultManager();
    private final List<CtripOnActivityResultCallback> callbacks = new ArrayList<>();

    public interface CtripOnActivityResultCallback {
        boolean onResult(Activity activity, int requestCode, int resultCode, Intent data);
    }

    public static CtripActivityResultManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addCtripOnActivityResultCallbacks(CtripOnActivityResultCallback callback) {
        // A callback that is already registered is not added again, so it is offered each result
        // once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCtripOnActivityResultCallbacks(CtripOnActivityResultCallback callback) {
        callbacks.remove(callback);
    }

    public boolean dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<CtripOnActivityResultCallback> current;
        synchronized (this) {
            // The copy is taken under the lock and walked outside it. A callback can then register
            // or remove callbacks while it runs, and the change applies from the next dispatch.
            current = new ArrayList<>(callbacks);
        }
        for (CtripOnActivityResultCallback callback : current) {
            if (callback.onResult(activity, requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
