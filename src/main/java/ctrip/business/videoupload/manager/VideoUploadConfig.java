/*
 * Reads video upload limits from the remote config category ctVideoUploadBaseConfig, falling back
 * to built-in defaults when the category, its JSON or a key is missing. The 720p and 1080p caps
 * can be overridden per business type through a list of entries, while the 480p and 540p caps and
 * the compression switch are global. Each getter fetches the config anew on every call.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoUploadConfig {

    /**
     * Fallback caps: 7000, 5000, 2000 and 1500 (3 * 500).
     */
    private static final int DEFAULT_1080P_BITRATE = 7 * 1000;
    private static final int DEFAULT_720P_BITRATE = 5 * 1000;
    private static final int DEFAULT_540P_BITRATE = 2 * 1000;
    private static final int DEFAULT_480P_BITRATE = 3 * 500;
    public static final String BIZ_TYPE_TRIPSHOOT = "tripshoot";

    /**
     * Returns the value of the first entry in buVideoUploadBitrateConfigs whose bizType matches
     * ignoring case, or the default if that entry lacks the key, without consulting the top-level
     * key; with no match or an empty bizType it uses the top-level key, then the default. For
     * example, top-level 6000 and an entry for TripShoot with 8000 give 8000 for tripshoot and
     * 6000 for any other type. A configured zero or negative value is returned unchanged.
     */
    public static int get1080pBitrate(String bizType) {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                JSONArray configJSONArray = configJSON.optJSONArray("buVideoUploadBitrateConfigs");
                if (configJSONArray != null && !TextUtils.isEmpty(bizType)) {
                    for (int i = 0; i < configJSONArray.length(); i++) {
                        JSONObject config = configJSONArray.optJSONObject(i);
                        if (config != null && bizType.equalsIgnoreCase(config.optString("bizType"))) {
                            return config.optInt("1080pMaxVideoUploadBitrate", DEFAULT_1080P_BITRATE);
                        }
                    }
                }
                return configJSON.optInt("1080pMaxVideoUploadBitrate", DEFAULT_1080P_BITRATE);
            }
        }
        return DEFAULT_1080P_BITRATE;
    }

    /**
     * Only the global key is read; a missing, non-numeric, zero or negative value becomes the 1500
     * default, so the result is always positive.
     */
    public static int get480pBitrate() {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        int encodeBitrate = 0;
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                encodeBitrate = configJSON.optInt("480pMaxVideoUploadBitrate");
            }
        }

        if (encodeBitrate <= 0) {
            encodeBitrate = DEFAULT_480P_BITRATE;
        }
        return encodeBitrate;

    }

    /**
     * Same rule as the 480p getter, with 2000 as the default.
     */
    public static int get540pBitrate() {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        int encodeBitrate = 0;
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                encodeBitrate = configJSON.optInt("540pMaxVideoUploadBitrate");
            }
        }
        if (encodeBitrate <= 0) {
            encodeBitrate = DEFAULT_540P_BITRATE;
        }
        return encodeBitrate;
    }

    /**
     * Mirrors the 1080p lookup with the 720p key and the 5000 default, including returning
     * non-positive configured values unchanged.
     */
    public static int get720pBitrate(String bizType) {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                JSONArray configJSONArray = configJSON.optJSONArray("buVideoUploadBitrateConfigs");
                if (configJSONArray != null && !TextUtils.isEmpty(bizType)) {
                    for (int i = 0; i < configJSONArray.length(); i++) {
                        JSONObject config = configJSONArray.optJSONObject(i);
                        if (config != null && bizType.equalsIgnoreCase(config.optString("bizType"))) {
                            return config.optInt("720pMaxVideoUploadBitrate", DEFAULT_720P_BITRATE);
                        }
                    }
                }
                return configJSON.optInt("720pMaxVideoUploadBitrate", DEFAULT_720P_BITRATE);
            }
        }
        return DEFAULT_720P_BITRATE;
    }

    /**
     * True only when the config sets withoutCompress; an absent config, JSON or key leaves
     * compression on.
     */
    public static boolean isCompressionDisabled() {
        CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("ctVideoUploadBaseConfig");
        if (configModel != null) {
            JSONObject configJSON = configModel.configJSON();
            if (configJSON != null) {
                return configJSON.optBoolean("withoutCompress");
            }
        }
        return false;
    }

    public static void setForcedBitrate(int forcedBitrate) {
        VideoUploadConfig.forcedBitrate = forcedBitrate;
    }

    private static int forcedBitrate = -1;
}
