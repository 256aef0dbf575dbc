package ctrip.business.pay;

/**
 * Hears how a third-party payment ended: 0 paid, 1 failed, 3 cancelled by the user.
 */
public interface ThirdPayResultCallback {
    void onResult(int resultCode, String message);
}
