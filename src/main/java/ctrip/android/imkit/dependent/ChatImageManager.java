/*
 * Opens one picture from a chat's list through ChatH5Util, after logging the gallery action with
 * the caller's trace data.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import ctrip.android.imbridge.model.image.CTIMImageInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

/**
 * Pictures of a chat shown large.
 */
public class ChatImageManager {

    /**
     * Shows picture index of images (its address, or its local file before upload).
     */
    public static void showImagesGallery(Activity activity, List<CTIMImageInfo> images, int index, Map<String, Object> trace) {
        // A null activity, list or entry, or an index outside 0..size-1, returns before anything
        // is logged.
        if (activity == null || images == null || index < 0 || index >= images.size() || images.get(index) == null) {
            return;
        }
        IMActionLogUtil.logCode("c_im_image_gallery", trace);
        CTIMImageInfo image = images.get(index);
        String url = !TextUtils.isEmpty(image.url) ? image.url : (TextUtils.isEmpty(image.localPath) ? null : "file://" + image.localPath);
        // With neither address present nothing opens, although the log call above has already run.
        if (url != null) {
            ChatH5Util.openUrl(activity, url, null);
        }
    }
}
