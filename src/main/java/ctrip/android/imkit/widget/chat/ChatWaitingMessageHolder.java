package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Locale;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

/**
 * The queue notice of an AI chat (custom message of action ACTION, ext {"waitingDesc", "qc",
 * "waitingSecs"}): the queue text, or how many queue before the user and the expected wait.
 */
public class ChatWaitingMessageHolder extends BaseChatNoticeMessageHolder<IMCustomMessage> {
    public static final String ACTION = "CBZ_WAITING";

    public ChatWaitingMessageHolder(Context context) {
        super(context);
    }

    /** The queue text: message when given, else the queue figures. */
    public static SpannableString getWaitingTip(Context context, String message, int queueCount, long waitingSecs) {
        if (!TextUtils.isEmpty(message)) {
            return new SpannableString(message);
        }
        if (queueCount <= 0) {
            return new SpannableString("正在为您转接人工客服，请稍候");
        }
        long minutes = Math.max(1, (waitingSecs + 59) / 60);
        return new SpannableString(String.format(Locale.getDefault(), "前面还有%d人排队，预计等待%d分钟", queueCount, minutes));
    }

    @Override
    public void setData(ImkitChatMessage message, IMCustomMessage content) {
        super.setData(message, content);
        if (tvMessage == null || content == null) {
            return;
        }
        String desc = null;
        int qc = 0;
        long secs = 0;
        try {
            JSONObject ext = new JSONObject(content.getContent()).optJSONObject("ext");
            if (ext != null) {
                desc = ext.optString("waitingDesc");
                qc = ext.optInt("qc");
                secs = ext.optLong("waitingSecs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvMessage.setText(getWaitingTip(context, desc, qc, secs));
    }
}
