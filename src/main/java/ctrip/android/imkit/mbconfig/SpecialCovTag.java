package ctrip.android.imkit.mbconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Remote (mobile config) title tags of conversations by business type and conversation type.
 * The config content is a JSON array of {bizType, covType, tag}.
 */
public class SpecialCovTag {

    private static final String CONFIG_CATEGORY = "IM_Special_CovTag";

    public static class CovTagModel {
        public int bizType;
        /** "chat" or "groupchat"; empty for both. */
        public String covType;
        public String tag;
    }

    /**
     * The tag for a conversation of bizType and covType, or null.
     */
    public static String checkCovTag(int bizType, String covType) {
        try {
            ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null || TextUtils.isEmpty(configModel.configContent)) {
                return null;
            }
            List<CovTagModel> models = JSON.parseArray(configModel.configContent, CovTagModel.class);
            if (models != null) {
                for (CovTagModel model : models) {
                    if (model != null && model.bizType == bizType
                            && (TextUtils.isEmpty(model.covType) || TextUtils.equals(model.covType, covType))) {
                        return model.tag;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
