package ctrip.android.imkit.widget.customai;

import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;

/**
 * The chat pages' pop-up for choosing one of the user's orders; its listener is told of the pick,
 * of a failure to load the orders, and of the pop-up closing.
 */
public class IMKitPopWindow {

    public interface OnPopOrderClickListener {
        void onOrderClick(AIOrderInfo orderInfo);

        void onFailed();

        void onPopClose(boolean failed, String orderId);
    }
}
