package ctrip.business.plugin.h5;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.view.h5v2.plugin.H5Plugin;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.foundation.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the H5 image plug-ins: reads the page's upload parameters and reports upload results
 * in the form pages read.
 */
public class H5BaseImagePlugin extends H5Plugin {

    public static final String IMAGE_UPLOAD_PROCESS_EVENT = "H5ImageUploadProcess";

    /**
     * {"images":[{"filePath":...}...], "channel":..., "isPublic":..., "maxSide":..., "timeout":...}
     */
    public static class Params {
        public JSONObject json;

        public Params(JSONObject json) {
            this.json = json;
        }

        public ArrayList<CtripFileUploader.ImageUploadOption> parseOptions() {
            ArrayList<CtripFileUploader.ImageUploadOption> options = new ArrayList<>();
            JSONArray images = json == null ? null : json.optJSONArray("images");
            if (images == null) {
                return options;
            }
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                CtripFileUploader.ImageUploadOption option = new CtripFileUploader.ImageUploadOption();
                option.filePath = image != null ? image.optString("filePath", image.optString("imagePath", null)) : images.optString(i, null);
                option.channel = json.optString("channel", null);
                option.isPublic = json.optBoolean("isPublic", false);
                option.maxSide = json.optInt("maxSide", 0);
                options.add(option);
            }
            return options;
        }

        public CtripFileUploader.ExtraConfig parseExtraConfig() {
            CtripFileUploader.ExtraConfig config = new CtripFileUploader.ExtraConfig();
            if (json != null && json.has("timeout")) {
                config.timeout = json.optLong("timeout", config.timeout);
            }
            return config;
        }
    }

    /**
     * {"filePath", "remoteUrl", "uploadResult", "errorMessage"} for one upload.
     */
    public static Object translateImageResult(CtripFileUploader.UploadResultInfo info) {
        Map<String, Object> map = new HashMap<>();
        if (info != null) {
            map.put("filePath", info.localFilePath);
            map.put("remoteUrl", info.remoteFilePath);
            map.put("uploadResult", info.uploadResult);
            map.put("errorMessage", info.errorMessage);
        }
        return map;
    }

    /**
     * Tells listening pages that one upload ended.
     */
    public static void sendImageUploadProcessMessage(CtripFileUploader.UploadResultInfo info) {
        try {
            CtripEventCenter.getInstance().sendMessage(IMAGE_UPLOAD_PROCESS_EVENT, new JSONObject((Map<?, ?>) translateImageResult(info)));
        } catch (Exception e) {
            LogUtil.e("H5BaseImagePlugin", "upload process message", e);
        }
    }
}
