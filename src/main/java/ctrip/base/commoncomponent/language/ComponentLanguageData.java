/*
 * Each factory returns a new holder around one fixed text. ComponentLanguageManager returns that
 * text as it stands.
 */
package ctrip.base.commoncomponent.language;

/**
 * One text the common media components show, in the app's language.
 */
public class ComponentLanguageData {
    public final String text;

    public ComponentLanguageData(String text) {
        this.text = text;
    }

    public static ComponentLanguageData getAllVideoData() {
        return new ComponentLanguageData("所有视频");
    }

    public static ComponentLanguageData getVideoNotFindData() {
        return new ComponentLanguageData("视频文件不存在");
    }

    public static ComponentLanguageData getUnspportVideoData() {
        return new ComponentLanguageData("暂不支持该视频格式");
    }

    /**
     * The text has a %s placeholder for the size limit, so callers format it with a value; for
     * example, "50" gives a limit of 50M.
     */
    public static ComponentLanguageData getLimitVideoSizeToastData() {
        return new ComponentLanguageData("请选择小于%sM的视频");
    }

    /**
     * %d must be formatted with an integer number of seconds; a string argument makes
     * String.format throw.
     */
    public static ComponentLanguageData getSpportMinVideoTimeData() {
        return new ComponentLanguageData("仅支持%d秒以上的视频");
    }

    public static ComponentLanguageData getSelectedVideoMaxData() {
        return new ComponentLanguageData("仅支持%d秒以内的视频");
    }

    public static ComponentLanguageData getFetchVideoFailData() {
        return new ComponentLanguageData("获取视频失败，请检查相册权限");
    }
}
