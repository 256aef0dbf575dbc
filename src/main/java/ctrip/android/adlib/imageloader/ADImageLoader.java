/*
 * Shows an image in an ImageView from memory when it can. Otherwise it decodes the image on one of
 * two worker threads, caches the bitmap under its url and sets it on the main thread. The view's
 * tag holds the url it last asked for, so a slow load that finishes after the view has asked for
 * another url is dropped instead of overwriting it.
 */
package ctrip.android.adlib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows ad images: decodes a local file or a downloaded address with BitmapFactory and keeps the
 * bitmaps in memory. A GIF shows its first frame.
 */
public class ADImageLoader {
    private static final ADImageLoader INSTANCE = new ADImageLoader();

    /**
     * The limit is in bytes because sizeOf returns each bitmap's byte count. A 256 MB heap gives a
     * 16 MB cache, beyond which the least recently used bitmaps are evicted.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ADImageLoader getInstance() {
        return INSTANCE;
    }

    public void disPlayImage(final String url, final ImageView imageView, boolean isGif) {
        if (url == null || imageView == null) {
            return;
        }
        // The tag is set before the cache check so that any pending load for an earlier url no
        // longer matches and is skipped.
        imageView.setTag(url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = decode(url);
            // A failed decode or download leaves the view as it was and caches nothing, so the
            // next call tries again.
            if (bitmap == null) {
                return;
            }
            cache.put(url, bitmap);
            mainHandler.post(() -> {
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String url) {
        // Anything not starting with http, such as a downloaded file path, is read from disk.
        // https addresses also start with http and are fetched over the network.
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
