package ctrip.android.pay.business.initpay;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The result of an ordinary payment as the caller's callback receives it: the status (0 success,
 * -2 network failure, -3 cancel ...), the error the pay service gave, and the pay types used.
 */
public class PayResultModel implements Serializable {
    private int errorCode;
    private String errorMessage = "";
    private int payType;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage == null ? "" : errorMessage;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public JSONObject getJsonObject(int resultStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultStatus", resultStatus);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMessage", errorMessage);
            jsonObject.put("payType", payType);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
