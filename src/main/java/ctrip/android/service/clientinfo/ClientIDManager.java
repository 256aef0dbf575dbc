package ctrip.android.service.clientinfo;

import android.content.Context;

/**
 * Asks the server to create the client id of this install. The server is not reached in this build: the
 * request ends as failed, and the id kept in ClientID stays as it is.
 */
public class ClientIDManager {

    /** The end of a client id request: the new id, or the failure. */
    public interface OnGetClientResult {
        void onSuccess(String clientId);

        void onFailed();
    }

    public static void sendCreateClientID(Context context, String appId, OnGetClientResult result, boolean force) {
        if (result != null) {
            result.onFailed();
        }
    }
}
