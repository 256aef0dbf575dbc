package ctrip.android.login.manager;

/**
 * Settings of the sign-in module read from the app's config: the one-tap (SIM) sign-in app id and key, the
 * third-party config code and the app id.
 */
public class LoginConfig {
    public static String simAppId = "";
    public static String simAppKey = "";
    public static String thirdConfigCode = "";
    public static String ctripAppId = "";
}
