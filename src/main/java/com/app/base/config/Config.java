package com.app.base.config;

/**
 * App-wide settings. Most values come from assets/app_config.json, read at start by CTConfigV2Task.
 */
public class Config {

    /** Which of the app's builds this is; set from "client_type" in app_config.json. */
    public enum ClientType {
        ZX, TY, ZS, GT, JP, QP, ZXJP, ZXBUS, BUS, BUS_12308, BUS_GJ, BUS_QUNAR, BUS_KEYUN, SHIP_GJ
    }

    public static ClientType clientType = ClientType.ZX;

    public static String PARTNER = "";
    public static String WX_APP_ID = "";
    public static String WX_SECRET = "";
    public static String UBT_APPID = "";
    public static String APP_ID = "";
    public static String CTRIP_APPID = "";
    public static String CTRIP_SOURCEID = "";
    public static String QQ_APP_ID = "";
    public static String QQ_APP_KEY = "";
    public static String MAIN_COLOR = "";
    public static String HOST_SCHEME = "";
    public static String FILE_PATH = "";
    public static String ALI_FEEDBACK_ID = "";
    public static String ALI_FEEDBACK_SECRET = "";
    public static String UMENG_PUSH_APPKEY = "";
    public static String UMENG_PUSH_SECRET = "";
    public static String UMENG_CHANNEL = "";
    /** The ad page id and placement of the pay success banner; none without an ad service. */
    public static String PAY_SUCCESS_BANNER_PAGEID = "";
    public static String PLACEMENT_BANNER = "";
    public static String MI_PUSH_APP_ID = "";
    public static String MI_PUSH_APP_KEY = "";
    public static String OPPO_PUSH_APP_SEC = "";
    public static String OPPO_PUSH_APP_KEY = "";
    public static String WEIBO_APP_KEY = "";
    public static String payPrivateKey = "";

    /** Server push code for grabbed-ticket messages of this build; from app_config.json. */
    public static String SERVER_PUSH_TRAIN_GRAB = "";
    /** The same code for the partner build. */
    public static String SERVER_PUSH_TRAIN_GRAB_TY = "train_grab_ty";

    /** Server push code of train messages forwarded to the train pages. */
    public static String getTrainServerPushCode() {
        return clientType == ClientType.TY ? "train_push_ty" : "train_push";
    }
}
