package ctrip.android.adlib.nativead.config;

/**
 * The ad SDK's set-up by the app: the page id its ads are logged under.
 */
public class TripSettingConfig {
    private final String pageId;

    public TripSettingConfig(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }
}
