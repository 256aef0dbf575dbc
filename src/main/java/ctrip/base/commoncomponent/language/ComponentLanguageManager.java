package ctrip.base.commoncomponent.language;

/**
 * Gives the components' texts; the app has one language, so each text is its own.
 */
public class ComponentLanguageManager {
    public static String getLanguageText(ComponentLanguageData data) {
        return data == null || data.text == null ? "" : data.text;
    }
}
