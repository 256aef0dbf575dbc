package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.kit.utils.IMTextUtil;

/**
 * Self-service cards of the chat page: card type 1 asks for an invoice, 3 for an order. A card's
 * button sends the card back as a custom message, titled for its type.
 */
public class SelfCardManager {
    public static final int CARD_INVOICE = 1;
    public static final int CARD_ORDER = 3;

    /**
     * Title put into the card sent back.
     */
    public static String getCardTitle(int cardType) {
        switch (cardType) {
            case CARD_INVOICE:
                return IMTextUtil.getString(R.string.im_card_invoice_title);
            case CARD_ORDER:
                return IMTextUtil.getString(R.string.im_card_order_title);
            default:
                return "";
        }
    }

    /**
     * Text of the message that carries the card (what the conversation list shows).
     */
    public static String getCardMsgTitle(int cardType) {
        switch (cardType) {
            case CARD_INVOICE:
                return IMTextUtil.getString(R.string.im_card_invoice_msg);
            case CARD_ORDER:
                return IMTextUtil.getString(R.string.im_card_order_msg);
            default:
                return "";
        }
    }

    /**
     * Sends the order card with the order now chosen (its id and name, and the order's details
     * when known).
     */
    public static void postChangeOrderEvent(ChatDetailContact.IPresenter presenter, String title, String action,
                                            JSONObject ext, String orderId, String orderName, AIOrderInfo orderInfo) {
        if (presenter == null) {
            return;
        }
        JSONObject cardExt = ext != null ? ext : new JSONObject();
        try {
            cardExt.put("orderId", orderId == null ? "" : orderId);
            cardExt.put("orderName", orderName == null ? "" : orderName);
            if (orderInfo != null) {
                cardExt.put("orderInfo", JSON.toJSONString(orderInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.sendCustomMessage(title, action, cardExt);
    }

    /**
     * Opens the chat page's order chooser (current order orderId) from a button of kind type; the
     * listener hears of a failure when the page offers none.
     */
    public static void popOrderList(ChatDetailContact.IPresenter presenter, String orderId, String type, IMKitPopWindow.OnPopOrderClickListener listener) {
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        if (!presenter.getView().chooseOtherOrder(null, orderId, listener, type) && listener != null) {
            listener.onFailed();
        }
    }

    /**
     * The user's invoice titles are picked on the invoice page of the account, which this build
     * does not hold; the user is told the feature is not available.
     */
    public static void popInvoiceList(Context context, String cardId, String partnerId, String orderId, String msgId) {
        if (context == null || TextUtils.isEmpty(partnerId)) {
            return;
        }
        ChatCommonUtil.showToast(R.string.im_feature_unavailable);
    }

    /**
     * The card message's ext for a card filled on another page: the page's answer as the card's
     * data, the card type and title, and the order it is for.
     */
    public static JSONObject getMsgExtFromCallback(JSONObject callbackData, JSONObject ext, int cardType,
                                                   String orderId, String orderName, AIOrderInfo orderInfo) {
        JSONObject msgExt = ext != null ? ext : new JSONObject();
        try {
            msgExt.put("cardType", cardType);
            msgExt.put("title", getCardTitle(cardType));
            msgExt.put("data", callbackData == null ? new JSONObject() : callbackData);
            msgExt.put("orderId", orderId == null ? "" : orderId);
            msgExt.put("orderName", orderName == null ? "" : orderName);
            if (orderInfo != null) {
                msgExt.put("orderInfo", JSON.toJSONString(orderInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgExt;
    }
}
