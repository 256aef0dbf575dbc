package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imkit.ChatActivity;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * Opens pages for the chat screens through the host's URL helper; the customer-service chat link opens
 * the service chat in ChatActivity.
 */
public class ChatH5Util {
    private static final String SERVICE_CHAT_URL = "ctrip://wireless/chat_customerServiceChat";

    public static boolean openUrl(Context context, String url) {
        return openUrl(context, url, null);
    }

    /**
     * An empty URL opens nothing. The page opens without asking for a login first.
     */
    public static boolean openUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(SERVICE_CHAT_URL)) {
            openServiceChat(context, Uri.parse(url), title);
            return true;
        }
        return CTIMHelperHolder.getUrlHelper().openUrl(context, url, title, false, false);
    }

    /** The link's business type, group and page name the chat; ChatActivity picks its page by the type. */
    private static void openServiceChat(Context context, Uri uri, String title) {
        ChatActivity.Options options = new ChatActivity.Options();
        options.bizType = (int) StringUtil.toLong(uri.getQueryParameter("bizType"));
        options.chatId = uri.getQueryParameter("groupId");
        options.preSale = uri.getQueryParameter("isPreSale");
        options.fromPageCode = uri.getQueryParameter("pageId");
        options.chatTitle = title;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.KEY_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
