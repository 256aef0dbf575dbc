package ctrip.android.imbridge.model.voip;

/**
 * How a voice call ended, with the texts its chat records show.
 */
public enum VoIPResultType {
    SUCCESS(0, "通话已接通"),
    FINISH(1, "通话时长"),
    CANCEL(2, "已取消"),
    REJECT(3, "对方已拒绝"),
    NO_ANSWER(4, "对方无应答"),
    FAILED(5, "通话失败"),
    UNKNOWN(-1, "");

    private final int statusCode;
    private final String text;

    VoIPResultType(int statusCode, String text) {
        this.statusCode = statusCode;
        this.text = text;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The record's text; a finished call shows its length (time). */
    public String getText(boolean isSelf, String time) {
        if (this == FINISH) {
            return text + " " + (time == null ? "" : time);
        }
        return text;
    }

    /** The text of the system notice about the call. */
    public String getCustomText(boolean isSelf) {
        return "[语音通话] " + text;
    }
}
