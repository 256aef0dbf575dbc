package ctrip.business.share.qqapi;

/**
 * The QQ app id shares go out with; set by the app before sharing.
 */
public class QQShareConfig {
    public static String appId = "";
}
