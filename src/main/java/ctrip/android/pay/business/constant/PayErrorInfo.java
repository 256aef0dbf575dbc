package ctrip.android.pay.business.constant;

/**
 * One failed input check: which field (errorType) and the message to show (errorInfoResId, -1 when the field passed).
 */
public class PayErrorInfo {
    public int errorType;
    public int errorInfoResId = -1;
}
