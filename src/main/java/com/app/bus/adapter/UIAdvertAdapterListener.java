/*
 * Builds one page view per advert for a pager callback: each page is an ImageView that stretches
 * the advert image to fill it, shows a default drawable while loading, and passes taps to
 * onPageClick with the advert and its position. If a load-completed listener is registered before
 * a page is built, that page's image load uses an ImageSizeListener, which reports the loaded
 * bitmap's width and height to it. onPageClick is empty here and is the hook a subclass can
 * override to act on taps.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.base.dialog.ViewPagerCallBackAdapter;
import com.app.base.model.AdInfo;
import com.app.base.utils.ImageLoader;
import com.app.main.R;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class UIAdvertAdapterListener extends ViewPagerCallBackAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Checked when each page is built and again when its image finishes; a page built while this
     * is null never reports its size, even if a listener is set later.
     */
    private LoadCompletedListener onLoadCompletedListener;

    public interface LoadCompletedListener {
        /**
         * Receives the loaded bitmap's size in pixels, or 0 and 0 when no bitmap was delivered.
         */
        public void onLoadAdviewCompleted(int width, int height);
    }

    protected Context mContext;

    /* Reports the loaded image size to the load-completed listener. */
    public class ImageSizeListener implements ImageLoadingListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override // com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        private ImageSizeListener() {
        }

        @Override // com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (!PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 14614, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                AppMethodBeat.i(185036);
                // Any exception thrown while reading the bitmap or inside the listener is caught
                // here, so it never propagates back into the image loader's callback.
                try {
                    if (UIAdvertAdapterListener.this.onLoadCompletedListener != null) {
                        int imgWidth = 0;
                        int imgHeight = 0;
                        // A null bitmap still triggers the callback, with both sizes left at 0.
                        if (loadedImage != null) {
                            imgWidth = loadedImage.getWidth();
                            imgHeight = loadedImage.getHeight();
                        }
                        UIAdvertAdapterListener.this.onLoadCompletedListener.onLoadAdviewCompleted(imgWidth, imgHeight);
                    }
                } catch (Exception e) {
                }
                AppMethodBeat.o(185036);
            }
        }

        @Override // com.ctrip.android.asyncimageloader.core.listener.ImageLoadingListener
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    public UIAdvertAdapterListener(Context context) {
        this.mContext = context;
    }

    @Override // com.app.base.dialog.ViewPagerCallBackAdapter
    public View getView(Object info, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 14612, new Class[]{Object.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(185246);
        // Casts the pager's item to AdInfo, so every item passed here must be an AdInfo or a
        // ClassCastException is thrown.
        View adview = getView((AdInfo) info, position);
        AppMethodBeat.o(185246);
        return adview;
    }

    public void setOnLoadCompletedListener(LoadCompletedListener loadCompletedListener) {
        this.onLoadCompletedListener = loadCompletedListener;
    }

    /**
     * Creates a new ImageView on every call; nothing is cached or recycled between pages.
     */
    public View getView(final AdInfo adInfo, final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adInfo, new Integer(position)}, this, changeQuickRedirect, false, 14611, new Class[]{AdInfo.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(185238);
        // adInfo must be non-null, since its image URL is read before anything else.
        String imageUrl = adInfo.getImgUrl();
        ImageView imageview = new ImageView(this.mContext);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        // Without a listener there is no one to report the size to, so the plain display overload
        // is used.
        if (this.onLoadCompletedListener == null) {
            ImageLoader.getInstance(this.mContext).display(imageview, imageUrl, R.drawable.bus_bg_advert_default);
        } else {
            ImageLoader.getInstance(this.mContext).display(imageview, imageUrl, R.drawable.bus_bg_advert_default, new ImageSizeListener());
        }
        // The handler captures the final adInfo and position, so each page reports the values it
        // was built with.
        imageview.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14613, new Class[]{View.class}, Void.TYPE).isSupported) {
                    AppMethodBeat.i(133117);
                    UIAdvertAdapterListener.this.onPageClick(adInfo, position);
                    AppMethodBeat.o(133117);
                }
            }
        });
        AppMethodBeat.o(185238);
        return imageview;
    }

    /**
     * Called on every page tap with that page's advert and position; it does nothing here.
     */
    public void onPageClick(AdInfo info, int position) {
    }
}
