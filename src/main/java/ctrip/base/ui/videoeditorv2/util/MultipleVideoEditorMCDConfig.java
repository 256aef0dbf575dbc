/*
 * Reads one boolean switch from the remote config on every call, with no caching, so a change
 * applies at the next check.
 */
package ctrip.base.ui.videoeditorv2.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * 视频编辑器的远程开关，取自移动配置"MultipleVideoEditor"；没有配置或解析失败时关闭
 */
public class MultipleVideoEditorMCDConfig {

    /**
     * 合成时是否沿用原视频的码率
     */
    public static boolean isOpenSetVideoBitrate() {
        try {
            // No model for the category means the switch is off.
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("MultipleVideoEditor");
            if (model == null) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(model.configContent);
            // getBooleanValue gives false for a missing key. A body that fails to parse ends in
            // the catch and also yields false.
            return jsonObject.getBooleanValue("isOpenSetVideoBitrate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
