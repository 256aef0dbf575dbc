package ctrip.business.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import ctrip.business.share.CTShareModel;

/**
 * What the share module needs from the host app (IM contacts, promotions, image loading, opening
 * URLs), given by the host's IShareConfigSource.
 */
public class CTShareConfig {
    private static final CTShareConfig instance = new CTShareConfig();

    private IShareConfigSource shareConfigSource;

    public static CTShareConfig getInstance() {
        return instance;
    }

    public void setShareConfigSource(IShareConfigSource shareConfigSource) {
        this.shareConfigSource = shareConfigSource;
    }

    public IShareConfigSource getShareConfigSource() {
        return shareConfigSource;
    }

    public interface IShareConfigSource {
        boolean isIMUser();

        /**
         * The latest IM conversations as JSON, at most sizeLimit of them; null when there are none.
         */
        JSONArray getIMList(int sizeLimit);

        void doIMOnClick(Context context, CTShareModel shareModel, CTIMShareResultListener resultListener, String conversations);

        void doCustomOnClick(Context context, String url);

        JSONObject getPromoFromMobileConfig();

        void displayImage(String photoUrl, ImageView preview);

        void displayImage(String url, ImageView imageView, CTShareImageLoader.ImageLoaderOptions options, CTShareImageLoader.Callback callback);

        void loadBitmap(String url, ImageLoadListener listener);

        void fetchToDiskCache(String url, ImageDownloadListener imageDownloadListener);
    }

    /**
     * Whether a share to IM went through.
     */
    public interface CTIMShareResultListener {
        void onIMShareResult(boolean success);
    }

    public interface ImageLoadListener {
        void onLoadingStarted(String imageUri, ImageView view);

        void onLoadingFailed(String imageUri, ImageView view, Throwable failReason);

        void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage);
    }

    public interface ImageDownloadListener {
        void onSuccess(File file);

        void onFail(Throwable throwable);
    }
}
