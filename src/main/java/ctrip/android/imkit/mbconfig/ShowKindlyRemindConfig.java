package ctrip.android.imkit.mbconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Remote (mobile config) reminders shown when a chat of a business type opens.
 * The config content is a JSON array of {bizType, title, content, jumpUrl}.
 */
public class ShowKindlyRemindConfig {

    private static final String CONFIG_CATEGORY = "IM_Kindly_Remind";

    public static class KindlyRemind {
        public int bizType;
        public String title;
        public String content;
        public String jumpUrl;
    }

    /**
     * The reminder for bizType, or null when the config has none or cannot be read.
     */
    public static KindlyRemind checkRemind(int bizType) {
        try {
            ConfigModel configModel = CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null || TextUtils.isEmpty(configModel.configContent)) {
                return null;
            }
            List<KindlyRemind> reminds = JSON.parseArray(configModel.configContent, KindlyRemind.class);
            if (reminds != null) {
                for (KindlyRemind remind : reminds) {
                    if (remind != null && remind.bizType == bizType) {
                        return remind;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
