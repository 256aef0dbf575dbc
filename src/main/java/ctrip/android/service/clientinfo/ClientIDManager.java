package ctrip.android.service.clientinfo;

import android.content.Context;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Gets the client id of this install from the client-info service. That service cannot be
 * reached from this build, so every request fails and the caller keeps the id it has.
 */
public class ClientIDManager {

    public interface OnGetClientResult {
        void onSuccess(String clientId);

        void onFailed();
    }

    /**
     * Asks for a client id for the app; the answer comes on a background thread. force asks for a
     * new id even when one is stored.
     */
    public static void sendCreateClientID(Context context, String appId, final OnGetClientResult callback, boolean force) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }
}
