/*
 * Puts network or local-resource images into views and view backgrounds through Glide. One shared
 * instance holds the application context. The plain and fade overloads and displayImage all end in
 * the three-argument display. The listener overload wraps its listener in a
 * CustomBitmapLoadCallBack and hands off to the callback overload. Each view-taking entry first
 * checks the context with canLoad and drops the call for a finishing or destroyed activity;
 * placeholders are resource ids, with 0 for none.
 */
package com.app.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;

import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.FoundationContextHolder;

/**
 * Loads network images into views, by Glide. A placeholder resource of 0 means none.
 */
public class ImageLoader {

    /** Told when the bitmap of a display call has loaded. */
    public static abstract class CustomBitmapLoadCallBack {
        /**
         * Called on the main thread after the target has already set the bitmap on the view.
         */
        public abstract void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        /**
         * Empty by default; it also fires, with the empty url, when the url is empty.
         */
        public void onLoadingFailed(String imageUri, View view) {
        }
    }

    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        // Keeps the application context when there is one, so the shared instance does not hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(FoundationContextHolder.getContext());
        }
        return instance;
    }

    /**
     * The context is not used; every caller gets the one instance built from the app-wide context.
     */
    public static ImageLoader getInstance(Context context) {
        return getInstance();
    }

    public void display(ImageView imageView, String url) {
        display(imageView, url, 0);
    }

    /** As display with a placeholder; fade is the older callers' wish for a fade-in, which this loader does not draw. */
    public void display(ImageView imageView, String url, int placeholder, boolean fade) {
        display(imageView, url, placeholder);
    }

    public void display(ImageView imageView, String url, int placeholder) {
        // A null view or a closing activity returns before anything else, so not even the
        // placeholder is shown.
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        if (url.startsWith("local://drawable/")) {
            int id = context.getResources().getIdentifier(url.substring("local://drawable/".length()), "drawable", context.getPackageName());
            imageView.setImageResource(id != 0 ? id : placeholder);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);
        if (placeholder != 0) {
            // The one resource serves both while loading and when the load fails.
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    public void display(final ImageView imageView, final String url, final int placeholder, final CustomBitmapLoadCallBack callBack) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        // Set before the empty-url check, so an empty url still leaves the placeholder in view.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            if (callBack != null) {
                callBack.onLoadingFailed(url, imageView);
            }
            return;
        }
        // asBitmap with SIZE_ORIGINAL asks for the full-size bitmap rather than one scaled to the
        // view, so the callback gets the whole picture.
        Glide.with(imageView.getContext()).asBitmap().load(url).placeholder(placeholder).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The custom target replaces Glide's default view handling, so it must set the
                // bitmap itself before telling the callback.
                imageView.setImageBitmap(resource);
                if (callBack != null) {
                    callBack.onLoadingComplete(url, imageView, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.onLoadingFailed(url, imageView);
                }
            }

            @Override
            protected void onResourceCleared(Drawable placeholderDrawable) {
                // When Glide clears this request, for example when the view gets a new load, the
                // view falls back to the placeholder drawable.
                imageView.setImageDrawable(placeholderDrawable);
            }
        });
    }

    /** display with a listener that hears the start, the end or the failure of the load. */
    public void display(final ImageView imageView, final String url, final int placeholder, final ImageLoadingListener listener) {
        if (listener != null) {
            // Started is reported before display's checks, so a null view or a closing activity
            // hears a start with no end.
            listener.onLoadingStarted(url, imageView);
        }
        display(imageView, url, placeholder, new CustomBitmapLoadCallBack() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (listener != null) {
                    listener.onLoadingComplete(imageUri, view, bitmap);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                if (listener != null) {
                    // No cause is passed to the failure reason.
                    listener.onLoadingFailed(imageUri, view, new FailReason(null));
                }
            }
        });
    }

    /** display with the options' loading image as placeholder. */
    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        // Null options mean no placeholder.
        display(imageView, url, options == null ? 0 : options.getImageResOnLoading());
    }

    /**
     * Loads url as the view's background; placeholder (0 for none) stands in while loading when
     * showPlaceholderFirst, and whenever the load fails.
     */
    public void displayBackground(final View view, String url, final int placeholder, boolean showPlaceholderFirst) {
        if (view == null || !canLoad(view.getContext())) {
            return;
        }
        // For example, with a placeholder set and an empty url, the placeholder becomes the
        // background and the method returns. With a url and showPlaceholderFirst false, the old
        // background stays until the load ends.
        if (placeholder != 0 && (showPlaceholderFirst || TextUtils.isEmpty(url))) {
            view.setBackgroundResource(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A CustomTarget made without sizes asks for the original size and is not tied to the
        // view, so the drawable is placed by hand.
        Glide.with(view.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (placeholder != 0) {
                    view.setBackgroundResource(placeholder);
                }
            }

            // Nothing is undone on clear, so the last background stays.
            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {
            }
        });
    }

    public static void displayWithGlide(Context context, ImageView imageView, String url) {
        displayWithGlide(context, imageView, url, 0);
    }

    /** Glide load that also plays animated images (gif/webp). */
    public static void displayWithGlide(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null || context == null || !canLoad(context)) {
            return;
        }
        // Glide follows the given context's lifecycle here, not the view's.
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    /** Glide refuses a destroyed activity. */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Application or service contexts always pass; only an activity can be turned away.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
