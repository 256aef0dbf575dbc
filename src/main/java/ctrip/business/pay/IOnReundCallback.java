package ctrip.business.pay;

/**
 * Hears whether the refund page could be shown: 0 shown, any other code with the reason.
 */
public interface IOnReundCallback {
    void onRefundResult(int resultCode, String message);
}
