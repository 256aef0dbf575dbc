package ctrip.android.pay.view;

/**
 * Told when the third-party app's answer to the current payment has come back.
 */
public interface IThirdPayStatus {
    void onThirdPayResponseReceived(int operateCode);
}
