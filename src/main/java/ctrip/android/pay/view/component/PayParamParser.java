package ctrip.android.pay.view.component;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Checks the parameters a business starts an ordinary (cover) payment with, and packs them into
 * the Bundle CtripOrdinaryPay.initPay reads: the order (with its payToken), its extend info and
 * the business info, each as JSON text.
 */
public class PayParamParser {
    public static final String KEY_ORDER_INFO = "orderInfo";
    public static final String KEY_EXTEND_INFO = "extendInfo";
    public static final String KEY_BUSINESS_INFO = "businessInfo";

    /**
     * Null when the parameters can start a payment; otherwise the error code: 1 no order,
     * 2 no payToken in the order, 3 no business type.
     */
    public static String verifyPayParam(JSONObject orderInfo, JSONObject extendInfo, String busType) {
        if (orderInfo == null) {
            return "1";
        }
        if (TextUtils.isEmpty(orderInfo.optString("payToken"))) {
            return "2";
        }
        if (TextUtils.isEmpty(busType)) {
            return "3";
        }
        return null;
    }

    public static Bundle buildPayBundle(JSONObject orderInfo, JSONObject extendInfo, JSONObject businessInfo) {
        Bundle bundle = new Bundle();
        if (orderInfo != null) {
            bundle.putString(KEY_ORDER_INFO, orderInfo.toString());
        }
        if (extendInfo != null) {
            bundle.putString(KEY_EXTEND_INFO, extendInfo.toString());
        }
        if (businessInfo != null) {
            bundle.putString(KEY_BUSINESS_INFO, businessInfo.toString());
        }
        return bundle;
    }
}
