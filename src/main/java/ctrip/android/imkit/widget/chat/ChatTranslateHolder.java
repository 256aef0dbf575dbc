package ctrip.android.imkit.widget.chat;

import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * The translation part of a user message row. Translations come from the chat server's
 * translation service, which this build does not reach: a request ends as failed and no message
 * holds a translation.
 */
public class ChatTranslateHolder {
    private final BaseChatUserMessageHolder holder;
    private final Class<?> holderClass;
    private ImkitChatMessage message;
    private String translatedText;

    public ChatTranslateHolder(BaseChatUserMessageHolder holder, Class<?> holderClass) {
        this.holder = holder;
        this.holderClass = holderClass;
    }

    /**
     * Binds message; a translation made for another message is dropped.
     */
    public void showTranslatedMessage(ImkitChatMessage message) {
        if (this.message != message) {
            translatedText = null;
        }
        this.message = message;
    }

    public boolean hasTranslated() {
        return translatedText != null;
    }

    /**
     * Translates the bound message.
     */
    public void translateSingle() {
        if (message == null || !holder.shouldTranslate()) {
            return;
        }
        LogUtil.d("translateMsg", "translate " + holderClass.getSimpleName() + " " + message.getMessageId());
        ChatCommonUtil.showToast("翻译失败，请稍后重试");
    }
}
