package ctrip.base.ui.gallery.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.main.R;

import java.util.HashMap;
import java.util.Map;

import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.UpDownRelativeLayout;
import ctrip.base.ui.gallery.uk.co.senab.photoview.PhotoView;
import ctrip.foundation.util.UBTLogUtil;

/**
 * The gallery pages' image loading: the loads in flight, how a finished load shows, and the
 * super-resolution log.
 */
public class PageViewAdapter {

    final PageViewAdapterImageLoaderManager mImageLoaderManager = new PageViewAdapterImageLoaderManager();

    /**
     * Logs a super-resolution run: whether it worked, the image, the failure message and how long
     * from the start of the load.
     */
    public void setGalleryHiai(boolean success, String largeUrl, String message, boolean isSmallImage, String smallUrl, Bitmap bitmap, long startLoadTime) {
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("success", success);
        logMap.put("largeUrl", largeUrl);
        logMap.put("smallUrl", smallUrl);
        logMap.put("message", message);
        logMap.put("isSmallImage", isSmallImage);
        if (bitmap != null) {
            logMap.put("width", bitmap.getWidth());
            logMap.put("height", bitmap.getHeight());
        }
        UBTLogUtil.logMetric("o_gallery_hiai", (System.currentTimeMillis() - startLoadTime) / 1000f, logMap);
    }

    /**
     * Shows the sharpened image as the page's big image.
     */
    public void finishLoadImage(Bitmap bitmap, UpDownRelativeLayout rootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErrorView, ImageItem imageItem) {
        progressBar.setVisibility(View.GONE);
        if (bitmap == null) {
            loadErrorView.setVisibility(imageView.getDrawable() == null ? View.VISIBLE : View.GONE);
            return;
        }
        loadErrorView.setVisibility(View.GONE);
        imageView.setTag(R.id.load_image_type, "big_image_tag");
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Ends a load: the spinner goes, and the error view shows when the page got no image.
     */
    public void finishLoadImage(UpDownRelativeLayout rootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErrorView, ImageItem imageItem, long startLoadTime) {
        progressBar.setVisibility(View.GONE);
        loadErrorView.setVisibility(imageView.getDrawable() == null ? View.VISIBLE : View.GONE);
    }
}
