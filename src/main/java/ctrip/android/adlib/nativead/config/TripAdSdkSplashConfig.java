/*
 * Holds splash request settings behind getters, filled only through the nested Builder. The
 * Builder writes into one instance that build returns as is, so builder calls made after build
 * still change the returned config.
 */
package ctrip.android.adlib.nativead.config;

/**
 * Settings of a splash ad request: time limits, download limits, logos and background.
 */
public class TripAdSdkSplashConfig extends TripAdSdkConfig {
    /**
     * The time limits are doubles. requestTime is set through setTimelyRequestTime. downloadTime,
     * downloadCount and maxCount have no builder setter, so they keep 3000, 5 and -1.
     */
    private double requestTime = 3000;
    private double downloadTime = 3000;
    private int downloadCount = 5;
    private int downloadSize = 10;
    private int maxCount = -1;
    private boolean canJumpScheme = true;
    private boolean bgTransparent;
    private boolean largeLogo;
    private int fullScreenLogoResId;
    private int halfScreenLogoResId;
    private int halfLogoWidth;
    private int halfLogoHeight;

    public double getRequestTime() {
        return requestTime;
    }

    public double getDownloadTime() {
        return downloadTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    /** Largest size of one downloaded file, in KB divided by 1024 (MB). */
    public int getDownloadSize() {
        return downloadSize;
    }

    /** How often a splash ad may show; -1 is no limit. */
    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCanJumpScheme() {
        return canJumpScheme;
    }

    public boolean isBgTransparent() {
        return bgTransparent;
    }

    public boolean isLargeLogo() {
        return largeLogo;
    }

    public int getFullScreenLogoResId() {
        return fullScreenLogoResId;
    }

    public int getHalfScreenLogoResId() {
        return halfScreenLogoResId;
    }

    public int getHalfLogoWidth() {
        return halfLogoWidth;
    }

    public int getHalfLogoHeight() {
        return halfLogoHeight;
    }

    public static class Builder {
        private final TripAdSdkSplashConfig config = new TripAdSdkSplashConfig();

        public Builder setImpId(String impId) {
            config.impId = impId;
            return this;
        }

        /**
         * Stores into downloadSize, the value getDownloadSize returns, which otherwise stays 10.
         */
        public Builder setDownloadSizeOneMax(int downloadSize) {
            config.downloadSize = downloadSize;
            return this;
        }

        public Builder setTimelyRequestTime(double requestTime) {
            config.requestTime = requestTime;
            return this;
        }

        public Builder setCanJumpScheme(boolean canJumpScheme) {
            config.canJumpScheme = canJumpScheme;
            return this;
        }

        public Builder setBgTransparent(boolean bgTransparent) {
            config.bgTransparent = bgTransparent;
            return this;
        }

        /**
         * Despite its name this is a setter: it stores the flag and returns the builder for
         * chaining.
         */
        public Builder isLargeLogo(boolean largeLogo) {
            config.largeLogo = largeLogo;
            return this;
        }

        /**
         * Logo resource ids and the half logo size stay 0 when their setters are not called.
         */
        public Builder setFullScreenLogoResId(int resId) {
            config.fullScreenLogoResId = resId;
            return this;
        }

        public Builder setHalfScreenLogoResId(int resId) {
            config.halfScreenLogoResId = resId;
            return this;
        }

        public Builder setHalfLogoWidth(int width) {
            config.halfLogoWidth = width;
            return this;
        }

        public Builder setHalfLogoHeight(int height) {
            config.halfLogoHeight = height;
            return this;
        }

        public TripAdSdkSplashConfig build() {
            return config;
        }
    }
}
