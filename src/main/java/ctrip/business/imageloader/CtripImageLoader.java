/*
 * A process-wide singleton that turns the app's DisplayImageOptions into Glide requests. Every
 * entry point resolves its options, rewrites http URLs to https when the config asks, and builds
 * RequestOptions for caching, decode format, placeholders and corners. displayImage and loadBitmap
 * start Glide inside ThreadUtils.runOnUiThread and report through listeners. loadBitmapSync blocks
 * its caller, and fetchToDiskCache downloads on a background thread. lazyInit is optional: without
 * it, the foundation's context and built-in defaults are used.
 */
package ctrip.business.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Loads images by URL, into views or as bitmaps, with memory and disk caching (on Glide).
 */
public class CtripImageLoader {
    /**
     * Created when the class loads; all callers share it and its config.
     */
    private static final CtripImageLoader instance = new CtripImageLoader();
    /**
     * Null until lazyInit; each use checks for null and falls back.
     */
    private CtripImageLoaderConfig config;

    public static CtripImageLoader getInstance() {
        return instance;
    }

    /**
     * May be called again; a later call affects only requests built afterwards.
     */
    public void lazyInit(CtripImageLoaderConfig config) {
        this.config = config;
    }

    /**
     * No AVIF decoder is registered, so AVIF images are not asked for.
     */
    public boolean isRegisterAVIfDecodingSuccess() {
        return false;
    }

    private Context context() {
        // Used where no view is at hand: loadBitmap, loadBitmapSync and fetchToDiskCache.
        return config != null ? config.context : FoundationContextHolder.getContext();
    }

    /**
     * Tries the caller's options, then the config's default, then a newly built default, so the
     * result is never null.
     */
    private DisplayImageOptions orDefault(DisplayImageOptions options) {
        if (options != null) {
            return options;
        }
        if (config != null && config.defaultDisplayImageOptions != null) {
            return config.defaultDisplayImageOptions;
        }
        return new DisplayImageOptions.Builder().build();
    }

    private String fixUrl(String url) {
        if (url != null && config != null && config.httpsMode && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    private RequestOptions requestOptions(DisplayImageOptions options) {
        // A false cache flag turns that cache off. Only RGB_565 selects the 16-bit format; any
        // other bitmap config, including null, decodes as ARGB_8888.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(!options.isCacheInMemory())
                .diskCacheStrategy(options.isCacheOnDisk() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .format(options.getBitmapConfig() == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        // For the loading, fail and empty-URL images alike, a drawable wins over a resource id,
        // and an id of 0 means none.
        if (options.getImageOnLoading() != null) {
            requestOptions = requestOptions.placeholder(options.getImageOnLoading());
        } else if (options.getImageResOnLoading() != 0) {
            requestOptions = requestOptions.placeholder(options.getImageResOnLoading());
        }
        if (options.getImageOnFail() != null) {
            requestOptions = requestOptions.error(options.getImageOnFail());
        } else if (options.getImageResOnFail() != 0) {
            requestOptions = requestOptions.error(options.getImageResOnFail());
        }
        if (options.getImageForEmptyUri() != null) {
            // Glide shows the fallback when the model is null, that is, when the URL is null.
            requestOptions = requestOptions.fallback(options.getImageForEmptyUri());
        } else if (options.getImageResForEmptyUri() != 0) {
            requestOptions = requestOptions.fallback(options.getImageResForEmptyUri());
        }
        RoundParams roundParams = options.getRoundParams();
        // Corners apply only for a positive radius, and both top corners always use that radius.
        if (roundParams != null && roundParams.getRadius() > 0) {
            float radius = roundParams.getRadius();
            // If both bottom corners equal the radius, all four match and the int-cast
            // RoundedCorners is used (8.7 becomes 8). Otherwise the float corners go in Glide's
            // top-left, top-right, bottom-right, bottom-left order.
            if (roundParams.bottomLeft == radius && roundParams.bottomRight == radius) {
                requestOptions = requestOptions.transform(new RoundedCorners((int) radius));
            } else {
                requestOptions = requestOptions.transform(new GranularRoundedCorners(radius, radius, roundParams.bottomRight, roundParams.bottomLeft));
            }
        }
        return requestOptions;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, null, null);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options, null);
    }

    public void displayImage(String url, ImageView imageView, DrawableLoadListener listener) {
        displayImage(url, imageView, null, listener);
    }

    /**
     * Shows the image in the view. A DrawableInfoListener is also told the image's size.
     */
    public void displayImage(final String url, final ImageView imageView, DisplayImageOptions options, final DrawableLoadListener listener) {
        // A null view ends the call silently, and the listener is not told.
        if (imageView == null) {
            return;
        }
        final DisplayImageOptions displayOptions = orDefault(options);
        // The scale type, the start callback and the Glide request all run inside runOnUiThread,
        // so the view is touched on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            if (displayOptions.getScaleType() != null) {
                imageView.setScaleType(displayOptions.getScaleType());
            }
            if (listener != null) {
                listener.onLoadingStarted(url, imageView);
            }
            // into(imageView) replaces any earlier Glide request on the same view.
            RequestBuilder<Drawable> builder = Glide.with(imageView).load(fixUrl(url)).apply(requestOptions(displayOptions));
            // Cross-fades only when the fade duration is positive.
            if (displayOptions.getFadeDuration() > 0) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade(displayOptions.getFadeDuration()));
            }
            builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null) {
                        listener.onLoadingFailed(url, imageView, e);
                    }
                    // Returning false lets Glide go on to set the error drawable into the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (listener != null) {
                        // A DrawableInfoListener gets both callbacks, the plain one first. The
                        // third CtripImageInfo argument is 0 here.
                        listener.onLoadingComplete(url, imageView, resource);
                        if (listener instanceof DrawableInfoListener) {
                            ((DrawableInfoListener) listener).onLoadingComplete(url, imageView, resource,
                                    new CtripImageInfo(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), 0));
                        }
                    }
                    // False again, so Glide still sets the drawable, with any transition.
                    return false;
                }
            }).into(imageView);
        });
    }

    public void loadBitmap(String url, ImageLoadListener listener) {
        loadBitmap(url, null, null, listener);
    }

    public void loadBitmap(String url, DisplayImageOptions options, ImageLoadListener listener) {
        loadBitmap(url, null, options, listener);
    }

    /**
     * Loads the image as a bitmap and hands it to the listener; the view is only passed along.
     */
    public void loadBitmap(final String url, final ImageView imageView, DisplayImageOptions options, final ImageLoadListener listener) {
        // Options are resolved on the calling thread; the request itself starts inside
        // runOnUiThread.
        final DisplayImageOptions displayOptions = orDefault(options);
        ThreadUtils.runOnUiThread(() -> {
            if (listener != null) {
                listener.onLoadingStarted(url, imageView);
            }
            // Uses context() instead of the view, so a null imageView works and is only passed
            // back to the listener.
            Glide.with(context()).asBitmap().load(fixUrl(url)).apply(requestOptions(displayOptions))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (listener != null) {
                                listener.onLoadingComplete(url, imageView, resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (listener != null) {
                                // Glide gives only the error drawable, so the listener gets a new
                                // Exception naming the URL.
                                listener.onLoadingFailed(url, imageView, new Exception("load failed: " + url));
                            }
                        }

                        // The target holds nothing of its own, so clearing needs no work.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        });
    }

    /**
     * Loads the bitmap on the calling thread (not the main one); null when it fails.
     */
    public Bitmap loadBitmapSync(String url, DisplayImageOptions options) {
        try {
            // submit() with no size decodes at the original size, and get() blocks. Any failure,
            // including interruption or a call on the main thread, gives null.
            return Glide.with(context()).asBitmap().load(fixUrl(url)).apply(requestOptions(orDefault(options))).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the image into the disk cache on a background thread and gives the cached file.
     */
    public void fetchToDiskCache(final String url, final ImageCacheController.ImageDownloadListener listener) {
        // Runs in the background because get() blocks.
        ThreadUtils.runOnBackgroundThread(() -> {
            try {
                // downloadOnly stores the source bytes in Glide's disk cache without decoding
                // them, so no display options apply.
                File file = Glide.with(context()).downloadOnly().load(fixUrl(url)).submit().get();
                if (listener != null) {
                    listener.onSuccess(file);
                }
            } catch (Exception e) {
                // Any failure, including interruption, goes to onFail; both callbacks run on the
                // background thread.
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        });
    }
}
