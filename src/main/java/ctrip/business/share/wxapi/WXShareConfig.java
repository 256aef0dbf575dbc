package ctrip.business.share.wxapi;

/**
 * The WeChat app id shares go out with; set by the app before sharing.
 */
public class WXShareConfig {
    public static String appId = "";
}
