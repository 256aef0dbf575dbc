package ctrip.android.imbridge.model.mobileconfig;

/**
 * One category of remote mobile config as the IM SDK reads it.
 */
public class ConfigModel {
    public String configCategory;
    public String configContent;
}
