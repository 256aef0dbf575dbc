package ctrip.android.pay.business.verify;

import org.json.JSONObject;

/**
 * Hears the result of a pay verification (password, SMS, fingerprint, face).
 */
public interface ICtripPayVerifyResultCallback {
    void onVerifyResult(JSONObject result);
}
