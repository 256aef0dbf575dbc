package ctrip.android.kit.utils;

import java.util.Locale;

/**
 * The locale the chat sends to the server and names to the user.
 */
public class IMLocaleUtil {

    /** The current locale as a language tag, such as "zh-CN". */
    public static String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The current language's name in that language, such as "中文". */
    public static String getLocaleName() {
        Locale locale = Locale.getDefault();
        return locale.getDisplayLanguage(locale);
    }
}
