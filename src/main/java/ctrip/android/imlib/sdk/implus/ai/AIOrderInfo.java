package ctrip.android.imlib.sdk.implus.ai;

/**
 * An order the user can pick in a chat (order card, order chooser).
 */
public class AIOrderInfo {
    public String orderId;
    public String orderName;
    public String bizType;
}
