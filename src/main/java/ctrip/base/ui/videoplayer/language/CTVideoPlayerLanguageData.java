/*
 * Wraps one fixed display string of the video player. Each static factory returns a new instance
 * holding its text, which the language manager reads out.
 */
package ctrip.base.ui.videoplayer.language;

/**
 * One text the video player shows, in the app's language.
 */
public class CTVideoPlayerLanguageData {
    /**
     * Final, so the text cannot change after construction. It may still be null when built
     * directly.
     */
    public final String text;

    public CTVideoPlayerLanguageData(String text) {
        this.text = text;
    }

    public static CTVideoPlayerLanguageData getLoadingTipsData() {
        return new CTVideoPlayerLanguageData("正在加载...");
    }

    public static CTVideoPlayerLanguageData getCheckNetData() {
        return new CTVideoPlayerLanguageData("网络不给力，请检查网络设置");
    }

    public static CTVideoPlayerLanguageData getPlayErrorData() {
        return new CTVideoPlayerLanguageData("视频加载失败");
    }

    public static CTVideoPlayerLanguageData getButtonReloadData() {
        return new CTVideoPlayerLanguageData("重新加载");
    }
}
