package ctrip.android.imkit.mbconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Remote (mobile config) overrides of the chat page a business type opens.
 * The config content is a JSON array of {bizType, jumpType, jumpTypeV2}.
 */
public class SpecialJumpConfig {

    private static final String CONFIG_CATEGORY = "IM_Special_Jump";

    public static class SpecialJumpModel {
        public int bizType;
        /** Chat page to open; 0 or less: use the local rule. */
        public int jumpType;
        /** Chat kind: 100 ToB group chat, 101 ToB private chat. */
        public int jumpTypeV2;
    }

    /**
     * The entry for bizType, or null when the config has none or cannot be read.
     */
    public static SpecialJumpModel checkJumpUrl(int bizType) {
        try {
            ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null || TextUtils.isEmpty(configModel.configContent)) {
                return null;
            }
            List<SpecialJumpModel> models = JSON.parseArray(configModel.configContent, SpecialJumpModel.class);
            if (models != null) {
                for (SpecialJumpModel model : models) {
                    if (model != null && model.bizType == bizType) {
                        return model;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
