/*
 * Maps each of the three IM config groups (XMPP reconnect, core and common) to its category name
 * and fetches its ConfigModel from the mobile config helper. doOnStart and reset do nothing
 * because no state is held.
 */
package ctrip.android.imlib.sdk.manager;

import android.text.TextUtils;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * 用于处理config相关的管理工作
 */
public class IMCoreConfigManager extends IMManager {
    private static IMCoreConfigManager inst = new IMCoreConfigManager();

    private ConfigModel configModelWithCategory(String category) {
        // An empty or null category returns null without querying the helper; the public getters
        // always pass fixed names.
        if (TextUtils.isEmpty(category)) return null;
        return CTIMHelperHolder.getMobileConfigHelper().getMobileConfigModelByCategory(category);
    }

    public static IMCoreConfigManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

    /**
     * 获取xmpp配置
     */
    public ConfigModel getIMXmppConfig() {
        return configModelWithCategory("IMReconnectConfig");
    }

    /**
     * 获取im 核心配置
     */
    public ConfigModel getIMCoreConfig() {
        return configModelWithCategory("IMCoreConfig");
    }

    /**
     * 获取im 公共配置(sdk/core组件共用的配置项)
     */
    public ConfigModel getCommonConfig() {
        return configModelWithCategory("IMCommonConfig");
    }
}
