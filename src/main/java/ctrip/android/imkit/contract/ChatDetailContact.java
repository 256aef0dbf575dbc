package ctrip.android.imkit.contract;

import org.json.JSONObject;

import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.viewmodel.UIMessageParams;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;

/**
 * Contract between a chat page (IView) and its presenter (IPresenter), as the chat's holders and
 * cards use it.
 */
public interface ChatDetailContact {

    interface IView {
        int getBizType();

        /**
         * Opens the order chooser; false when the page offers none.
         */
        boolean chooseOtherOrder(String orderStatus, String orderType, IMKitPopWindow.OnPopOrderClickListener callBack, String backTitle);

        /** The group member with uid as the page has loaded it, or null. */
        Member getMemberForUid(String uid);

        boolean isIMPlusPage();

        /** The user's member level (5, 10, 20, 30, 35, 40), 0 when unknown. */
        int getUserLevel();

        boolean supportRecallMsg();

        boolean supportForwardMsg();

        /** Text messages of this chat offer translation. */
        boolean needTransTextMsg();

        /** The chat is a read-only preview. */
        boolean isPreviewChat();

        /** Whether the show of the card (messageId, localId) was logged already. */
        boolean isEBKCardMsgShown(String messageId, String localId);

        void markEBKCardMsgShown(String messageId, String localId);

        /** The page code used in logs and calls. */
        String getPageId();

        /** The answer text of a locally made FAQ card that brings none, or null. */
        String getCustomAIFakeFAQTitle();

        /** The nick tags of this chat's agents, or null. */
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();
    }

    interface IPresenter {
        IView getView();

        /**
         * The chat's partner or group id.
         */
        String getPartnerId();

        String getSessionId();

        /**
         * Sends a custom message: its text (title), its action code and its ext fields.
         */
        void sendCustomMessage(String title, String action, JSONObject ext);

        /**
         * Adds a local (unsent) system message: its text, action code and ext JSON.
         */
        /** The nick tags of this chat's agents (as the view has them), or null. */
        SpecialNickConfig.SpecialNickModel specializeMsgSenderNick();

        void addUICustomSysMessage(String content, String action, String ext, boolean refresh);

        /**
         * Adds a local (unsent) custom message as params describes.
         */
        void addUICustomMessage(UIMessageParams params);

        /**
         * Adds a local (unsent) custom message from senderId under localId.
         */
        void addUICustomMessage(String content, String action, boolean isSelf, String senderId, String localId, JSONObject ext, boolean refresh);
    }
}
