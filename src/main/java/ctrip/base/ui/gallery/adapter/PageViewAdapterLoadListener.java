/*
 * Handles the outcome of one gallery page's image load. Each callback first unregisters the load
 * from the adapter's image-loader manager, using the URL captured at construction. On success the
 * bitmap goes to the second image view, and also to the photo view unless its type tag says a big
 * image is already there; both are skipped when the tag marks the error image. When
 * isBarCodeUserAble is set, the load then ends through adapter.finishLoadImage, possibly after a
 * super-resolution pass whose callbacks post back to the UI thread. On failure finishLoadImage is
 * called only when that flag is set.
 */
package ctrip.base.ui.gallery.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.main.R;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.UpDownRelativeLayout;
import ctrip.base.ui.gallery.hiai.ImageResultListener;
import ctrip.base.ui.gallery.hiai.VersionBaseUtils;
import ctrip.base.ui.gallery.uk.co.senab.photoview.PhotoView;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class PageViewAdapterLoadListener implements ImageLoadListener {
    final PageViewAdapter adapter;
    final boolean isBarCodeUserAble;
    final ImageView secondImage;
    final PhotoView imageView;
    final ProgressBar progressBar;
    final View loadErrorView;
    /**
     * Used as the manager key instead of the url argument the callbacks receive.
     */
    final String loadImageUrl;
    final UpDownRelativeLayout rootView;
    final ImageItem imageItem;
    /**
     * Passed through unchanged to setGalleryHiai and finishLoadImage.
     */
    final long startLoadTime;

    PageViewAdapterLoadListener(PageViewAdapter pageViewAdapter, String loadImageUrl, boolean isBarCodeUserAble, UpDownRelativeLayout upDownRelativeLayout, PhotoView photoView, ImageView imageView, ProgressBar progressBar, View loadErrorView, ImageItem imageItem, long startLoadTime) {
        this.adapter = pageViewAdapter;
        this.loadImageUrl = loadImageUrl;
        this.isBarCodeUserAble = isBarCodeUserAble;
        this.rootView = upDownRelativeLayout;
        this.imageView = photoView;
        this.secondImage = imageView;
        this.progressBar = progressBar;
        this.loadErrorView = loadErrorView;
        this.imageItem = imageItem;
        this.startLoadTime = startLoadTime;
    }

    @Override
    public void onLoadingStarted(String url, ImageView view) {
    }

    @Override
    public void onLoadingComplete(String url, ImageView view, final Bitmap bitmap) {
        AppMethodBeat.i(182788);
        // The load has ended, so its DataSource no longer needs to be tracked for
        // stopAllImageLoader.
        this.adapter.mImageLoaderManager.removeDataSource(this.loadImageUrl);
        // String.valueOf turns a missing tag into "null", so no null check is needed. When the
        // view is marked as showing the error image, the bitmap is not shown at all.
        if (!"erro_image_tag".equals(String.valueOf(this.imageView.getTag(R.id.load_image_type)))) {
            this.secondImage.setImageBitmap(bitmap);
            // A big image already in the photo view is kept. Otherwise the view takes this bitmap
            // and is tagged small.
            if (!"big_image_tag".equals(String.valueOf(this.imageView.getTag(R.id.load_image_type)))) {
                this.imageView.setTag(R.id.load_image_type, "small_image_tag");
                this.imageView.setImageBitmap(bitmap);
            }
        }
        // Without the flag, onLoadingComplete ends here and finishLoadImage is not called.
        if (this.isBarCodeUserAble) {
            boolean sizeSupported = true;
            // A null bitmap, or a size VersionBaseUtils rejects, skips super-resolution and
            // finishes with the plain overload below.
            if (bitmap == null || !VersionBaseUtils.isImageSizeSupport(bitmap.getWidth(), bitmap.getHeight())) {
                sizeSupported = false;
            }
            if (sizeSupported) {
                // Run super-resolution on the loaded bitmap before finishing the load
                VersionBaseUtils.startSR(bitmap, new ImageResultListener() {

                    @Override
                    public void success(final ImageResult imageResult) {
                        AppMethodBeat.i(182757);
                        // View updates from the result listener are posted to the UI thread rather
                        // than run on the listener's thread.
                        ThreadUtils.runOnUiThread(new Runnable() {

                            public void run() {
                                AppMethodBeat.i(182733);
                                PageViewAdapter pageViewAdapter = PageViewAdapterLoadListener.this.adapter;
                                // Records the successful pass before handing the enhanced bitmap
                                // from imageResult to finishLoadImage.
                                pageViewAdapter.setGalleryHiai(true, imageItem.largeUrl, "", true, imageItem.smallUrl, bitmap, startLoadTime);
                                PageViewAdapterLoadListener.this.adapter.finishLoadImage(imageResult.getBitmap(), rootView, imageView, secondImage, progressBar, loadErrorView, imageItem);
                                AppMethodBeat.o(182733);
                            }
                        });
                        AppMethodBeat.o(182757);
                    }

                    @Override
                    public void failed(final String msg) {
                        AppMethodBeat.i(182763);
                        ThreadUtils.runOnUiThread(new Runnable() {

                            public void run() {
                                AppMethodBeat.i(182745);
                                // A message of "0" is not recorded; any other message goes to
                                // setGalleryHiai as the failure reason.
                                if (!"0".equals(msg)) {
                                    PageViewAdapter pageViewAdapter = PageViewAdapterLoadListener.this.adapter;
                                    pageViewAdapter.setGalleryHiai(false, imageItem.largeUrl, msg, true, imageItem.smallUrl, bitmap, startLoadTime);
                                }
                                // In both cases the load finishes with the overload that takes no
                                // bitmap, the same one used when super-resolution is skipped.
                                PageViewAdapterLoadListener.this.adapter.finishLoadImage(rootView, imageView, secondImage, progressBar, loadErrorView, imageItem, startLoadTime);
                                AppMethodBeat.o(182745);
                            }
                        });
                        AppMethodBeat.o(182763);
                    }
                });
            } else {
                this.adapter.finishLoadImage(this.rootView, this.imageView, this.secondImage, this.progressBar, this.loadErrorView, this.imageItem, this.startLoadTime);
            }
        }
        AppMethodBeat.o(182788);
    }

    @Override
    public void onLoadingFailed(String url, ImageView view, Throwable throwable) {
        AppMethodBeat.i(182783);
        // As on success, the DataSource is dropped from the manager before anything else.
        this.adapter.mImageLoaderManager.removeDataSource(this.loadImageUrl);
        if (this.isBarCodeUserAble) {
            this.adapter.finishLoadImage(this.rootView, this.imageView, this.secondImage, this.progressBar, this.loadErrorView, this.imageItem, this.startLoadTime);
        }
        AppMethodBeat.o(182783);
    }
}
