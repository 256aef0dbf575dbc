package ctrip.business.imageloader;

import java.io.File;

/**
 * Image disk cache hooks.
 */
public class ImageCacheController {

    /**
     * Hears an image fetched into the disk cache: the cached file, or the failure.
     */
    public interface ImageDownloadListener {
        void onSuccess(File file);

        void onFail(Throwable throwable);
    }
}
