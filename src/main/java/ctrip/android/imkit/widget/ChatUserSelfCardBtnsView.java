/*
 * Shows up to two tappable text buttons under a self-service card message in a chat, and locks
 * them once they are used. A message reaches the view in one of two ways. initViewFromCBZ04 and
 * initViewFromCard04 parse the message into a SelfBTNModel and bind it with initBtns.
 * initViewFromCBZ45 takes a ready model whose buttons carry their own listeners and binds it with
 * initCommonBtns. Both binders rebuild the children through createAction, and clicks act on the
 * card's ext JSON through the presenter. disableButtons greys the buttons and writes
 * buttonsDisable back into the stored message, so a model built later from that content creates
 * disabled buttons.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.SelfCardManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMLogWriterUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionInvoiceSelectedEvent;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatUserSelfCardBtnsView extends FlexboxLayout {
    /**
     * Action types that initBtns turns into buttons; the click handler acts only on types 1 and 2.
     */
    private static final List<Integer> supportActions;
    private static final String TAG = "ChatUserSelfCardBtnsView";
    /**
     * Upper bound on the buttons added by initBtns; initCommonBtns does not apply it.
     */
    private static int maxButtons;
    private String cardId;
    private String cardOrderID;
    private int cardType;
    private int contentWidth;
    /**
     * For card type 3 this is the cardId, or the orderId when cardId is empty; for other card
     * types it is an empty string. It is passed to the order picker and to the change-order event.
     */
    private String currentOrderId;
    private String currentOrderName;
    private Context mContext;
    private String msgAction;
    /**
     * Presenter from the last bind; onEvent compares the event's chatId against its partner id.
     */
    private ChatDetailContact.IPresenter presenter;
    /**
     * Model from the last bind. Click handlers and disableButtons read this field when they run,
     * so a rebind changes what a listener created earlier acts on.
     */
    private SelfBTNModel mSelfBTNModel;

    static {
        AppMethodBeat.i(47098);
        supportActions = Arrays.asList(1, 2);
        maxButtons = 2;
        AppMethodBeat.o(47098);
    }

    /**
     * Builds one button with 15dp single-line text that is ellipsized at the end, bold when uiType
     * is 1, and 44dp tall. It reads buttonsDisable from mSelfBTNModel, so a model must be bound
     * first. index and count are not used. Returns null only for a null button.
     */
    private IMTextView createAction(final ClientBtn clientBtn, final int index, int count,
            View.OnClickListener onClickListener) {
        AppMethodBeat.i(47042);
        if (clientBtn == null) {
            AppMethodBeat.o(47042);
            return null;
        }
        final int uiType = clientBtn.uiType;
        String actionTitle = clientBtn.actionTitle;
        final boolean buttonsDisable = mSelfBTNModel.buttonsDisable;
        IMTextView iMTextView = new IMTextView(this.mContext);
        iMTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        if (uiType == 1) {
            iMTextView.getPaint().setFakeBoldText(true);
        }
        iMTextView.setTextColor(this.mContext.getResources().getColor(2131100478));
        iMTextView.setGravity(Gravity.CENTER);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this.mContext, 44));
        // Minimum width is half of contentWidth less 2 pixels, and flex grow is 1. With
        // contentWidth 600, each button is at least 299px wide and two buttons share the row.
        layoutParams.setMinWidth((this.contentWidth - 2) / 2);
        layoutParams.setFlexGrow(1.0f);
        iMTextView.setLayoutParams(layoutParams);
        iMTextView.setText(actionTitle);
        iMTextView.setSingleLine();
        iMTextView.setEllipsize(TextUtils.TruncateAt.END);
        // A locked model gives a disabled button with a different color and no click listener, so
        // a rebuilt card stays inert.
        if (buttonsDisable) {
            iMTextView.setEnabled(false, this.mContext.getResources().getColor(2131100486));
        } else {
            iMTextView.setOnClickListener(onClickListener);
        }
        AppMethodBeat.o(47042);
        return iMTextView;
    }

    /**
     * Returns null when either argument is null, when parsing the content yields null, or when
     * there is no ext object. Card type is fixed at 3, and the action list is a single bold type 2
     * button with no title, which in initBtns opens the order picker. cardId, orderId and
     * orderName stay null, so currentOrderId becomes null.
     */
    private SelfBTNModel getModelFromCBZ04(ImkitChatMessage imkitChatMessage,
            IMCustomMessage iMCustomMessage) {
        AppMethodBeat.i(47075);
        if (iMCustomMessage == null || imkitChatMessage == null) {
            AppMethodBeat.o(47075);
            return null;
        }
        JSONObject parseObject = JSON.parseObject(iMCustomMessage.getContent());
        if (parseObject == null) {
            AppMethodBeat.o(47075);
            return null;
        }
        JSONObject extJson = parseObject.getJSONObject("ext");
        if (extJson == null) {
            AppMethodBeat.o(47075);
            return null;
        }
        SelfBTNModel selfBTNModel = new SelfBTNModel();
        selfBTNModel.baseMessage = imkitChatMessage;
        selfBTNModel.baseMessageContent = iMCustomMessage;
        selfBTNModel.contentJson = parseObject;
        selfBTNModel.extJson = extJson;
        selfBTNModel.msgId = imkitChatMessage.getMessageId();
        selfBTNModel.msgAction = parseObject.getString("action");
        selfBTNModel.buttonsDisable = extJson.getBooleanValue("buttonsDisable");
        selfBTNModel.cardType = 3;
        selfBTNModel.clientActions = new ArrayList();
        ClientBtn clientBtn = new ClientBtn();
        clientBtn.type = 2;
        clientBtn.uiType = 1;
        selfBTNModel.clientActions.add(clientBtn);
        AppMethodBeat.o(47075);
        return selfBTNModel;
    }

    /**
     * Takes content and ext that are already parsed, and reads the card type, ids, order name and
     * clientActions array from ext. fastjson's getIntValue gives 0 for a missing cardType.
     */
    private SelfBTNModel getModelFromCard(ImkitChatMessage imkitChatMessage,
            IMCustomMessage iMCustomMessage, JSONObject contentJson, JSONObject extJson) {
        AppMethodBeat.i(47062);
        List parseArray;
        if (iMCustomMessage == null || imkitChatMessage == null) {
            AppMethodBeat.o(47062);
            return null;
        } else if (contentJson == null) {
            AppMethodBeat.o(47062);
            return null;
        } else if (extJson == null) {
            AppMethodBeat.o(47062);
            return null;
        } else {
            SelfBTNModel selfBTNModel = new SelfBTNModel();
            selfBTNModel.baseMessage = imkitChatMessage;
            selfBTNModel.baseMessageContent = iMCustomMessage;
            selfBTNModel.contentJson = contentJson;
            selfBTNModel.extJson = extJson;
            selfBTNModel.msgId = imkitChatMessage.getMessageId();
            selfBTNModel.msgAction = contentJson.getString("action");
            selfBTNModel.buttonsDisable = extJson.getBooleanValue("buttonsDisable");
            selfBTNModel.cardType = extJson.getIntValue("cardType");
            selfBTNModel.cardId = extJson.getString("cardId");
            selfBTNModel.orderId = extJson.getString("orderId");
            selfBTNModel.orderName = extJson.getString("orderName");
            // Parse failures are caught here, so a bad action list still yields a model with its
            // other fields set and clientActions null.
            try {
                parseArray = JSON.parseArray(extJson.getString("clientActions"), ClientBtn.class);
            } catch (Exception e) {
                e.printStackTrace();
                parseArray = null;
            }
            selfBTNModel.clientActions = parseArray;
            AppMethodBeat.o(47062);
            return selfBTNModel;
        }
    }

    /**
     * Shared by every constructor: it keeps the context for resources and registers this instance
     * with the event bus, so the view receives ActionInvoiceSelectedEvent until unregisterEvent is
     * called.
     */
    private void init(Context context) {
        AppMethodBeat.i(47001);
        this.mContext = context;
        registerEvent();
        LogUtil.d(TAG, "init registerEvent");
        AppMethodBeat.o(47001);
    }

    /**
     * Stores presenter, model and width before the null check, so a null model still replaces the
     * previous binding. Returns false when there is no model or no actions; in both cases the view
     * is also hidden, and a null model also removes the previous buttons. Returns true whenever
     * the list is non-empty, even if no button was added.
     */
    private boolean initBtns(final ChatDetailContact.IPresenter iPresenter, SelfBTNModel selfBTNModel,
            int contentWidth) {
        AppMethodBeat.i(47029);
        this.contentWidth = contentWidth;
        this.mSelfBTNModel = selfBTNModel;
        this.presenter = iPresenter;
        if (selfBTNModel == null) {
            removeAllViews();
            setVisibility(View.GONE);
            AppMethodBeat.o(47029);
            return false;
        }
        this.msgAction = selfBTNModel.msgAction;
        this.cardType = this.mSelfBTNModel.cardType;
        this.cardId = this.mSelfBTNModel.cardId;
        this.cardOrderID = this.mSelfBTNModel.orderId;
        // Only card type 3 tracks a current order. It prefers cardId and falls back to orderId, so
        // a cardId of "" with an orderId of "A1" gives "A1".
        if (this.cardType != 3) {
            this.currentOrderId = "";
            this.currentOrderName = "";
        } else {
            this.currentOrderId = TextUtils.isEmpty(this.cardId) ? this.cardOrderID : this.cardId;
            this.currentOrderName = this.mSelfBTNModel.orderName;
        }
        List<ClientBtn> list = this.mSelfBTNModel.clientActions;
        if (Utils.emptyList(list)) {
            setVisibility(View.GONE);
            AppMethodBeat.o(47029);
            return false;
        }
        setVisibility(View.VISIBLE);
        removeAllViews();
        int size = list.size();
        int addedCount = 0;
        // The loop stops once maxButtons buttons are added. For action types [3, 1, null, 2, 1],
        // type 3 and the null entry are skipped, buttons are made for 1 and 2, and the last entry
        // is never reached.
        for (int index = 0; index < size && addedCount < maxButtons; index++) {
            ClientBtn clientBtn = list.get(index);
            if (clientBtn != null) {
                // Captured as final so each listener keeps the type of its own button.
                final int actionType = clientBtn.type;
                // A null supportActions would admit every type; as initialized, it admits only 1
                // and 2.
                if (ChatUserSelfCardBtnsView.supportActions == null
                        || ChatUserSelfCardBtnsView.supportActions.contains(new Integer(actionType))) {
                    IMTextView createAction = createAction(clientBtn, index, size, new OnClickListener() {
                        public void onClick(View view) {
                            AppMethodBeat.i(46969);
                            IMLogWriterUtil.logOrderClick(iPresenter, ChatUserSelfCardBtnsView.this.msgAction, actionType,
                                    ChatUserSelfCardBtnsView.this.mSelfBTNModel.msgId);
                            if (actionType == 1) {
                                // Type 1 sends the card back. It builds an org.json copy of ext
                                // without clientActions, with a title taken from SelfCardManager
                                // for this card type.
                                try {
                                    org.json.JSONObject cardJson = new org.json.JSONObject(
                                            ChatUserSelfCardBtnsView.this.mSelfBTNModel.extJson.toString());
                                    cardJson.remove("clientActions");
                                    cardJson.put("title",
                                            SelfCardManager.getCardTitle(ChatUserSelfCardBtnsView.this.cardType));
                                    // Card type 3 posts a change-order event with the current
                                    // order. When uiStyle is orderCard, it also passes an
                                    // AIOrderInfo parsed from orderInfo; a parse failure leaves
                                    // that null. Other card types send the JSON through the
                                    // presenter as a custom message.
                                    if (ChatUserSelfCardBtnsView.this.cardType == 3) {
                                        AIOrderInfo aIOrderInfo = null;
                                        try {
                                            if (TextUtils.equals("orderCard", cardJson.optString("uiStyle"))) {
                                                aIOrderInfo = (AIOrderInfo) JSON.parseObject(
                                                        cardJson.optString("orderInfo"), AIOrderInfo.class);
                                            }
                                        } catch (Exception e) {
                                        }
                                        SelfCardManager.postChangeOrderEvent(iPresenter,
                                                SelfCardManager.getCardMsgTitle(ChatUserSelfCardBtnsView.this.cardType),
                                                ChatUserSelfCardBtnsView.this.msgAction, cardJson,
                                                ChatUserSelfCardBtnsView.this.currentOrderId,
                                                ChatUserSelfCardBtnsView.this.currentOrderName, aIOrderInfo);
                                    } else {
                                        iPresenter.sendCustomMessage(
                                                SelfCardManager.getCardMsgTitle(ChatUserSelfCardBtnsView.this.cardType),
                                                ChatUserSelfCardBtnsView.this.msgAction, cardJson);
                                    }
                                    // Buttons lock only after the send or post returns without
                                    // throwing. Any exception in this block is printed and leaves
                                    // the buttons enabled.
                                    ChatUserSelfCardBtnsView.this.disableButtons();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (actionType == 2) {
                                // For type 2 the result depends on card type: 1 opens the invoice
                                // list for this card, order and message; 2 calls
                                // ChatH5Util.openUrl; 3 opens the order picker starting from
                                // currentOrderId. Other card types do nothing.
                                switch (ChatUserSelfCardBtnsView.this.cardType) {
                                    case 1:
                                        // Nothing is disabled here; onEvent disables the buttons
                                        // when an ActionInvoiceSelectedEvent for this chat and
                                        // message arrives.
                                        SelfCardManager.popInvoiceList(ChatUserSelfCardBtnsView.this.mContext,
                                                ChatUserSelfCardBtnsView.this.cardId, iPresenter.getPartnerId(),
                                                ChatUserSelfCardBtnsView.this.cardOrderID,
                                                ChatUserSelfCardBtnsView.this.mSelfBTNModel.msgId);
                                        break;
                                    case 2:
                                        ChatH5Util.openUrl(ChatUserSelfCardBtnsView.this.mContext, "");
                                        break;
                                    case 3:
                                        iPresenter.getView().chooseOtherOrder(null,
                                                ChatUserSelfCardBtnsView.this.currentOrderId,
                                                new IMKitPopWindow.OnPopOrderClickListener() {
                                                    public void onFailed() {
                                                    }

                                                    public void onOrderClick(AIOrderInfo aIOrderInfo) {
                                                        AppMethodBeat.i(46917);
                                                        // Buttons lock only when an order is picked;
                                                        // onFailed and onPopClose leave them enabled.
                                                        ChatUserSelfCardBtnsView.this.disableButtons();
                                                        AppMethodBeat.o(46917);
                                                    }

                                                    public void onPopClose(boolean flag, String message) {
                                                    }
                                                }, "selfCard");
                                        break;
                                }
                            }
                            AppMethodBeat.o(46969);
                        }
                    });
                    // addedCount counts only buttons actually added, so skipped or null entries do
                    // not use up the limit.
                    if (createAction != null) {
                        addView(createAction);
                        addedCount++;
                    }
                }
            }
        }
        AppMethodBeat.o(47029);
        return true;
    }

    /**
     * Binds a model whose buttons bring their own clickListener. Every non-null entry becomes a
     * button, with no type filter and no maxButtons cap. A null model returns false without hiding
     * the view or removing its children, and an empty list hides the view. msgAction, cardType and
     * the order fields keep their previous values.
     */
    private boolean initCommonBtns(ChatDetailContact.IPresenter iPresenter, SelfBTNModel selfBTNModel,
            int contentWidth) {
        AppMethodBeat.i(47034);
        this.contentWidth = contentWidth;
        this.mSelfBTNModel = selfBTNModel;
        this.presenter = iPresenter;
        if (selfBTNModel == null) {
            AppMethodBeat.o(47034);
            return false;
        }
        List<ClientBtn> list = this.mSelfBTNModel.clientActions;
        if (Utils.emptyList(list)) {
            setVisibility(View.GONE);
            AppMethodBeat.o(47034);
            return false;
        }
        setVisibility(View.VISIBLE);
        removeAllViews();
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ClientBtn clientBtn = list.get(index);
            if (clientBtn != null) {
                IMTextView createAction = createAction(clientBtn, index, size, clientBtn.clickListener);
                if (createAction != null) {
                    addView(createAction);
                }
            }
        }
        AppMethodBeat.o(47034);
        return true;
    }

    /**
     * Greys each IMTextView child, then persists the lock. It sets buttonsDisable in extJson, puts
     * extJson back into contentJson, serializes that into the message content and updates the
     * stored message. With no children it returns before touching the model or store. It needs
     * extJson, contentJson, baseMessageContent and baseMessage set, which both model builders
     * provide.
     */
    public void disableButtons() {
        AppMethodBeat.i(47047);
        if (getChildCount() <= 0) {
            AppMethodBeat.o(47047);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof IMTextView) {
                ((IMTextView) childAt).setEnabled(false, this.mContext.getResources().getColor(2131100391));
            }
        }
        // The order matters: ext is updated before it is put into content, and content before it
        // is serialized, so the stored text carries the flag.
        this.mSelfBTNModel.extJson.put("buttonsDisable", Boolean.TRUE);
        this.mSelfBTNModel.contentJson.put("ext", this.mSelfBTNModel.extJson);
        this.mSelfBTNModel.baseMessageContent.setContent(this.mSelfBTNModel.contentJson.toString());
        this.mSelfBTNModel.baseMessage.setContent(this.mSelfBTNModel.baseMessageContent);
        CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(this.mSelfBTNModel.baseMessage);
        AppMethodBeat.o(47047);
    }

    /**
     * Disables the buttons tagged with one of codes.
     */
    public void disableChildren(List<String> codes) {
        if (codes == null || codes.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only IMTextView children whose tag is a String contained in codes are disabled.
            // Unlike disableButtons, nothing is written to the model or the message store.
            if (child instanceof IMTextView && child.getTag() instanceof String && codes.contains((String) child.getTag())) {
                ((IMTextView) child).setEnabled(false, this.mContext.getResources().getColor(2131100391));
            }
        }
    }

    /**
     * Parses the message itself and binds through initBtns; the boolean result is discarded.
     */
    public void initViewFromCBZ04(ChatDetailContact.IPresenter iPresenter, ImkitChatMessage imkitChatMessage,
            IMCustomMessage iMCustomMessage, int contentWidth) {
        AppMethodBeat.i(47015);
        initBtns(iPresenter, getModelFromCBZ04(imkitChatMessage, iMCustomMessage), contentWidth);
        AppMethodBeat.o(47015);
    }

    /**
     * Binds a model built by the caller and returns the result of initCommonBtns.
     */
    public boolean initViewFromCBZ45(ChatDetailContact.IPresenter iPresenter, SelfBTNModel selfBTNModel,
            int contentWidth) {
        AppMethodBeat.i(47020);
        boolean initCommonBtns = initCommonBtns(iPresenter, selfBTNModel, contentWidth);
        AppMethodBeat.o(47020);
        return initCommonBtns;
    }

    /**
     * Binds from content and ext parsed by the caller. It returns false when no model could be
     * built or the model has no actions, and the view is hidden in both cases.
     */
    public boolean initViewFromCard04(ChatDetailContact.IPresenter iPresenter, ImkitChatMessage imkitChatMessage,
            IMCustomMessage iMCustomMessage, JSONObject contentJson, JSONObject extJson, int contentWidth) {
        AppMethodBeat.i(47009);
        boolean initBtns = initBtns(iPresenter,
                getModelFromCard(imkitChatMessage, iMCustomMessage, contentJson, extJson), contentWidth);
        AppMethodBeat.o(47009);
        return initBtns;
    }

    /**
     * Acts only on events for this view's chat and message. The chatId must match the presenter's
     * partner id and the msgId must match the bound model's msgId, both ignoring case. A match
     * disables the buttons and persists the lock. It reads presenter and mSelfBTNModel from the
     * last bind.
     */
    @Subscribe
    public void onEvent(ActionInvoiceSelectedEvent actionInvoiceSelectedEvent) {
        AppMethodBeat.i(47052);
        if (actionInvoiceSelectedEvent == null) {
            AppMethodBeat.o(47052);
        } else if (!StringUtil.equalsIgnoreCase(actionInvoiceSelectedEvent.chatId, this.presenter.getPartnerId())) {
            AppMethodBeat.o(47052);
        } else if (!StringUtil.equalsIgnoreCase(actionInvoiceSelectedEvent.msgId, this.mSelfBTNModel.msgId)) {
            AppMethodBeat.o(47052);
        } else {
            disableButtons();
            AppMethodBeat.o(47052);
        }
    }

    public void registerEvent() {
        AppMethodBeat.i(47003);
        EventBusManager.register(this);
        AppMethodBeat.o(47003);
    }

    /**
     * The only call shown that ends the registration made in init.
     */
    public void unregisterEvent() {
        AppMethodBeat.i(47005);
        EventBusManager.unregister(this);
        AppMethodBeat.o(47005);
    }

    /**
     * Every constructor routes through init, so each instance is registered on the event bus.
     */
    public ChatUserSelfCardBtnsView(Context context) {
        super(context);
        init(context);
    }

    public ChatUserSelfCardBtnsView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(46994);
        init(context);
        AppMethodBeat.o(46994);
    }

    public ChatUserSelfCardBtnsView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(46997);
        init(context);
        AppMethodBeat.o(46997);
    }

    /**
     * Parsed state for one card message: the message objects and JSON that disableButtons writes
     * back to, plus the card fields and actions that initBtns reads.
     */
    public static class SelfBTNModel {
        public ImkitChatMessage baseMessage;
        public IMCustomMessage baseMessageContent;
        /**
         * Read from ext.buttonsDisable; when true, createAction builds disabled buttons.
         */
        public boolean buttonsDisable;
        public String cardId;
        /**
         * Always 3 on the CBZ04 path; otherwise ext.cardType. It selects the click behavior in
         * initBtns.
         */
        public int cardType;
        public List<ClientBtn> clientActions;
        public JSONObject contentJson;
        public JSONObject extJson;
        public String msgAction;
        public String msgId;
        public String orderId;
        public String orderName;
    }

    /**
     * Describes one button. It is filled by fastjson from ext.clientActions, or built in code.
     */
    public static class ClientBtn {
        public String actionTitle;
        /**
         * Used only by initCommonBtns; initBtns installs its own listener.
         */
        public OnClickListener clickListener;
        /**
         * Action type: 1 sends the card back and 2 opens a picker that depends on card type.
         * initBtns skips other types.
         */
        public int type;
        /**
         * A value of 1 renders the title in bold.
         */
        public int uiType;
    }
}
