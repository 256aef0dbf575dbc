package com.zt.base.business;

import com.app.base.config.ZTConfig;

/**
 * The train order's pay lists (JSON arrays of T6PayTypeModel) from the app config, each with the list
 * the app ships when the config has none.
 */
public class BusinessUtil {

    private static final String DEFAULT_PAY_TYPES = "[{\"payTypeCode\":\"Alipay\",\"payTypeName\":\"支付宝\"},"
            + "{\"payTypeCode\":\"weixin\",\"payTypeName\":\"微信支付\"}]";
    private static final String DEFAULT_D_PAY_TYPES = "[{\"payTypeCode\":\"dAlipay\",\"payTypeName\":\"支付宝\"},"
            + "{\"payTypeCode\":\"weixin\",\"payTypeName\":\"微信支付\"}]";

    /** The ways to pay an order. */
    public static String getT6PayTypeBank() {
        return ZTConfig.getString("t6PayTypeBank", DEFAULT_PAY_TYPES);
    }

    /** The ways to pay an order with products added (insurance, a monitor's fee). */
    public static String getT6DPayBank() {
        return ZTConfig.getString("t6DPayBank", DEFAULT_D_PAY_TYPES);
    }

    /** The newer order page's ways to pay. */
    public static String getT6PayTypeBankV2() {
        return ZTConfig.getString("t6PayTypeBankV2", DEFAULT_PAY_TYPES);
    }
}
