package ctrip.base.ui.videoplayer.language;

/**
 * Gives the player's texts; the app has one language, so each text is its own.
 */
public class CTVideoPlayerLanguageManager {
    public static String getLanguageText(CTVideoPlayerLanguageData data) {
        return data == null || data.text == null ? "" : data.text;
    }
}
