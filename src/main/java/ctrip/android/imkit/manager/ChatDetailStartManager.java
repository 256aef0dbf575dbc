/*
 * Decides what a tapped conversation row opens. Rows that are not IM chats open their link URL in
 * the H5 page, if they have one. IM chats become a ChatActivity.Options built from the row model
 * and are started as ChatActivity. The context given to instance is the only state, and it is also
 * used to start the page.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.utils.ChatListUtil;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.viewmodel.ChatListModel;

/**
 * Opens what a row of the conversation list stands for: a chat's page, or the page a notice or
 * public account links to.
 */
public class ChatDetailStartManager {
    private final Context context;

    /**
     * Private constructor: callers go through instance, which builds a new manager on each call
     * rather than sharing one.
     */
    private ChatDetailStartManager(Context context) {
        this.context = context;
    }

    public static ChatDetailStartManager instance(Context context) {
        return new ChatDetailStartManager(context);
    }

    /**
     * The view argument is not read here; only the model and the stored context decide what opens.
     */
    public void gotoChatFromCov(View view, ChatListModel model) {
        // With no model or no context there is nothing to open, so the tap is ignored.
        if (model == null || context == null) {
            return;
        }
        if (!ChatListUtil.isIMChat(model.getType())) {
            // A non-chat row with an empty link URL does nothing at all.
            if (!TextUtils.isEmpty(model.getThreadLinkUrl())) {
                ChatH5Util.openUrl(context, model.getThreadLinkUrl());
            }
            return;
        }
        ChatActivity.Options options = new ChatActivity.Options();
        options.chatId = model.getPartnerId();
        // The row's bizType text is turned into a long and then cut to int. For example, "1234"
        // gives 1234.
        options.bizType = (int) ctrip.android.imlib.sdk.utils.StringUtil.toLong(model.getBizType());
        options.chatTitle = model.getTitle();
        options.threadId = model.getThreadId();
        // Fills in the jump fields of options from bizType before the intent is built, so
        // ChatActivity receives them with the rest.
        IMPlusUtil.generateJumpType(options.bizType, options, 0);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.KEY_OPTIONS, options);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context. An Activity context starts the chat in its
        // own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
