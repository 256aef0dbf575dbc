package ctrip.android.imlib.sdk.implus.ai;

import android.content.Context;

import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

/**
 * State of a supplier's (EBK) answer to a chat apply, kept on the device per chat: whether the
 * chat is enabled (1) and its AI session.
 */
public class EBKRespondAPI {

    public static void saveChatEnableStatus(Context context, String key, int status) {
        SharedPreferencesUtil.put(context, key, status);
    }

    public static int getChatEnableStatus(Context context, String key) {
        return (Integer) SharedPreferencesUtil.get(context, key, 0);
    }

    public static void saveChatSession(Context context, String key, String sessionId) {
        SharedPreferencesUtil.put(context, key, sessionId);
    }

    public static String getChatSession(Context context, String key) {
        return (String) SharedPreferencesUtil.get(context, key, "");
    }
}
