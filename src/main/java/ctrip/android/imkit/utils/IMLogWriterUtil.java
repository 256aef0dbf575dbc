package ctrip.android.imkit.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.viewmodel.IMKitRateParams;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQuickInput;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Behaviour logs of the chat page's cards.
 */
public class IMLogWriterUtil {

    /**
     * A button of a self-service card was tapped: the card's action code, the button type and the
     * card message.
     */
    public static void logOrderClick(ChatDetailContact.IPresenter presenter, String msgAction, int btnType, String msgId) {
        Map<String, Object> map = new HashMap<>();
        if (presenter != null) {
            map.put("gid", presenter.getPartnerId());
            map.put("sessionid", presenter.getSessionId());
            if (presenter.getView() != null) {
                map.put("bizType", String.valueOf(presenter.getView().getBizType()));
            }
        }
        map.put("action", msgAction);
        map.put("btntype", btnType);
        map.put("msgid", msgId);
        IMActionLogUtil.logCode("c_implus_selfcard_btn", map);
    }

    /**
     * A question is being sent to the robot (or refused when the chat's business type is unused).
     */
    public static void logAIMsgSend(AIMsgModel qa, boolean usedBizType, int bizType) {
        Map<String, Object> map = new HashMap<>();
        if (qa != null) {
            map.put("questionKey", qa.questionKey);
            map.put("questionValue", qa.questionValue);
            map.put("msgScene", qa.msgScene);
            map.put("aiCmd", qa.aiCmd == null ? null : qa.aiCmd.cmd);
            map.put("entrance", qa.entrance);
        }
        map.put("usedBizType", usedBizType);
        map.put("bizType", bizType);
        IMActionLogUtil.logDevTrace("dev_implus_ai_msg_send", map);
    }

    /**
     * How the robot service answered a question message.
     */
    public static void logAIMsgCallback(String messageId, String localId, String questionValue, String errorCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", messageId);
        map.put("localId", localId);
        map.put("question", questionValue);
        map.put("result", errorCode);
        IMActionLogUtil.logDevTrace("dev_implus_ai_msg_callback", map);
    }

    /**
     * A robot answer was liked (1) or disliked (2) in the chat's AI session.
     */
    public static void logQALickAction(IMMessage message, String aiToken, int status, String sessionId) {
        Map<String, Object> map = new HashMap<>();
        if (message != null) {
            map.put("gid", message.getPartnerJId());
            map.put("messageid", message.getMessageId());
            map.put("bizType", message.getBizType());
        }
        map.put("aitoken", aiToken);
        map.put("status", status);
        map.put("sessionid", sessionId);
        IMActionLogUtil.logCode("c_implus_ai_like", map);
    }

    /**
     * A supplier-question button (code) of a robot answer was tapped.
     */
    public static void logQAC2BBtn(IMMessage message, String sessionId, String aiToken, String code) {
        Map<String, Object> map = new HashMap<>();
        if (message != null) {
            map.put("gid", message.getPartnerJId());
            map.put("messageid", message.getMessageId());
            map.put("bizType", message.getBizType());
        }
        map.put("sessionid", sessionId);
        map.put("aitoken", aiToken);
        map.put("code", code);
        IMActionLogUtil.logCode("c_implus_ai_c2b_btn", map);
    }

    private static Map<String, Object> pageData(ChatDetailContact.IPresenter presenter) {
        Map<String, Object> map = new HashMap<>();
        if (presenter != null) {
            map.put("gid", presenter.getPartnerId());
            map.put("sessionid", presenter.getSessionId());
            if (presenter.getView() != null) {
                map.put("bizType", String.valueOf(presenter.getView().getBizType()));
            }
        }
        return map;
    }

    /** The screen was locked, the app went to the background or the user left (action). */
    public static void logScreenAction(ChatDetailContact.IPresenter presenter, String action) {
        Map<String, Object> map = pageData(presenter);
        map.put("action", action);
        IMActionLogUtil.logCode("c_implus_screen_action", map);
    }

    /** A button of the page (code) was tapped in chat state status. */
    public static void logPageClickAction(ChatDetailContact.IPresenter presenter, String status, String code) {
        Map<String, Object> map = pageData(presenter);
        map.put("status", status);
        IMActionLogUtil.logCode(code, map);
    }

    /** A button in the middle of the page (code) was tapped. */
    public static void logPageMiddleAction(ChatDetailContact.IPresenter presenter, String code) {
        IMActionLogUtil.logCode(code, pageData(presenter));
    }

    /** The rating dialog opened (from triggerSource) for serviceUser. */
    public static void logRateDialogAction(ChatDetailContact.IPresenter presenter, String status, String triggerSource,
                                           IMKitRateParams.ServiceUser serviceUser, String code) {
        Map<String, Object> map = pageData(presenter);
        map.put("status", status);
        map.put("source", triggerSource);
        if (serviceUser != null) {
            map.put("agentuid", serviceUser.uid);
            map.put("isbot", serviceUser.isBot);
        }
        IMActionLogUtil.logCode(code, map);
    }

    /** Something of the queue for an agent (code) happened; value: its detail. */
    public static void logCommonWaiting(ChatDetailContact.IPresenter presenter, String code, String value) {
        Map<String, Object> map = pageData(presenter);
        map.put("value", value);
        IMActionLogUtil.logTrace(code, map);
    }

    /** The queue offers the quick actions of scene. */
    public static void logWaitingActions(ChatDetailContact.IPresenter presenter, String code, String scene, String action,
                                         String title, String url, List<AIQuickInput.QuickAction> actions) {
        Map<String, Object> map = pageData(presenter);
        map.put("scene", scene);
        map.put("action", action);
        map.put("title", title);
        map.put("url", url);
        map.put("count", actions != null ? actions.size() : 0);
        IMActionLogUtil.logTrace(code, map);
    }

    /** The queue's notice of type (push, bind, attention) was shown or used. */
    public static void logWaitingNotice(ChatDetailContact.IPresenter presenter, String code, String type, String action,
                                        String title, String url) {
        Map<String, Object> map = pageData(presenter);
        map.put("type", type);
        map.put("action", action);
        map.put("title", title);
        map.put("url", url);
        IMActionLogUtil.logTrace(code, map);
    }

    /** The user opened the full order list. */
    public static void logOrderChooseMore(ChatDetailContact.IPresenter presenter) {
        IMActionLogUtil.logCode("c_implus_order_more", pageData(presenter));
    }
}
