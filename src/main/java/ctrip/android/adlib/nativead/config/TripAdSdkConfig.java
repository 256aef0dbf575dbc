package ctrip.android.adlib.nativead.config;

/**
 * Settings shared by every ad request: the ad position (impId), the page it shows on and the site
 * it was refreshed for.
 */
public class TripAdSdkConfig {
    protected String impId;
    protected String pageId;
    public String siteId;
    public String siteType;

    public String getImpId() {
        return impId;
    }

    public String getPageId() {
        return pageId;
    }
}
