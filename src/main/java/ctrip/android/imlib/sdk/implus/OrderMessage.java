package ctrip.android.imlib.sdk.implus;

/**
 * An order card of a chat; tapping it opens the order's page.
 */
public class OrderMessage {
    private String orderJumpUrl;

    public String getOrderJumpUrl() {
        return orderJumpUrl;
    }

    public void setOrderJumpUrl(String orderJumpUrl) {
        this.orderJumpUrl = orderJumpUrl;
    }
}
