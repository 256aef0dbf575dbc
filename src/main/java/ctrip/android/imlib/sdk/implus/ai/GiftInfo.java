package ctrip.android.imlib.sdk.implus.ai;

/**
 * A gift the user can give an agent: its id, name, picture, the score it gives and the text of
 * the message that announces it.
 */
public class GiftInfo {
    public String giftId;
    public String giftName;
    public String giftUrl;
    public int giftScore;
    public String giftScript;
}
