package ctrip.android.pay.view.component;

/**
 * A pay page that handles a failed submit itself; returns false when it left the failure alone.
 */
public interface IProcessPayFail {
    boolean startPayFailProcssWithErrorCode(int errorCode, String errorContent);
}
