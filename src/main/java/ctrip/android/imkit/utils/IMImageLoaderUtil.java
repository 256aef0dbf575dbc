package ctrip.android.imkit.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imbridge.callback.CTIMImageLoadCallback;
import ctrip.android.imbridge.model.image.CTIMImageDisplayOption;

/**
 * Images of the chat pages, loaded through the image helper the app registers.
 */
public class IMImageLoaderUtil {

    public static void displayCommonImg(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        CTIMHelperHolder.getImageDisplayHelper().displayCommonImage(url, imageView, 0);
    }

    public static void loadCommonBitmap(String url, ImageView imageView, CTIMImageLoadCallback callback) {
        CTIMHelperHolder.getImageDisplayHelper().loadBitmap(new CTIMImageDisplayOption(url, imageView), callback);
    }

    /**
     * A sender's avatar; isAI marks the assistant's, which loads the same way. Without a url the
     * view is cleared, so a recycled row does not keep another sender's face.
     */
    public static void displayChatAvatar(String url, ImageView imageView, boolean isAI) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        displayCommonImg(url, imageView);
    }

    public static void pauseLoad() {
        CTIMHelperHolder.getImageDisplayHelper().pauseLoad();
    }

    public static void resumeLoad() {
        CTIMHelperHolder.getImageDisplayHelper().resumeLoad();
    }

    public static boolean isInDiskCache(String url) {
        return CTIMHelperHolder.getImageDisplayHelper().isInDiskCache(url);
    }

    public static File getFileFromCache(String url) {
        return CTIMHelperHolder.getImageDisplayHelper().getFileFromCache(url);
    }
}
