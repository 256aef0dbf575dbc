package com.ctrip.android.asyncimageloader.core;

/**
 * The shared image loader; it is configured once.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * Takes the configuration; later calls are ignored.
     */
    public synchronized void init(ImageLoaderConfiguration config) {
        if (configuration == null) {
            configuration = config;
        }
    }

    public synchronized boolean isInited() {
        return configuration != null;
    }

    public synchronized ImageLoaderConfiguration getConfiguration() {
        return configuration;
    }
}
