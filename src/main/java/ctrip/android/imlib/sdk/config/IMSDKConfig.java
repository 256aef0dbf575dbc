package ctrip.android.imlib.sdk.config;

import ctrip.foundation.config.AppInfoConfig;

/**
 * Process-wide settings of the IM SDK, filled from IMSDKOptions and IMSDK.init.
 */
public class IMSDKConfig {
    public static final int ACCOUNT_TYPE_CUSTOMER = 0;
    public static final int ACCOUNT_TYPE_BIZ = 1;
    public static final int ACCOUNT_TYPE_OPEN_IM = 2;
    /**
     * Broadcast of an incoming chat message; its extras "block" and "visible" say whether the push
     * for it is held back or shown.
     */
    public static final String ACTION_CHAT_MESSAGE = "ctrip.android.imlib.action.CHAT_MESSAGE";

    private static String chatAppID = "";
    private static String bCookieString;
    private static int accountType = ACCOUNT_TYPE_CUSTOMER;
    private static String serviceCode;
    private static String envHostFatForOpenim;
    private static String envHostUatForOpenim;
    private static String envHostPrdForOpenim;

    public static String getChatAppID() {
        return chatAppID;
    }

    public static void setChatAppID(String appID) {
        chatAppID = appID;
    }

    public static String getBCookieString() {
        return bCookieString;
    }

    public static void setBCookieString(String bCookie) {
        bCookieString = bCookie;
    }

    public static void setAccountType(int type) {
        accountType = type;
    }

    public static String getServiceCode() {
        return serviceCode;
    }

    public static void setServiceCode(String code) {
        serviceCode = code;
    }

    public static void setEnvHostFatForOpenim(String host) {
        envHostFatForOpenim = host;
    }

    public static void setEnvHostUatForOpenim(String host) {
        envHostUatForOpenim = host;
    }

    public static void setEnvHostPrdForOpenim(String host) {
        envHostPrdForOpenim = host;
    }

    /**
     * The host app logs its customers in; business and open-IM accounts belong to other apps.
     */
    public static boolean isMainApp() {
        return accountType == ACCOUNT_TYPE_CUSTOMER;
    }

    public static boolean isCtripCustomerAccount() {
        return accountType == ACCOUNT_TYPE_CUSTOMER;
    }

    public static boolean isCtripBizAccount() {
        return accountType == ACCOUNT_TYPE_BIZ;
    }

    public static boolean isOpenIMAccount() {
        return accountType == ACCOUNT_TYPE_OPEN_IM;
    }

    public static String currentSystemCode() {
        return AppInfoConfig.getSystemCode();
    }

    public static String currentHttpVersion() {
        return AppInfoConfig.getAppInnerVersionCode();
    }

    public static String currentSourceID() {
        return AppInfoConfig.getSourceId();
    }
}
