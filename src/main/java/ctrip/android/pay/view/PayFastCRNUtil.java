package ctrip.android.pay.view;

import org.json.JSONObject;

/**
 * Checks the order a CRN page starts a fast pay with.
 */
public class PayFastCRNUtil {

    /**
     * Null when the order can be paid; otherwise the error code: 1 no business type ("bustype"),
     * 2 no positive amount ("oamount").
     */
    public static String verifyFastPayParam(JSONObject fastJson) {
        if (fastJson == null || fastJson.optInt("bustype", -1) <= 0) {
            return "1";
        }
        if (fastJson.optDouble("oamount", 0) <= 0) {
            return "2";
        }
        return null;
    }
}
