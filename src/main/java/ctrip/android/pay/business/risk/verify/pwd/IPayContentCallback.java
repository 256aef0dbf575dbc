package ctrip.android.pay.business.risk.verify.pwd;

/**
 * Hears the content an input finished with (for example the full password).
 */
public interface IPayContentCallback {
    void onCallback(String content);
}
