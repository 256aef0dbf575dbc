package ctrip.android.imlib.sdk.implus.ai;

/**
 * A suggested question of an AI chat card: its text, an optional tag shown beside it ("HOT"), and
 * whether the user has already asked it.
 */
public class AIQModel {
    public String questionId;
    public String questionStr;
    public String label;
    public boolean qClicked;
}
