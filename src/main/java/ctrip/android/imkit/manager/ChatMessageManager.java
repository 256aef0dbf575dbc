/*
 * A process-wide singleton holds two pieces of state: the one message popup menu now open, and a
 * map from chat id to the send callback of that chat's open page. showOperationWindowNew filters
 * and builds the menu items, closes any earlier menu, and shows the new one above the message. A
 * tap closes the menu and hands the item to onAction. onAction copies text itself and posts an
 * event for every other item. ChatDetailPresenter reads the callback map through
 * getMessageSendCallBack each time it sends.
 */
package ctrip.android.imkit.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionDeleteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionTranslateMessageEvent;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.manager.EventBusManager;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * The long-press menu of a chat message. Each item is handled here (copy) or handed to the chat
 * page as an event (delete, forward, recall, translate).
 */
public class ChatMessageManager {

    /**
     * Each constant carries the label its menu button shows. The order of the menu comes from
     * showOperationWindowNew, not from this declaration order.
     */
    public enum PopActions {
        COPY("复制"),
        FORWARD("转发"),
        DELETE("删除"),
        RECALL("撤回"),
        TRANSLATE("翻译"),
        HIDE_TRANSLATE("隐藏翻译");

        public final String title;

        PopActions(String title) {
            this.title = title;
        }
    }

    /**
     * Created eagerly when the class loads. All callers share this one popup field and callback
     * map.
     */
    private static final ChatMessageManager INSTANCE = new ChatMessageManager();

    /**
     * Null when no menu is open. dismissOperationWindow nulls it again, so at most one menu is
     * ever held.
     */
    private PopupWindow popupWindow;
    /**
     * A ConcurrentHashMap, so chat pages may add and remove callbacks from different threads. Only
     * one callback is kept per chat id.
     */
    private final Map<String, CTChatMessageSendCallBack> messageSendCallbacks = new ConcurrentHashMap<>();

    public static ChatMessageManager instance() {
        return INSTANCE;
    }

    /**
     * Registers the open chat page of this chat for messages sent into it.
     */
    public void addMessageSendCallBack(CTChatMessageSendCallBack callBack, String chatId) {
        // A null callback or an empty chat id is ignored. A second page for the same chat replaces
        // the first page's callback.
        if (callBack != null && !TextUtils.isEmpty(chatId)) {
            messageSendCallbacks.put(chatId, callBack);
        }
    }

    public void removeMessageSendCallback(String chatId) {
        // Removal is by chat id alone, so a page that closes after a newer page of the same chat
        // registered also removes the newer page's callback.
        if (!TextUtils.isEmpty(chatId)) {
            messageSendCallbacks.remove(chatId);
        }
    }

    /** The open chat page of this chat that hears of messages sent into it, or null. */
    public CTChatMessageSendCallBack getMessageSendCallBack(String chatId) {
        return TextUtils.isEmpty(chatId) ? null : messageSendCallbacks.get(chatId);
    }

    /** The chat page is left or hidden: its voice message playing stops. */
    public void stopAndClearAudio(IAudioController controller, Context context) {
        // The controller is only checked for null and never called. What stops is the shared
        // player obtained from context.
        if (controller != null) {
            CTChatPlayerManager.getInstance(context).stop();
        }
    }

    public boolean isPopWindowShow() {
        // False when no menu was ever built, and also after the user closed it outside our own
        // dismiss.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismissOperationWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Nulling after dismiss lets isPopWindowShow and later calls treat the menu as gone.
            popupWindow = null;
        }
    }

    /**
     * Shows the menu above anchor. actions are the row's own items; forward needs supportForward
     * and copy a copiedText; recall (own, sent messages) needs supportRecall and needRecall;
     * canTranslate adds translate, hasTranslated hide-translation.
     */
    public void showOperationWindowNew(View anchor, final ImkitChatMessage message, List<PopActions> actions,
                                       boolean supportRecall, boolean supportForward, boolean canTranslate,
                                       final String copiedText, ChatDetailContact.IView view,
                                       boolean hasTranslated, boolean needRecall) {
        // Without an anchor there is nowhere to place the menu, and without a message no item
        // could act.
        if (anchor == null || message == null) {
            return;
        }
        List<PopActions> items = new ArrayList<>();
        // The row's own items keep their given order. FORWARD is dropped without supportForward,
        // and COPY is dropped when there is no text to copy. For example, [COPY, DELETE] with
        // empty copiedText leaves [DELETE].
        if (actions != null) {
            for (PopActions action : actions) {
                if (action == PopActions.FORWARD && !supportForward) {
                    continue;
                }
                if (action == PopActions.COPY && TextUtils.isEmpty(copiedText)) {
                    continue;
                }
                items.add(action);
            }
        }
        // Translate and hide-translate are added after the row's items, so they come last apart
        // from recall.
        if (canTranslate) {
            items.add(PopActions.TRANSLATE);
        }
        if (hasTranslated) {
            items.add(PopActions.HIDE_TRANSLATE);
        }
        // A message counts as the user's own when its sender id equals the login uid, ignoring
        // case.
        boolean own = StringUtil.equalsIgnoreCase(message.getSenderJId(), ChatUserManager.getLoginUid());
        // Recall needs all four conditions: the recall flag, needRecall, own message, and status
        // SENT. A message still sending or one that failed gets no recall item.
        if (supportRecall && needRecall && own && message.getSendStatus() == MessageSendStatus.SENT) {
            items.add(PopActions.RECALL);
        }
        // With no items, no menu is shown, and an earlier open menu is left as it is.
        if (items.isEmpty()) {
            return;
        }
        // Closes any earlier menu before the new one replaces the field, so it is not left on
        // screen unreferenced.
        dismissOperationWindow();

        final Context context = anchor.getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setBackgroundColor(0xE6333333);
        int padding = DensityUtils.dp2px(10);
        for (final PopActions item : items) {
            TextView tv = new TextView(context);
            tv.setText(item.title);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            // Each button closes the menu before acting. Handlers that open other UI therefore
            // find no menu in the way.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissOperationWindow();
                    onAction(context, item, message, copiedText);
                }
            });
            menu.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The final true makes the window focusable, so it takes touches and key presses while
        // open.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set and outside touchable, a tap outside the menu closes it.
        popupWindow.setOutsideTouchable(true);
        // Measured with UNSPECIFIED specs, the menu's natural size is known before it is shown,
        // which the offsets below need.
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the menu over the anchor. For example, an anchor 300 px wide and a menu 200 px
        // wide give an offset of 50 px. A wider menu gives a negative offset and spreads past both
        // sides.
        int xOff = (anchor.getWidth() - menu.getMeasuredWidth()) / 2;
        // showAsDropDown places the menu below the anchor's bottom. Moving it up by both heights
        // puts the menu's bottom edge at the anchor's top. For example, an anchor 120 px high and
        // a menu 60 px high give -180.
        int yOff = -(anchor.getHeight() + menu.getMeasuredHeight());
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    private void onAction(Context context, PopActions action, ImkitChatMessage message, String copiedText) {
        switch (action) {
            case COPY:
                // Copy is the only item handled here. If the clipboard service is missing, nothing
                // is copied and no toast is shown.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", copiedText));
                    ChatCommonUtil.showToast("已复制");
                }
                break;
            case FORWARD:
                EventBusManager.post(new ActionForwardMessageEvent(message));
                break;
            case DELETE:
                EventBusManager.post(new ActionDeleteMessageEvent(message));
                break;
            case RECALL:
                EventBusManager.post(new ActionRecallMessageEvent(message));
                break;
            case TRANSLATE:
            case HIDE_TRANSLATE:
                // Both translate items share one event type; the action inside tells the chat page
                // which one was chosen.
                EventBusManager.post(new ActionTranslateMessageEvent(message, action));
                break;
            default:
                break;
        }
    }
}
