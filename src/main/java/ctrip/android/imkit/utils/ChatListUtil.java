package ctrip.android.imkit.utils;

import android.content.Context;

import ctrip.android.imkit.dependent.ChatH5Util;

/**
 * Pages reached from the chat list and chats.
 */
public class ChatListUtil {
    private static final String SERVICE_PAGE_URL = "/rn_service/_crn_config?CRNModuleName=rn_service&CRNType=1";

    /** Opens the customer service page. */
    public static void gotoServicePageRN(Context context) {
        ChatH5Util.openUrl(context, SERVICE_PAGE_URL);
    }
}
