package com.app.base.crn.util;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Holds the callbacks of pages opened for a result from CRN, keyed by request code; the host page
 * hands each result over from its onActivityResult.
 */
public class CRNActivityResultManager {

    public interface ResultCallback {
        void onResult(Intent data);
    }

    private static final CRNActivityResultManager INSTANCE = new CRNActivityResultManager();

    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();

    public static CRNActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * Runs and forgets the callback of the request code; a code without one is ignored.
     */
    public void invokeCallback(int requestCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onResult(data);
        }
    }
}
