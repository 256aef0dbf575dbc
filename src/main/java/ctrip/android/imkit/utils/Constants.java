package ctrip.android.imkit.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Chat kit constants: the business-type groups that pick a chat page, and fixed texts.
 */
public class Constants {

    /** Text shown for a message type this version cannot show. */
    public static final String UNKNOWN_MESSAGE_TIP = "[当前版本暂不支持查看此消息，请升级至最新版本查看]";

    /** Title shown while the partner types. */
    public static String typingPrompt = "对方正在输入...";

    /** Title shown while the chat is handed to another agent. */
    public static String transferPromote = "正在为您转接...";

    public static final Set<Integer> CONVERSATION_BIZ_TYPE_FLIGHT = of(1325, 1335);
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_HOTEL_AI = of(1339, 1340, 1341);
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_HOTEL_PAGE_AI = of();
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_COMMON_AI = of();
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_PRE_SALE = of();
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_EBK_SPOT = of(2011);
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_APPLYING = of(1357);
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_EBK_TOUR = of(1405, 1406, 1407, 1415);
    public static final Set<Integer> CONVERSATION_BIZ_TYPE_DOMESTI_BUS = of();

    private static Set<Integer> of(Integer... bizTypes) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(bizTypes)));
    }
}
