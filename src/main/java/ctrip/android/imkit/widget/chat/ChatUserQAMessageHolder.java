/*
 * Renders an AI question-and-answer chat message. getQaModelFromMessage parses the message's JSON
 * content into a ChatQAMessageModel, or reuses one from a static cache keyed by message id.
 * setData then builds the answer area from the model's answer parts, followed by the C2B question
 * block, the bottom view, the auto command and the question list. Buttons registered through
 * markAsBtnOnlyClickOnce are tracked by code. disableViews greys them out and writes those codes
 * into the message's ext.disableBtn and the database. The like status is stored on the model and
 * in ext.like_status. The holder is subscribed to the EventBus from construction until
 * onReleaseHolder.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.main.R;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.IMLoadingManager;
import ctrip.android.imkit.manager.SelfCardManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.IMLogWriterUtil;
import ctrip.android.imkit.utils.IMViewUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ResourceUtil;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatFaqImp;
import ctrip.android.imkit.viewmodel.ChatQADecorate;
import ctrip.android.imkit.viewmodel.ChatQAMessageModel;
import ctrip.android.imkit.viewmodel.IMAIButtonType;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.viewmodel.events.ActionAIRecHotel;
import ctrip.android.imkit.viewmodel.events.ActionC2BQEditEvent;
import ctrip.android.imkit.viewmodel.events.ActionVacQAnswerEvent;
import ctrip.android.imkit.widget.IMKitFlexBoxLayout;
import ctrip.android.imkit.widget.IMKitFontView;
import ctrip.android.imkit.widget.chat.qa.QAType;
import ctrip.android.imkit.widget.customai.IMKitPopWindow;
import ctrip.android.imkit.widget.dialog.IMKitAIUnlikeSuggestDialog;
import ctrip.android.imkit.widget.dialog.IMKitC2BQADialog;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.C2BQuestionAPI;
import ctrip.android.imlib.sdk.implus.ai.EvaluateRobotAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserQAMessageHolder extends ChatBaseRealFAQHolder {
    private static final String TAG = "ChatUserQAMessageHolder";
    /**
     * Shared by every holder instance. The key is the server message id, or the local id when the
     * server id is not effective; only effective ids are ever put. The map is created lazily by
     * getQaModelFromMessage and dropped as a whole by clearCacheModels.
     */
    private static Map<String, ChatQAMessageModel> cacheModel;
    private LinearLayout answerLayout;
    private IMTextView answerSource;
    private LinearLayout llC2BActions;
    private IMTextView qaListTitle;
    private Context mContext;
    private LayoutInflater inflate;
    private String messageTitle;
    /**
     * contentJson and extJson hold the parsed content of the bound message. disableViews edits
     * them and re-serializes contentJson back into the message, so they must belong to the message
     * currently bound.
     */
    private JSONObject contentJson;
    private JSONObject extJson;
    /**
     * Maps a button code to the view registered for it by markAsBtnOnlyClickOnce. setData resets
     * it to null before any view is built, so codes from a previously bound message cannot reach
     * stale views. disableViews does nothing while it is null.
     */
    private Map<String, View> needDisableViews;
    private View c2bLayout;
    /**
     * Question text taken from the "EBKQuestionEdit" C2B action. sendToServer submits it, and the
     * question view's click passes it to ActionC2BQEditEvent.
     */
    private String c2bDefaultQ;
    private ViewGroup likeViewGroup;
    /**
     * Model of the currently bound message, or null when the content is missing or unparsable.
     * getCopiedText, getPopActions, isQTypeFAQ, logLikeAction and the setData helpers read it
     * directly, so they expect a bound model.
     */
    private ChatQAMessageModel qaModel;

    /**
     * Resolves the list title, answer source and answer container once per holder. It then
     * registers with EventBusManager so onEvent receives ActionVacQAnswerEvent; onReleaseHolder
     * must undo this registration.
     */
    public ChatUserQAMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(67410);
        this.mContext = context;
        inflate = LayoutInflater.from(context);
        qaListTitle = (IMTextView) itemView.findViewById(R.id.chat_qa_list_title);
        answerSource = (IMTextView) itemView.findViewById(R.id.chat_qa_answer_source);
        answerLayout = (LinearLayout) itemView.findViewById(R.id.chat_qa_answers);
        EventBusManager.register(this);
        AppMethodBeat.o(67410);
    }

    /**
     * Clears and nulls the static cache. The next parse in getQaModelFromMessage creates a fresh
     * map, so every message is parsed again afterwards.
     */
    public static void clearCacheModels() {
        AppMethodBeat.i(68063);
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
        AppMethodBeat.o(68063);
    }

    /**
     * Right-side layout for the user's own messages, left-side layout otherwise.
     */
    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_qa_right : R.layout.imkit_chat_item_qa_left;
    }

    /**
     * Copies the model's likeStatus into itemLikeStatus, and any positive value counts as liked.
     * With no model bound, the previous itemLikeStatus is kept and judged.
     */
    @Override
    protected boolean loadLikeStatus(IMMessage current) {
        if (qaModel != null) {
            itemLikeStatus = qaModel.likeStatus;
        }
        return itemLikeStatus > 0;
    }

    /**
     * Delegates to getQaModelFromMessage, which also clears the answer and like containers as a
     * side effect of building the model.
     */
    @Override
    protected ChatFaqImp getQaModel(ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(68233);
        ChatQAMessageModel model = getQaModelFromMessage(baseMessage, baseMessageContent);
        AppMethodBeat.o(68233);
        return model;
    }

    @Override
    protected String getCopiedText() {
        return qaModel.originAnswer;
    }

    /**
     * COPY is offered only when originAnswer has text. For example, an answer made only of images
     * with an empty originAnswer offers just DELETE.
     */
    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        AppMethodBeat.i(67801);
        List<ChatMessageManager.PopActions> popActions;
        if (!TextUtils.isEmpty(qaModel.originAnswer)) {
            popActions = Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.DELETE);
        } else {
            popActions = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        }
        AppMethodBeat.o(67801);
        return popActions;
    }

    /**
     * Returns null for the user's own messages. Otherwise the bottom view is built when
     * extendContent is set, or when both extendBtnText and extendUrl are set; && binds tighter
     * than ||. Building it clears onlyTextAnswerContent so the background layout treats the bubble
     * as rich content.
     */
    @Override
    protected View inflateBottomView() {
        AppMethodBeat.i(68058);
        if (isSelf) {
            AppMethodBeat.o(68058);
            return null;
        }
        if (qaModel != null && (!TextUtils.isEmpty(qaModel.extendContent)
                || !TextUtils.isEmpty(qaModel.extendBtnText) && !TextUtils.isEmpty(qaModel.extendUrl))) {
            onlyTextAnswerContent = false;
            View view = inflate.inflate(R.layout.imkit_chat_item_common_bottom_left, null);
            IMTextView tv = view.findViewById(R.id.bottom_text);
            IMViewUtil.setText(tv, qaModel.extendContent, true);
            IMTextView btn = view.findViewById(R.id.bottom_btn);
            // The button needs both a URL and a title. For example, extendContent "x" with a URL
            // but no button text shows only the text line.
            if (!TextUtils.isEmpty(qaModel.extendUrl) && !TextUtils.isEmpty(qaModel.extendBtnText)) {
                btn.setVisibility(View.VISIBLE);
                IMViewUtil.setText(btn, qaModel.extendBtnText, true);
                // Logs a c_implus_live_streaming trace with biz type, chat id, button title,
                // message id and session id, then opens extendUrl.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(67223);
                        Map<String, String> cfgMap = new HashMap<>();
                        cfgMap.put("bizType", String.valueOf(presenter.getView().getBizType()));
                        cfgMap.put("gid", chatId);
                        cfgMap.put("btnTitle", qaModel.extendBtnText);
                        cfgMap.put("messageid", baseMessage.getMessageId());
                        cfgMap.put("sessionid", presenter.getSessionId());
                        IMActionLogUtil.logTrace("c_implus_live_streaming", cfgMap);
                        ChatH5Util.openUrl(mContext, qaModel.extendUrl);
                        AppMethodBeat.o(67223);
                    }
                });
            } else {
                btn.setVisibility(View.GONE);
            }
            AppMethodBeat.o(68058);
            return view;
        }
        AppMethodBeat.o(68058);
        return null;
    }

    /**
     * Resets qaModel and empties both the answer and like containers before parsing. A recycled
     * holder therefore never shows the previous message's parts. This also matters when the
     * content is null and the method returns early.
     */
    protected ChatQAMessageModel getQaModelFromMessage(ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(67482);
        qaModel = null;
        likeViewGroup = getLikeLayout();
        answerLayout.removeAllViews();
        likeViewGroup.removeAllViews();
        this.baseMessage = baseMessage;
        this.baseMessageContent = baseMessageContent;
        this.isGroupChat = baseMessage.isGroupChat();
        this.baseMessageContent = baseMessageContent;
        if (baseMessageContent == null) {
            AppMethodBeat.o(67482);
            return qaModel;
        }
        String content = baseMessageContent.getContent();
        try {
            contentJson = new JSONObject(content);
            messageTitle = contentJson.optString("title");
            extJson = contentJson.optJSONObject("ext");
            String msgId = baseMessage.getMessageId();
            // Falls back to the local id when the server id is not effective. Such models are
            // never cached below, so they are parsed again on every bind.
            if (!IMLibUtil.effectiveID(msgId)) msgId = baseMessage.getLocalId();
            if (cacheModel != null && cacheModel.containsKey(msgId)) {
                qaModel = cacheModel.get(msgId);
                // createImageView appends every image URL again on each bind. Clearing the cached
                // list first keeps it to the images of this bind, and browseImages receives that
                // list.
                if (qaModel != null && qaModel.imagesUrl != null) {
                    qaModel.imagesUrl.clear();
                }
                LogUtil.d("refreshChatRecyclerViewAdapter_ChatUserQAMessageHolder", "hasCache, msgId = "
                        + msgId);
            }
            // Reached on a cache miss, or when the cache held a null model for this id.
            if (qaModel == null) {
                qaModel = ChatQAMessageModel.parseQAJson(this.baseMessage, presenter, mMsgSessionId, extJson);
                LogUtil.d("refreshChatRecyclerViewAdapter_ChatUserQAMessageHolder", "parseModel, msgId = "
                        + msgId);
                if (cacheModel == null) {
                    cacheModel = new HashMap<>();
                }
                if (qaModel != null) {
                    // Runs only for freshly parsed models from a TCP message, never for cached
                    // ones. It schedules one rate-status poll after 1000 ms. It also posts
                    // ActionAIRecHotel when the model has a recommendation with both recUrl and
                    // recParam.
                    if (baseMessage.getFromTCP() == 1) {
                        long delay = 1000;
                        PollingManager.tryGetRateStatusOnce(delay);
                    }
                    if (baseMessage.getFromTCP() == 1) {
                        if (qaModel.hasRecommendation && !TextUtils.isEmpty(qaModel.recUrl) && !TextUtils.isEmpty(qaModel.recParam)) {
                            EventBusManager.post(new ActionAIRecHotel(baseMessage.getPartnerJId(),
                                    qaModel.recUrl, qaModel.recParam, true, true));
                        }
                    }
                }
                // A null parse result is stored as well. On the next bind containsKey succeeds but
                // qaModel stays null, so the model is parsed again and this block runs again.
                if (IMLibUtil.effectiveID(msgId)) {
                    cacheModel.put(msgId, qaModel);
                }
            } else {
                qaModel.setNesMsg(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a model, the QA list, guess title and list title are hidden. Only messageTitle,
        // if any, is shown as plain text in the answer area.
        if (qaModel == null) {
            qaView.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(messageTitle)) {
                View textView = createTextView(new SpannableString(messageTitle), 0);
                if (textView != null) {
                    answerLayout.addView(textView);
                }
            }
        }
        AppMethodBeat.o(67482);
        return qaModel;
    }

    @Override
    protected boolean isQTypeFAQ() {
        return qaModel.qType == QAType.QA_FAQ;
    }

    /**
     * Casts the generic content and forwards it to the IMCustomMessage overload.
     */
    @Override
    protected void onSessionInvalid(ImkitChatMessage baseMessage, IMMessageContent content) {
        AppMethodBeat.i(68247);
        onSessionInvalid(baseMessage, (IMCustomMessage) content);
        AppMethodBeat.o(68247);
    }

    /**
     * Calls setData first so the answer views exist even when the session has ended. Then, if the
     * answer area is visible and has children, only the answers and the list title stay visible.
     * Every interactive part is hidden: like, guess title, QA list, agent and order actions, menu,
     * action buttons and the C2B block. Otherwise the whole item is hidden.
     */
    protected void onSessionInvalid(ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(67835);
        setData(baseMessage, baseMessageContent); //确保session失效时候仍然有数据
        if (answerLayout.getVisibility() == View.VISIBLE && answerLayout.getChildCount() > 0) {
            setVisibility(true);
            if (!APPUtil.isIBUAPP() && !TextUtils.isEmpty(qaModel.qasTitle)) {
                qaListTitle.setVisibility(View.VISIBLE);
                qaListTitle.setText(qaModel.qasTitle);
            } else {
                // With no list title, faqLayoutHasContent is cleared and the background is
                // recalculated, so the answer bubble no longer allows for a FAQ section.
                qaListTitle.setVisibility(View.GONE);
                faqLayoutHasContent = false;
                adjustAnswerAndFaqBgLayout();
            }
            getLikeLayout().setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            qaView.setVisibility(View.GONE);
            agentAction.setVisibility(View.GONE);
            agentDivider.setVisibility(View.GONE);
            orderDivider.setVisibility(View.GONE);
            orderAction.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            llActionBtns.setVisibility(View.GONE);
            if (c2bLayout != null) {
                c2bLayout.setVisibility(View.GONE);
            }
        } else {
            setVisibility(false);
        }
        AppMethodBeat.o(67835);
    }

    /**
     * QA messages always take part in translation.
     */
    @Override
    public boolean shouldTranslate() {
        return true;
    }

    /**
     * Logs the like action with the model's AI token and the current session id.
     */
    @Override
    protected void logLikeAction(IMMessage baseMessage, int status) {
        AppMethodBeat.i(68099);
        IMLogWriterUtil.logQALickAction(baseMessage, qaModel.getAIToken(), status, presenter.getSessionId());
        AppMethodBeat.o(68099);
    }

    /**
     * Updates the model first, so a cached model shows the new status on the next bind. A
     * local-only save stops there and reports success. Otherwise like_status is written into the
     * ext object of the content JSON, created if absent. For example, {"title":"t"} with status 1
     * becomes {"title":"t","ext":{"like_status":1}}. The base class is called only after this
     * rewrite.
     */
    @Override
    protected boolean saveLikeStatus(IMMessage baseMessage, boolean local, int status) {
        AppMethodBeat.i(68090);
        if (qaModel != null) {
            qaModel.likeStatus = status;
        }
        if (local) {
            AppMethodBeat.o(68090);
            return true;
        }
        IMMessageContent content = baseMessage.getContent();
        // Returns false when the content is not an IMCustomMessage; a JSON error below also
        // returns false. In both cases the base save is skipped.
        if (!(content instanceof IMCustomMessage)) {
            AppMethodBeat.o(68090);
            return false;
        }
        String json = ((IMCustomMessage) content).getContent();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonExt = jsonObject.optJSONObject("ext");
            if (jsonExt == null) jsonExt = new JSONObject();
            jsonExt.put("like_status", status);
            jsonObject.put("ext", jsonExt);
            ((IMCustomMessage) content).setContent(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(68090);
            return false;
        }
        boolean result = super.saveLikeStatus(baseMessage, local, status);
        AppMethodBeat.o(68090);
        return result;
    }

    /**
     * A like is sent at once. A dislike first shows the suggestion dialog; both submit and cancel
     * call postAIEvaluate with like=false, so the dislike is reported either way.
     */
    @Override
    protected void sendEvaluate(boolean praise) {
        AppMethodBeat.i(68115);
        if (praise) {
            postAIEvaluate(true, false);
        } else {
            IMKitAIUnlikeSuggestDialog dialog = new IMKitAIUnlikeSuggestDialog(mContext, presenter,
                    baseMessage.getMessageId());
            dialog.setListener(new IMKitAIUnlikeSuggestDialog.Listener() {
                @Override
                public void onSubmit() {
                    AppMethodBeat.i(67243);
                    postAIEvaluate(false, true);
                    AppMethodBeat.o(67243);
                }

                @Override
                public void onCancel() {
                    AppMethodBeat.i(67232);
                    postAIEvaluate(false, false);
                    AppMethodBeat.o(67232);
                }
            });
            dialog.show();
        }
        AppMethodBeat.o(68115);
    }

    /**
     * Posts the chosen FAQ question on the EventBus, tagged with source COM_FAQ.
     */
    @Override
    protected void sendQaQuestion(AIMsgModel model) {
        AppMethodBeat.i(67843);
        EventBusManager.post(new AIChatQuestionEvent(model, AIChatQuestionEvent.QSource.COM_FAQ));
        AppMethodBeat.o(67843);
    }

    /**
     * Unregisters from the EventBus before the base release, ending the subscription opened in the
     * constructor.
     */
    @Override
    public void onReleaseHolder() {
        AppMethodBeat.i(68147);
        LogUtil.d(TAG, "holder release");
        EventBusManager.unregister(this);
        super.onReleaseHolder();
        AppMethodBeat.o(68147);
    }

    /**
     * Every registered holder receives this event, so it is filtered by message id. For the
     * matching message, the chosen question's button and "finishChat" are disabled and persisted.
     * The "finishChat" child of the action buttons row is disabled as well.
     */
    @Subscribe
    public void onEvent(ActionVacQAnswerEvent event) {
        AppMethodBeat.i(68166);
        if (event == null) {
            AppMethodBeat.o(68166);
            return;
        }
        LogUtil.d("QAMessageHolder", "onEvent VAC Q Selected" + event.msgId);
        if (!TextUtils.equals(event.msgId, baseMessage.getMessageId())) {
            LogUtil.d("QAMessageHolder", "onEvent VAC Q Selected & not same msgId " + baseMessage.getMessageId());
            AppMethodBeat.o(68166);
            return;
        }
        LogUtil.d("QAMessageHolder", "onEvent VAC Q Selected & same one" + event.qid);
        disableViews(Arrays.asList(event.qid, "finishChat"), true, null);
        llActionBtns.disableChildren(Collections.singletonList("finishChat"));
        AppMethodBeat.o(68166);
    }

    /**
     * Sends a like or dislike evaluation for this message. When answerOrd > 0, the ext parameter
     * carries the order reference; for example, answerOrd 3 gives {"ctype":"ORD","cid":"3"}. A
     * successful reply with status code 0 updates the view's session id, and failures are ignored.
     */
    private void postAIEvaluate(boolean like, boolean needSubmit) {
        AppMethodBeat.i(68130);
        String locale = IMLocaleUtil.getLocale();
        com.alibaba.fastjson.JSONObject extParam = new com.alibaba.fastjson.JSONObject();
        if (qaModel.answerOrd > 0) {
            extParam.put("ctype", "ORD");
            extParam.put("cid", String.valueOf(qaModel.answerOrd));
        }
        EvaluateRobotAPI.EvaluateRobotRequest request = new EvaluateRobotAPI.EvaluateRobotRequest(chatId,
                baseMessage.getBizType(), like, baseMessage.getMessageId(),
                baseMessage.getThreadId(), locale, extParam);
        IMHttpClientManager.instance().sendRequest(request, EvaluateRobotAPI.EvaluateRobotResponse.class, new IMResultCallBack<EvaluateRobotAPI.EvaluateRobotResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, EvaluateRobotAPI.EvaluateRobotResponse response, Exception exception) {
                AppMethodBeat.i(67252);
                if (errorCode == ErrorCode.SUCCESS && response != null
                        && response.status != null && response.status.code == 0) {
                    presenter.getView().updateSessionId(response.sessionId);
                }
                AppMethodBeat.o(67252);
            }
        });
        AppMethodBeat.o(68130);
    }

    /**
     * Casts the generic content and forwards it to the IMCustomMessage overload.
     */
    @Override
    public void setData(ImkitChatMessage baseMessage, IMMessageContent baseMessageContent) {
        AppMethodBeat.i(68238);
        setData(baseMessage, (IMCustomMessage) baseMessageContent);
        AppMethodBeat.o(68238);
    }

    /**
     * Stops when no model is bound after super.setData. needDisableViews is reset before any
     * button is built, because each builder below registers its buttons into it.
     * adjustAnswerAndFaqBgLayout runs after setAnswer, processC2BQA and processBottomView because
     * those set the content flags it reads. The elapsed time is logged at the end.
     */
    @Override
    public void setData(ImkitChatMessage baseMessage, IMCustomMessage baseMessageContent) {
        AppMethodBeat.i(67518);
        long start = System.currentTimeMillis();
        super.setData(baseMessage, baseMessageContent);
        if (qaModel == null) {
            AppMethodBeat.o(67518);
            return;
        }
        needDisableViews = null;
        subPassStr = qaModel.aiAgentSource;
        if (!APPUtil.isIBUAPP() && !TextUtils.isEmpty(qaModel.qasTitle)) {
            qaListTitle.setVisibility(View.VISIBLE);
            qaListTitle.setText(qaModel.qasTitle);
        } else {
            qaListTitle.setVisibility(View.GONE);
        }
        // hasQA is true if there are agent or order buttons or a non-empty question list. For
        // example, no answers, title "Hi" and two listed questions gives hasQA true, so setAnswer
        // does not add the title.
        boolean hasButtons = qaModel.showAgentTransferButton || qaModel.showOrderButton;
        boolean hasQA = hasButtons || (qaModel.qasList != null && qaModel.qasList.size() > 0);
        setAnswer(baseMessage, hasQA);
        //C2B
        processC2BQA();
        processBottomView();
        //自动触发Command
        checkAutoCommand();
        processQuestionList();
        adjustAnswerAndFaqBgLayout();
        // Padding depends on whether the model is still waiting for actions.
        setupPadding(!qaModel.hasWaitingActions);
        LogUtil.d("ChatQAMessageSetData", "time = " + (System.currentTimeMillis() - start));
        AppMethodBeat.o(67518);
    }

    /**
     * Walks wholeAnswers in order. Consecutive IMAGE parts share one flex box, and so do
     * consecutive BTN parts; a part of another type ends the run. For example, IMAGE, IMAGE, TEXT,
     * IMAGE gives two image boxes with a text view between them. It then adds the like view and
     * the answer source. With no parts, it falls back to the message title.
     */
    private void setAnswer(ImkitChatMessage baseMessage, boolean hasQA) {
        AppMethodBeat.i(67788);
        List<ChatQAMessageModel.Answer> list = qaModel.wholeAnswers;
        if (list != null && list.size() > 0) {
            int imageCount = 0;
            int normalCount = 0;
            int btnCount = 0;
            IMKitFlexBoxLayout flexBoxLayout = null;
            IMKitFlexBoxLayout btnBoxLayout = null;
            int btnHeight = DensityUtils.dp2px(36);
            // Two buttons fit a row with a 4dp gap. For example, a content width of 600px with
            // dp2px(4)=8 gives a default width of 296px.
            int btnDefaultWidth = (getLargeContentWidth() - DensityUtils.dp2px(4)) / 2;
            answerLayoutHasContent = true;
            for (ChatQAMessageModel.Answer answer : list) {
                if (answer == null) continue;
                if (answer.type != ChatQADecorate.DCType.IMAGE) {
                    flexBoxLayout = null;
                }
                if (answer.type != ChatQADecorate.DCType.BTN) {
                    btnBoxLayout = null;
                }
                View childView = null;
                if (answer.type == ChatQADecorate.DCType.IMAGE) {
                    if (flexBoxLayout == null) {
                        flexBoxLayout = new IMKitFlexBoxLayout(mContext, 1, 3, 2);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = DensityUtils.dp2px(5);
                        params.topMargin = DensityUtils.dp2px(5);
                        flexBoxLayout.setLayoutParams(params);
                    }
                    // A null image view, from an empty URL, still counts toward imageCount but
                    // adds no child.
                    View imageView = createImageView(answer.answerUrl);
                    if (imageView != null) {
                        FlexboxLayout.LayoutParams slayParams = null;
                        childView = flexBoxLayout.addChildView(imageView, slayParams);
                    }
                    imageCount++;
                } else if (answer.type == ChatQADecorate.DCType.BTN) {
                    if (btnBoxLayout == null) {
                        btnBoxLayout = new IMKitFlexBoxLayout(mContext, 1, 3, 2);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.bottomMargin = DensityUtils.dp2px(12);
                        params.topMargin = DensityUtils.dp2px(12);
                        btnBoxLayout.setLayoutParams(params);
                    }
                    // Button width is the measured title plus 10dp, but never below the default.
                    // For example, with a 296px default, a 150px title gives 296 and a 400px title
                    // gives 420. flexGrow then spreads the leftover space across the row.
                    String btnTitle = answer.partAnswer.toString();
                    IMTextView btnView = (IMTextView)createAIBtnView(btnTitle, answer.answerUrl, answer.btnQaCMD, answer.btnType);
                    if (btnView != null) {
                        int needWidth = btnDefaultWidth;
                        if (btnView instanceof IMTextView) {
                            TextPaint tpaint = btnView.getPaint();
                            int textWidth = (int)tpaint.measureText(btnTitle);
                            textWidth += DensityUtils.dp2px(10);
                            textWidth = Math.max(textWidth, btnDefaultWidth);
                            needWidth = textWidth;
                        }
                        FlexboxLayout.LayoutParams slayParams = new FlexboxLayout.LayoutParams(needWidth,
                                btnHeight);
                        slayParams.setFlexGrow(1f);//一行平分宽度
                        childView = btnBoxLayout.addChildView(btnView, slayParams);
                    }
                    btnCount++;
                } else {
                    // Empty text parts add nothing. A paragraph start gets a 20dp indent, carried
                    // by an index view placed before the text in its own flex row. A continuation
                    // part with needIcon gets 1.5dp top padding when partIndex is 0 and 3dp
                    // otherwise.
                    if (answer.partAnswer == null || TextUtils.isEmpty(answer.partAnswer.toString())) {
                        childView = null;
                    } else {
                        int paddingLeft = 0;
                        if (answer.firstInParagraph) {//段落开头
                            paddingLeft = DensityUtils.dp2px(20);
                        }
                        //只首行左边加
                        childView = createTextView(answer.partAnswer, paddingLeft);
                        if (!answer.firstInParagraph) {
                            if (answer.needIcon) { //带样式的文字才计数
                                btnCount++;
                                int paddingTop = answer.partIndex == 0 ?
                                        DensityUtils.dp2px(mContext, 1.5) :
                                        DensityUtils.dp2px(mContext, 3);//行距更大
                                childView.setPadding(0, paddingTop, 0, DensityUtils.dp2px(mContext, 3));
                            } else {
                                normalCount++;
                            }
                        } else {
                            IMKitFlexBoxLayout layout = new IMKitFlexBoxLayout(mContext, 0, 0, 0);
                            FlexboxLayout.LayoutParams slayParams = new FlexboxLayout.LayoutParams(paddingLeft,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layout.addChildView(createParagraphIndexView(answer.isItemParagraph, answer.paragraphIndex, answer.paragraphType), slayParams);
                            childView = layout.addChildView(childView, null);
                            btnCount++;
                            childView.setPadding(0, DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2));
                        }
                    }
                }
                if (childView != null) {
                    // Adds childView only when answerLayout does not already hold it, so a view
                    // handed back again for a later part is not added twice.
                    if (answerLayout.indexOfChild(childView) == -1) {//避免重复
                        answerLayout.addView(childView);
                    }
                }
            }
            // Plain-text status is lost when there is more than one image, any counted part
            // (buttons, styled text or paragraph starts), or one image plus plain text. For
            // example, a single image alone keeps the flag.
            if (imageCount > 1 || btnCount > 0 || (imageCount == 1 && normalCount > 0)) {
                onlyTextAnswerContent = false;
            }
            // Leisure answers carry no like or dislike control.
            if (!qaModel.isLeisure) {
                likeViewGroup.addView(createLikeView(mContext, baseMessage));
                likeViewGroup.setVisibility(View.VISIBLE);
            } else {
                likeViewGroup.setVisibility(View.GONE);
            }
            // The source label is hidden when the model's aiFromCtrip flag is set. Otherwise it
            // shows the special sender nick's fromTag, or an empty string when there is none.
            if (qaModel.aiFromCtrip) {
                answerSource.setVisibility(View.GONE);
            } else {
                String answerSourceText = "";
                SpecialNickConfig.SpecialNickModel specialNick = presenter.specializeMsgSenderNick();
                if (specialNick != null) {
                    answerSourceText = specialNick.fromTag;
                }
                IMViewUtil.setText(answerSource, answerSourceText, true);
            }
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            // With no title the area is hidden. With a title and no QA list or buttons, only the
            // title is shown. With a title and hasQA, the area's visibility is left as it was.
            if (TextUtils.isEmpty(messageTitle)) {
                answerLayout.setVisibility(View.GONE);
            } else if (!hasQA){
                answerLayout.setVisibility(View.VISIBLE);
                answerLayout.addView(createTextView(new SpannableString(messageTitle), 0));
                answerLayoutHasContent = true;
            }
            likeViewGroup.setVisibility(View.GONE);
            answerSource.setVisibility(View.GONE);
        }
        AppMethodBeat.o(67788);
    }

    /**
     * Builds the marker in front of a paragraph. For DEC items with an index of 0 or more it
     * shows, for example, "3.". DISC items get a bullet shrunk to 5dp and pushed down 8dp. In
     * every other case the text is empty but the view still fills the indent width.
     */
    private View createParagraphIndexView(boolean itemParagraph, int paragraphIndex, ChatQADecorate.ItemType itemType) {
        AppMethodBeat.i(67899);
        IMTextView mTextView = (IMTextView) inflate.inflate(R.layout.imkit_chat_item_ai_item_text, null);
        if (isSelf) {
            mTextView.setTextColor(ResourceUtil.getColor(2131100482));
        }
        String paragraphStr = "";
        if (itemParagraph) {
            if (itemType == ChatQADecorate.ItemType.DEC) {
                if (paragraphIndex >= 0) {
                    paragraphStr = paragraphIndex + ".";
                }
            } else if (itemType == ChatQADecorate.ItemType.DISC) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
                mTextView.setPadding(0, DensityUtils.dp2px(8), 0, 0);//微调位置
                paragraphStr = "●";
            }
        }
        mTextView.setText(paragraphStr);
        mTextView.setIncludeFontPadding(true);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTextView.setMovementMethod(LinkTextViewMovementMethod.getInstance());
        AppMethodBeat.o(67899);
        return mTextView;
    }

    /**
     * A disabled-click listener keeps the view clickable: it is marked selected and the listener
     * handles later taps. Without one, the view is simply disabled. The text colour changes only
     * for TextViews and only when setTextColor is true.
     */
    private void setViewDisabled(View view, boolean setTextColor, View.OnClickListener clickListener) {
        AppMethodBeat.i(68229);
        if (view == null) {
            AppMethodBeat.o(68229);
            return;
        }
        if (setTextColor && view instanceof TextView) {
            ((TextView) view).setTextColor(ResourceUtil.getColor(2131100391));
        }
        if (clickListener != null) {
            view.setSelected(true);
            view.setOnClickListener(clickListener);
        } else {
            view.setEnabled(false);
        }
        AppMethodBeat.o(68229);
    }

    /**
     * Returns null for a null span. The width is capped at the holder width minus holderPadding
     * and the indent. Non-leisure answers also get a 57dp minimum minus the same amounts. Links
     * and phone numbers in the span are handled by URLUtils.
     */
    private View createTextView(Spannable answer, int paddingLeft) {
        AppMethodBeat.i(67870);
        if (answer == null) {
            AppMethodBeat.o(67870);
            return null;
        }
        IMTextView mTextView = (IMTextView) inflate.inflate(R.layout.imkit_chat_item_ai_item_text, null);
        if (isSelf) {
            mTextView.setTextColor(ResourceUtil.getColor(2131100482));
        }
        mTextView.setMaxWidth(getLargeHolderWidth() - holderPadding - paddingLeft);
        if (qaModel == null || !qaModel.isLeisure) {
            mTextView.setMinWidth(DensityUtils.dp2px(57) - holderPadding - paddingLeft);
        }
        URLUtils.changeHttpOrTelURLView(presenter, mTextView, answer, bizType, baseMessage.getMessageId(), baseMessage.getLocalId(), true, true);
        AppMethodBeat.o(67870);
        return mTextView;
    }

    /**
     * imageIndex is the model's imageCount read before this URL is added. Later images (index > 1)
     * and GIFs get a fixed square loaded directly. For example, a 600px content width with
     * imgWidth 40 gives 280px squares for later images and 560px for a lone GIF. Other images
     * start 30dp high and are resized by fixImageSize once their bitmap arrives.
     */
    private View createImageView(final String url) {
        AppMethodBeat.i(67935);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(67935);
            return null;
        }
        int imageIndex = qaModel.imageCount;
        qaModel.addImageUrl(url);
        ImageView imageView = new ImageView(mContext);
        int imgHeight = DensityUtils.dp2px(mContext, 30);
        int imgMaxHeight = DensityUtils.dp2px(mContext, 160);
        int imgWidth = DensityUtils.getPxForRes(2131165665);
        FlexboxLayout.LayoutParams slayParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                imgHeight);
        imageView.setLayoutParams(slayParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageIndex > 1 || url.endsWith("gif")) {
            int dimenInt = (getLargeContentWidth() - imgWidth)
                    / (imageIndex > 1 ? 2 : 1);
            slayParams.height = dimenInt;
            slayParams.width = dimenInt;
            IMImageLoaderUtil.displayCommonImg(url, imageView);
        } else {
            IMImageLoaderUtil.loadCommonBitmap(url, imageView, new CTIMImageLoadCallback() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable t) {
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView view,
                        Bitmap bitmap) {
                    AppMethodBeat.i(67372);
                    fixImageSize(imageView, bitmap, imgMaxHeight);
                    AppMethodBeat.o(67372);
                }
            });
        }
        // Opens the gallery over all image URLs of the model, starting at this URL's first
        // occurrence. Two identical URLs therefore both open at the first.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(67387);
                String msgId = baseMessage == null ? null : baseMessage.getMessageId();
                if (qaModel != null && qaModel.imagesUrl != null && qaModel.imagesUrl.size() > 0) {
                    presenter.browseImages(v, msgId, qaModel.imagesUrl, qaModel.imagesUrl.indexOf(url));
                }
                AppMethodBeat.o(67387);
            }
        });
        AppMethodBeat.o(67935);
        return imageView;
    }

    /**
     * A landscape image spans the content width, with its height capped at the proportional value.
     * For example, 800x400 with a 600px width and a 320px cap gives 600x300. A portrait or square
     * image uses FIT_START at the cap height, with its width scaled down. For example, 300x600
     * with a 320px cap gives 160x320.
     */
    private void fixImageSize(ImageView imageView, Bitmap bitmap, int imgMaxHeight) {
        AppMethodBeat.i(67957);
        if (imageView != null && bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int imgWidth = getLargeContentWidth();
            if (width > height) { //横图
                imgMaxHeight = Math.min(imgMaxHeight, (int) (height * 1.f / width * imgWidth));
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imgWidth = Math.min(imgWidth, (int) (width * 1.f / height * imgMaxHeight));
            }
            imageView.getLayoutParams().height = imgMaxHeight;
            imageView.getLayoutParams().width = imgWidth;
            imageView.setImageBitmap(bitmap);
        }
        AppMethodBeat.o(67957);
    }

    /**
     * When FakeDataUtil.canGoTestCode() is true, the button type becomes "aiCommand" and the
     * command is replaced. An empty title yields null, which setAnswer skips. The button is
     * registered for single use under its URL as code.
     */
    private View createAIBtnView(final String title, final String url, final ChatQADecorate.QaCMD qaCmd, final String btnType) {
        AppMethodBeat.i(67992);
        ChatQADecorate.QaCMD tmpCMD = qaCmd;
        String tmpBtnType = btnType;
        if (FakeDataUtil.canGoTestCode()) {
            tmpBtnType = "aiCommand";
            tmpCMD = ChatQADecorate.QaCMD.getFakeCMD();
        }
        final ChatQADecorate.QaCMD cmd = tmpCMD;
        if (TextUtils.isEmpty(title)) {
            AppMethodBeat.o(67992);
            return null;
        }
        IMTextView btnView = new IMTextView(mContext);
        btnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        btnView.setBackgroundResource(R.drawable.imkit_new_common_button_stroke);//所有按钮都一样
        btnView.setTextColor(ResourceUtil.getColor(2131100478));
        if (isSelf) {
            btnView.setBackgroundResource(R.drawable.imkit_new_common_button_stroke_white);//所有按钮都一样
            btnView.setTextColor(ResourceUtil.getColor(2131100482));
        }
        btnView.setMaxLines(1);
        btnView.setEllipsize(TextUtils.TruncateAt.END);
        btnView.setText(title);
        btnView.setGravity(Gravity.CENTER);
        btnView.setIncludeFontPadding(false);
        final String finalbtnType = tmpBtnType;
        // Logs c_implus_AIbutton with the button type as category. A button without a type opens
        // its URL directly. A typed button goes to processAIButtonClick, and a false result shows
        // a toast.
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(67156);
                Map<String, String> cfgMap = new HashMap<>();
                cfgMap.put("bizType", String.valueOf(presenter.getView().getBizType()));
                cfgMap.put("gid", chatId);
                cfgMap.put("btnTitle", title);
                cfgMap.put("messageid", baseMessage.getMessageId());
                cfgMap.put("sessionid", presenter.getSessionId());
                cfgMap.put("category", finalbtnType);
                IMActionLogUtil.logTrace("c_implus_AIbutton", cfgMap);
                if (TextUtils.isEmpty(finalbtnType)) {
                    ChatH5Util.openUrl(mContext, url);
                } else {
                    boolean success = processAIButtonClick(finalbtnType, url, cmd);
                    if (!success) {
                        ChatCommonUtil.showToast(2131887141);
                    }
                }
                AppMethodBeat.o(67156);
            }
        });
        markAsBtnOnlyClickOnce(url, btnView, true, null);
        // A VAC question button in a TCP message opens its page automatically after 200 ms.
        // fromTCP is then cleared so later binds do not reopen it. In the same setData,
        // checkAutoCommand then sees fromTCP 0 and does not pop the order chooser.
        if (baseMessage.getFromTCP() == 1 && TextUtils.equals(IMAIButtonType.VAC_QUESTION.getCode(), tmpBtnType)) {
            popVacQRNPage(url, 200);
            baseMessage.setFromTCP(0);
        }
        AppMethodBeat.o(67992);
        return btnView;
    }

    /**
     * Types are matched case-insensitively, and true means the click was handled. VAC_QUESTION
     * only toasts when the chat has stopped, else it opens the page at once. ORDER_CHOOSE shows
     * the order list and disables this button once an order is picked. AI_CMD runs the model
     * command with the session id, message id and answerOrd. FLOAT acts only when the URL equals
     * the FLOAT_BU code. Anything else returns false.
     */
    private boolean processAIButtonClick(String type, final String url, ChatQADecorate.QaCMD cmd) {
        AppMethodBeat.i(68022);
        if (TextUtils.isEmpty(type)) {
            AppMethodBeat.o(68022);
            return false;
        }
        if (type.equalsIgnoreCase(IMAIButtonType.VAC_QUESTION.getCode())) {
            if (this.presenter.getView().chatStopped()) {
                this.presenter.getView().showToastWhenChatStopped();
                AppMethodBeat.o(68022);
                return true;
            }
            popVacQRNPage(url, 0);
            AppMethodBeat.o(68022);
            return true;
        } else if (type.equalsIgnoreCase(IMAIButtonType.ORDER_CHOOSE.getCode())) {
            SelfCardManager.popOrderList(this.presenter, this.presenter.getView().getOrderIdStr(), type, new IMKitPopWindow.OnPopOrderClickListener() {
                public void onOrderClick(AIOrderInfo order) {
                    AppMethodBeat.i(67169);
                    disableViews(Collections.singletonList(url), true, null);
                    AppMethodBeat.o(67169);
                }

                public void onFailed() {
                }

                public void onPopClose(boolean fail, String orderId) {
                }
            });
            AppMethodBeat.o(68022);
            return true;
        } else if (type.equalsIgnoreCase(IMAIButtonType.AI_CMD.getCode())) {
            ChatQAMessageModel.doAIAction(this.presenter, cmd, url, this.qaModel.msgSessionId, this.baseMessage.getMessageId(), this.qaModel.answerOrd);
            AppMethodBeat.o(68022);
            return true;
        } else if (type.equalsIgnoreCase(IMAIButtonType.FLOAT.getCode()) && IMAIButtonType.FLOAT_BU.getCode().equalsIgnoreCase(url)) {
            this.presenter.switchBizLayer();
            AppMethodBeat.o(68022);
            return true;
        } else {
            AppMethodBeat.o(68022);
            return false;
        }
    }

    /**
     * Opens the question page on the UI thread after the given delay. The template is filled with
     * the question id, an extData JSON of msgId, qid and chatId, and the view's order id string.
     * The c_implus_select trace is logged at once, not after the delay: popType is "auto" for a
     * positive delay and "click" for zero.
     */
    private void popVacQRNPage(final String qid, long delay) {
        AppMethodBeat.i(68035);
        final String bu_url = "/rn_dingzhi/_crn_config?CRNModuleName=rn_dingzhi&CRNType=1&initialPage=questionPage&questionId=%s&extData=%s&orderId=%s&isTransparentBg=YES&showtype=present&transparentstatusbar=1&hidedefaultloading=yes&disableAnimation=YES";
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                AppMethodBeat.i(67201);
                com.alibaba.fastjson.JSONObject extData = new com.alibaba.fastjson.JSONObject();
                extData.put("msgId", baseMessage.getMessageId());
                extData.put("qid", qid);
                extData.put("chatId", chatId);
                ChatH5Util.openUrl(mContext, String.format(bu_url, qid, extData.toString(), presenter.getView().getOrderIdStr()));
                AppMethodBeat.o(67201);
            }
        }, delay);
        Map<String, String> cfgMap = new HashMap<>();
        cfgMap.put("bizType", String.valueOf(this.presenter.getView().getBizType()));
        cfgMap.put("groupid", this.chatId);
        cfgMap.put("popType", delay > 0 ? "auto" : "click");
        cfgMap.put("messageid", this.baseMessage.getMessageId());
        cfgMap.put("sessionid", this.presenter.getSessionId());
        IMActionLogUtil.logTrace("c_implus_select", cfgMap);
        AppMethodBeat.o(68035);
    }

    /**
     * Returns null for a null action. Unstroked actions get the solid style, stroked ones the
     * outline style; each is 30dp high with a 10dp right margin. The action's code is registered
     * for single use, and otherClickFordisable handles taps once it is disabled.
     */
    private IMTextView createAction(final ChatQAMessageModel.C2BAction action, boolean stroke, final View.OnClickListener clickListener,
            View.OnClickListener otherClickFordisable) {
        AppMethodBeat.i(67639);
        if (action == null) {
            AppMethodBeat.o(67639);
            return null;
        }
        final String text = action.name;
        IMTextView iTextView = new IMTextView(mContext);
        iTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        if (!stroke) {
            iTextView.setTextColor(mContext.getResources().getColor(2131099887));
            iTextView.setBackgroundResource(R.drawable.imkit_new_common_button_solid);
        } else {
            iTextView.setTextColor(mContext.getResources().getColor(2131100478));
            iTextView.setBackgroundResource(R.drawable.imkit_new_common_button_stroke);
        }
        iTextView.setGravity(Gravity.CENTER);
        int marginPadding = DensityUtils.dp2px(10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 30));
        layoutParams.setMargins(0, 0, marginPadding, 0);
        iTextView.setPadding(marginPadding, marginPadding / 2, marginPadding, marginPadding / 2);
        iTextView.setLayoutParams(layoutParams);
        iTextView.setIncludeFontPadding(false);
        iTextView.setText(text);

        iTextView.setOnClickListener(clickListener);
        markAsBtnOnlyClickOnce(action.action, iTextView, true, otherClickFordisable);
        AppMethodBeat.o(67639);
        return iTextView;
    }

    /**
     * With no C2B actions, an already shown block is hidden. Otherwise the stub is inflated once
     * and kept in c2bLayout. The question view and edit icon are reset on each bind, because the
     * reused block may still carry a previous setViewDisabled state. The action buttons are then
     * rebuilt. Only "EBKQuestionEdit", "sendToEBK" and "jumpToEBK" codes produce output.
     */
    private void processC2BQA() {
        AppMethodBeat.i(67597);
        if (Utils.emptyList(qaModel.c2bActions)) {
            if (c2bLayout != null && c2bLayout.getVisibility() == View.VISIBLE) {
                c2bLayout.setVisibility(View.GONE);
            }
            AppMethodBeat.o(67597);
            return;
        }
        if (c2bLayout == null) {
            ViewStub c2bStub = itemView.findViewById(R.id.chat_c2b_stub);
            if (c2bStub != null) {
                c2bLayout = c2bStub.inflate();
            }
        }
        if (c2bLayout == null) {
            AppMethodBeat.o(67597);
            return;
        }
        answerLayoutHasContent = true;
        onlyTextAnswerContent = false;
        if (c2bLayout.getVisibility() == View.GONE) {
            c2bLayout.setVisibility(View.VISIBLE);
        }
        final View.OnClickListener disableListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(67260);
                ChatCommonUtil.showToast(2131886865);
                AppMethodBeat.o(67260);
            }
        };
        // A successful submit disables "sendToEBK" and "EBKQuestionEdit" with a toast-on-tap
        // listener. It disables the edit icon outright and persists all three codes.
        final IMKitC2BQADialog.C2BDialogListener listener = new IMKitC2BQADialog.C2BDialogListener() {
            @Override
            public void onSubmit(boolean success) {
                AppMethodBeat.i(67277);
                if (success) {
                    disableViews(Collections.singletonList("sendToEBK"), true, disableListener);
                    disableViews(Collections.singletonList("EBKQuestionEdit"), true, disableListener);
                    disableViews(Collections.singletonList("EBKQuestionEditedit"), true, null);
                }
                AppMethodBeat.o(67277);
            }

            @Override
            public void onCancel() {
            }
        };
        final IMTextView questionView = c2bLayout.findViewById(R.id.c2b_q);
        questionView.setSelected(false);
        questionView.setTextColor(ResourceUtil.getColor(2131100386));
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(67295);
                EventBusManager.post(new ActionC2BQEditEvent(chatId, c2bDefaultQ, listener));
                IMLogWriterUtil.logQAC2BBtn(baseMessage, presenter.getSessionId(), qaModel.getAIToken(), "EBKQuestionEdit");
                AppMethodBeat.o(67295);
            }
        });
        markAsBtnOnlyClickOnce("EBKQuestionEdit", questionView, true, disableListener);
        IMKitFontView editView = c2bLayout.findViewById(R.id.c2b_edit_icon);
        editView.setEnabled(true);
        editView.setTextColor(ResourceUtil.getColor(2131100371));
        markAsBtnOnlyClickOnce("EBKQuestionEditedit", editView, true, null);
        llC2BActions = c2bLayout.findViewById(R.id.c2b_actions);
        llC2BActions.removeAllViews();
        for (final ChatQAMessageModel.C2BAction action : qaModel.c2bActions) {
            if (action == null) continue;
            String code = action.action;
            IMTextView actionView;
            switch (code) {
                case "EBKQuestionEdit":
                    c2bDefaultQ = action.name;
                    questionView.setText(c2bDefaultQ);
                    break;
                case "sendToEBK":
                    actionView = createAction(action, false, new View.OnClickListener() {
                        public void onClick(View v) {
                            AppMethodBeat.i(67330);
                            sendToServer(listener);
                            IMLogWriterUtil.logQAC2BBtn(baseMessage, presenter.getSessionId(), qaModel.getAIToken(), action.action);
                            AppMethodBeat.o(67330);
                        }
                    }, disableListener);
                    llC2BActions.addView(actionView);
                    break;
                // The target URL comes from the "url" key of the action's "other" JSON, or is
                // empty when that JSON is absent.
                case "jumpToEBK":
                    com.alibaba.fastjson.JSONObject other = JSON.parseObject(action.other);
                    final String ebkUrl = other != null ? other.getString("url") : "";
                    actionView = createAction(action, true /*stroke*/, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(67314);
                            ChatH5Util.openUrl(mContext, ebkUrl);
                            IMLogWriterUtil.logQAC2BBtn(baseMessage, presenter.getSessionId(), qaModel.getAIToken(), action.action);
                            AppMethodBeat.o(67314);
                        }
                    }, disableListener);
                    llC2BActions.addView(actionView);
                    break;
            }
        }
        AppMethodBeat.o(67597);
    }

    /**
     * Shows the loading dialog and submits c2bDefaultQ as a one-item list with the partner id, biz
     * type and session id. The callback hides the loading dialog. Only SUCCESS with status code 0
     * counts as success; anything else shows the common error toast. The listener is told the
     * result in both cases.
     */
    private void sendToServer(final IMKitC2BQADialog.C2BDialogListener listener) {
        AppMethodBeat.i(67609);
        IMLoadingManager.instance().refreshLoadingDialog(mContext, true);
        C2BQuestionAPI.C2BRequest request = new C2BQuestionAPI.C2BRequest(presenter.getPartnerId(),
                presenter.getView().getBizType(), Collections.singletonList(c2bDefaultQ), presenter.getSessionId());
        IMHttpClientManager.instance().sendRequest(request, C2BQuestionAPI.C2BResponse.class, new IMResultCallBack<C2BQuestionAPI.C2BResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, C2BQuestionAPI.C2BResponse response, Exception exception) {
                AppMethodBeat.i(67350);
                IMLoadingManager.instance().refreshLoadingDialog(mContext, false);
                boolean success = false;
                if (errorCode == ErrorCode.SUCCESS && response != null
                        && response.status != null && response.status.code == 0) {
                    success = true;
                } else {
                    ChatCommonUtil.showCommonErrorToast();
                }
                if (listener != null) {
                    listener.onSubmit(success);
                }
                AppMethodBeat.o(67350);
            }
        });
        AppMethodBeat.o(67609);
    }

    /**
     * Does nothing until a button has been registered or when codes is empty. Each code is
     * recorded on the model, its registered view is disabled if present, and the code is appended
     * to ext.disableBtn. The content JSON is then re-serialized into the message and stored
     * through updateMsgExtendForConversationAndMsgId. Any exception is printed and the rest of the
     * write is skipped.
     */
    private void disableViews(List<String> codes, boolean setTextColors, View.OnClickListener clickListener) {
        AppMethodBeat.i(68216);
        if (needDisableViews == null || Utils.emptyList(codes)) {
            AppMethodBeat.o(68216);
            return;
        }
        try {
            if (extJson == null) extJson = new JSONObject();
            JSONArray disableButtons = extJson.optJSONArray("disableBtn");
            for (String code : codes) {
                qaModel.addToDisableBtn(code);
                setViewDisabled(needDisableViews.get(code), setTextColors, clickListener);
                if (disableButtons == null) disableButtons = new JSONArray();
                disableButtons.put(code);
            }
            extJson.put("disableBtn", disableButtons);
            contentJson.put("ext", extJson);
            ((IMCustomMessage) baseMessageContent).setContent(contentJson.toString());
            baseMessage.setContent(baseMessageContent);
            CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(baseMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(68216);
    }

    /**
     * Ignores an empty code or a null view. A later registration with the same code replaces the
     * earlier view. If the model already lists the code as disabled, the view is disabled straight
     * away, which restores the state on rebind.
     */
    @Override
    protected void markAsBtnOnlyClickOnce(String code, View view, boolean changeColor,
            View.OnClickListener disableListener) {
        AppMethodBeat.i(68178);
        if (TextUtils.isEmpty(code) || view == null) {
            AppMethodBeat.o(68178);
            return;
        }
        if (needDisableViews == null) {
            needDisableViews = new HashMap<>();
        }
        needDisableViews.put(code, view);
        if (qaModel.isBtnDisabled(code)) {
            setViewDisabled(view, changeColor, disableListener);
        }
        AppMethodBeat.o(68178);
    }

    /**
     * Runs only when the model needs an order choice and the message came over TCP. fromTCP is
     * cleared first so a rebind does not pop the chooser again. When the popup closes with mValue
     * true and non-empty extras, a CANCELORDERLAYER AI command is sent with those extras.
     */
    public void checkAutoCommand() {
        AppMethodBeat.i(67532);
        if (qaModel.needChooseOrder
                && baseMessage.getFromTCP() == 1) {
            baseMessage.setFromTCP(0);
            presenter.getView().chooseOtherOrder(qaModel.relQid, null,
                    new IMKitPopWindow.OnPopOrderClickListener() {
                        public void onOrderClick(AIOrderInfo order) {
                        }

                        public void onPopClose(boolean mValue, String extras) {
                            AppMethodBeat.i(67114);
                            if (mValue) {
                                if (!TextUtils.isEmpty(extras)) {
                                    presenter.getView()
                                            .callAIByNotDBMsg("CANCELORDERLAYER", "CANCELORDERLAYER", extras, RobotMessageAPI.AICMD.CANCELORDERLAYER, null);
                                }
                            }
                            AppMethodBeat.o(67114);
                        }

                        public void onFailed() {
                        }
                    }, "ai");
        }
        AppMethodBeat.o(67532);
    }
}
