package ctrip.android.reactnative.tools;

import android.content.SharedPreferences;

import ctrip.foundation.util.LogUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The web socket session with the CRN debug server: on while "crn_ws_debug_switch" is set, to the
 * address in "ws-debug-server" (both in CRNDebugTool's preferences).
 */
public class CRNLogClient {

    private static final String TAG = "CRNLogClient";
    private static final CRNLogClient INSTANCE = new CRNLogClient();

    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;

    public static CRNLogClient instance() {
        return INSTANCE;
    }

    /** Closes the current session and, when the switch is on, opens a new one to the set address. */
    public synchronized void restart() {
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
        SharedPreferences sp = CRNDebugTool.getCRNSP();
        String server = sp.getString("ws-debug-server", null);
        if (!sp.getBoolean("crn_ws_debug_switch", false) || server == null || server.isEmpty()) {
            return;
        }
        try {
            webSocket = client.newWebSocket(new Request.Builder().url(server).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket socket, Response response) {
                    LogUtil.e(TAG, "debug server connected: " + server);
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    LogUtil.e(TAG, "debug server failed: " + t);
                }
            });
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "bad debug server address: " + server);
        }
    }
}
