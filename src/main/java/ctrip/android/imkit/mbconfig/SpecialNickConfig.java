package ctrip.android.imkit.mbconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Remote (mobile config) nick tags of the agents of a business type.
 * The config content is a JSON array of {bizType, agentPrefix, defaultAgent, fromTag}.
 */
public class SpecialNickConfig {

    private static final String CONFIG_CATEGORY = "IM_Special_Nick";

    public static class SpecialNickModel {
        public int bizType;
        /** Put before a supplier agent's name. */
        public String agentPrefix;
        /** Put before other agents' names. */
        public String defaultAgent;
        /** Names where an AI answer came from. */
        public String fromTag;
    }

    /**
     * The entry for bizType, or null when the config has none or cannot be read.
     */
    public static SpecialNickModel checkSpecialNick(int bizType) {
        try {
            ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null || TextUtils.isEmpty(configModel.configContent)) {
                return null;
            }
            List<SpecialNickModel> models = JSON.parseArray(configModel.configContent, SpecialNickModel.class);
            if (models != null) {
                for (SpecialNickModel model : models) {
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
