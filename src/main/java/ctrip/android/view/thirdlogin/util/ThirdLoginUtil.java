package ctrip.android.view.thirdlogin.util;

/**
 * The app ids the app signs in with at third parties (WeChat, QQ), set at start-up.
 */
public class ThirdLoginUtil {
    public static String WEIXIN_APP_ID = "";
    public static String QQ_APP_ID = "";
}
