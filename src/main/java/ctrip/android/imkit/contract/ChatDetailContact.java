package ctrip.android.imkit.contract;

import org.json.JSONObject;

import ctrip.android.imkit.viewmodel.UIMessageParams;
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
