package ctrip.android.login;

/**
 * The app's settings of the sign-in module: its app id, partner and WeChat app id, and the codes that
 * name the app's WeChat and QQ sign-in configurations.
 */
public class ZTLoginConfig {
    private static String appId;
    private static String partner;
    private static String wxAppId;
    private static String thirdConfigCodeWX;
    private static String thirdConfigCodeQQ;

    public static void init(String ctripAppId, String partnerName, String weixinAppId) {
        appId = ctripAppId;
        partner = partnerName;
        wxAppId = weixinAppId;
    }

    public static void setThirdConfigCodeWX(String code) {
        thirdConfigCodeWX = code;
    }

    public static void setThirdConfigCodeQQ(String code) {
        thirdConfigCodeQQ = code;
    }
}
