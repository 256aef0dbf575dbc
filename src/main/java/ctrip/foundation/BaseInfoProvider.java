package ctrip.foundation;

import org.json.JSONObject;

/**
 * What the app tells the foundation library about the user, the device and its settings.
 */
public abstract class BaseInfoProvider {

    public abstract String getUserAuth();

    public abstract String getPushToken();

    public abstract String getFcmPushToken();

    public abstract String getUserId();

    public abstract String getUserSAuth();

    public abstract String getClientID();

    public abstract String getLocale();

    public abstract String getDeviceId();

    public String getDUID() {
        return "";
    }

    public abstract boolean getPrivacyRestrictedMode();

    public abstract String getAbiType();

    public abstract JSONObject getMobileConfigModelByCategory(String category);

    public boolean getAgingAccessibleMode() {
        return false;
    }

    public boolean getVoiceOverEnabled() {
        return false;
    }

    /**
     * Whether the user allows personal recommendations.
     */
    public boolean getPersonRecommendConfig() {
        return true;
    }
}
