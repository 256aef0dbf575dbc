/*
 * Immutable bundle of display settings built with the Builder: build copies every builder field
 * into a final field, and the getters only read them back. Each placeholder (loading, empty URI,
 * failure) can be given as a resource id or as a Drawable, and both forms are kept side by side.
 * With no builder calls the options cache in memory and on disk, decode ARGB_8888, allow WebP,
 * fade for 0 ms and keep tap-to-retry off, while scale type and corners stay null.
 */
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * How an image is loaded and shown: placeholders, caching, bitmap format, scale, fade and corners.
 */
public class DisplayImageOptions {
    private final int imageResOnLoading;
    private final Drawable imageOnLoading;
    private final int imageResForEmptyUri;
    private final Drawable imageForEmptyUri;
    private final int imageResOnFail;
    private final Drawable imageOnFail;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final Bitmap.Config bitmapConfig;
    private final boolean webpEnable;
    private final ImageView.ScaleType scaleType;
    private final int fadeDuration;
    private final boolean tapToRetryEnabled;
    private final RoundParams roundParams;

    /**
     * Copies each builder field once; later builder calls do not reach an object already built.
     */
    private DisplayImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageOnLoading = builder.imageOnLoading;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageForEmptyUri = builder.imageForEmptyUri;
        imageResOnFail = builder.imageResOnFail;
        imageOnFail = builder.imageOnFail;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        bitmapConfig = builder.bitmapConfig;
        webpEnable = builder.webpEnable;
        scaleType = builder.scaleType;
        fadeDuration = builder.fadeDuration;
        tapToRetryEnabled = builder.tapToRetryEnabled;
        roundParams = builder.roundParams;
    }

    public int getImageResOnLoading() {
        return imageResOnLoading;
    }

    public Drawable getImageOnLoading() {
        return imageOnLoading;
    }

    public int getImageResForEmptyUri() {
        return imageResForEmptyUri;
    }

    public Drawable getImageForEmptyUri() {
        return imageForEmptyUri;
    }

    public int getImageResOnFail() {
        return imageResOnFail;
    }

    public Drawable getImageOnFail() {
        return imageOnFail;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public boolean isWebpEnable() {
        return webpEnable;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public boolean isTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    public RoundParams getRoundParams() {
        return roundParams;
    }

    /**
     * Every setter returns the builder so calls chain; a setter called twice keeps only the last
     * value.
     */
    public static class Builder {
        /**
         * Resource ids start at 0 and stay 0 when no id is set.
         */
        private int imageResOnLoading = 0;
        private Drawable imageOnLoading;
        private int imageResForEmptyUri = 0;
        private Drawable imageForEmptyUri;
        private int imageResOnFail = 0;
        private Drawable imageOnFail;
        private boolean cacheInMemory = true;
        private boolean cacheOnDisk = true;
        /**
         * ARGB_8888 takes four bytes a pixel, so a 100 x 100 bitmap costs 40,000 bytes; a two-byte
         * config such as RGB_565 halves that.
         */
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private boolean webpEnable = true;
        /**
         * No default scale type: it stays null until setScaleType is called.
         */
        private ImageView.ScaleType scaleType;
        private int fadeDuration = 0;
        private boolean tapToRetryEnabled = false;
        /**
         * Stays null unless setRoundParams is called.
         */
        private RoundParams roundParams;

        public Builder showImageOnLoading(int resId) {
            imageResOnLoading = resId;
            return this;
        }

        /**
         * Sets only the Drawable form; a resource id set through the int overload is kept as well,
         * so both can be set at once.
         */
        public Builder showImageOnLoading(Drawable drawable) {
            imageOnLoading = drawable;
            return this;
        }

        /**
         * Writes the same field as showImageOnLoading(int), so whichever of the two is called last
         * wins.
         */
        public Builder showStubImage(int resId) {
            return showImageOnLoading(resId);
        }

        public Builder showImageForEmptyUri(int resId) {
            imageResForEmptyUri = resId;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable drawable) {
            imageForEmptyUri = drawable;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageResOnFail = resId;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            imageOnFail = drawable;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public Builder setWebpEnable(boolean enable) {
            webpEnable = enable;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType type) {
            scaleType = type;
            return this;
        }

        public Builder setFadeDuration(int duration) {
            fadeDuration = duration;
            return this;
        }

        public Builder setTapToRetryEnabled(boolean enabled) {
            tapToRetryEnabled = enabled;
            return this;
        }

        public Builder setRoundParams(RoundParams params) {
            roundParams = params;
            return this;
        }

        /**
         * Each call builds a new object from the builder's current values, so one builder can
         * produce several option sets.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
