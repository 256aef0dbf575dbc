package ctrip.android.kit.utils;

/**
 * Page codes of the chat kit's pages, as logs and entries name them.
 */
public class IMPageCodeUtil {
    private static final String IM_LIST_PAGE_CODE = "im_message_list";

    /** The message list page. */
    public static String getIMListPageCode() {
        return IM_LIST_PAGE_CODE;
    }
}
