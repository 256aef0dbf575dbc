/*
 * Holds banner request settings behind getters. The Builder fills a single instance and build
 * returns that same instance, so builder calls made after build still change it.
 */
package ctrip.android.adlib.nativead.config;

import java.util.Map;

/**
 * Settings of a banner ad request: banner size, time limit, placeholder and extra parameters.
 */
public class TripAdSdkBannerConfig extends TripAdSdkConfig {
    /**
     * Only impId has a builder setter, so a built config keeps width, height and bgResId at 0,
     * timeOut at 3000, needDownImage true and extMap null.
     */
    private int bannerAdW;
    private int bannerAdH;
    private int timeOut = 3000;
    private int bgResId;
    private boolean needDownImage = true;
    private Map<String, String> extMap;

    public int getBannerAdW() {
        return bannerAdW;
    }

    public int getBannerAdH() {
        return bannerAdH;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getBgResId() {
        return bgResId;
    }

    public boolean isNeedDownImage() {
        return needDownImage;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public static class Builder {
        private final TripAdSdkBannerConfig config = new TripAdSdkBannerConfig();

        public Builder setImpId(String impId) {
            config.impId = impId;
            return this;
        }

        public TripAdSdkBannerConfig build() {
            return config;
        }
    }
}
