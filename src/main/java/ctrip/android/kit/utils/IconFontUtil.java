package ctrip.android.kit.utils;

/**
 * Codes of the chat kit's icon-font glyphs (private-use code points of that font), shown through
 * IMKitFontView.
 */
public class IconFontUtil {
    public static final String icon_back = "\ue600";
    public static final String icon_close_chat = "\ue601";
    public static final String icon_chat_call = "\ue602";
    public static final String icon_chat_prod_entrance = "\ue603";
}
