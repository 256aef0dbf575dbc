package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.imbridge.callback.CTIMVoIPCallback;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Voice calls (VoIP) from the chat. The VoIP service is not part of this build, so calling is off:
 * isVoIPEnable answers false and a call request ends with a notice.
 */
public class ChatVoIPManager {

    public static boolean isVoIPEnable(Context context) {
        return false;
    }

    /**
     * Calls the business line's agent opNo from the page pageId, showing the agent's avatar and
     * nick on the call screen.
     */
    public static void callAgentBuVoIP(Activity activity, String opNo, String pageId, String avatar, String nick, String sessionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("opNo", opNo);
        map.put("pageId", pageId);
        map.put("sessionid", sessionId);
        IMActionLogUtil.logCode("c_im_voip_call_agent", map);
        if (activity == null || activity.isFinishing() || !isVoIPEnable(activity)) {
            ChatCommonUtil.showToast("暂不支持网络电话");
        }
    }

    /** A voice call is going on; never while calling is off. */
    public static boolean isP2PCalling(Context context) {
        return false;
    }

    /**
     * Calls the partner of a single chat; callback hears how the call went. Calling is off, so no
     * call starts and the user is told.
     */
    public static void callOnChat(Activity activity, IMConversation conversation, IMUserInfo partner, String chatId, String pageId, CTIMVoIPCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("pageId", pageId);
        IMActionLogUtil.logCode("c_im_voip_call_chat", map);
        if (activity == null || activity.isFinishing() || !isVoIPEnable(activity)) {
            ChatCommonUtil.showToast("暂不支持网络电话");
        }
    }

    /** A group voice call of chat chatId is going on; never while calling is off. */
    public static boolean isGroupCalling(Context context, String chatId) {
        return false;
    }

    /**
     * Calls the agent of a group chat; callback hears how the call went. Calling is off, so no
     * call starts and the user is told.
     */
    public static void callOnGroupChat(Activity activity, IMConversation conversation, IMGroupMember agent, CTIMVoIPCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", conversation != null ? conversation.getPartnerId() : null);
        map.put("agent", agent != null ? agent.getUserId() : null);
        IMActionLogUtil.logCode("c_im_voip_call_group", map);
        if (activity == null || activity.isFinishing() || !isVoIPEnable(activity)) {
            ChatCommonUtil.showToast("暂不支持网络电话");
        }
    }
}
