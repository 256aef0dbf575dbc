package com.app.base.model;

import java.io.Serializable;

/**
 * An entry of the app's config list: its key, value and when it last changed.
 */
public class ConfigModel implements Serializable {

    private String configKey;
    private String configValue;
    private String lastUpdateTime;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
