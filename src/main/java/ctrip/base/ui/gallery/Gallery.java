package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ctrip.business.share.CTShare;

import org.json.JSONArray;

/**
 * Opens the photo detail page and holds what its share and close actions use.
 */
public class Gallery {

    public static CTShare.CTShareDataSourceListener nativeShareDataSourceListener;
    public static JSONArray hybridShareDataList;
    public static String galleryBusinessCode;

    /**
     * Shows the option's pictures from option.position; closeListener (may be null) is told when
     * the page closes. Nothing opens without an activity or pictures.
     */
    public static void openPhotoViewDetailPage(Activity activity, PhotoViewDetailOption option, GalleryHelper.CloseCalleryListener closeListener) {
        if (activity == null || option == null || option.images == null || option.images.isEmpty()) {
            return;
        }
        galleryBusinessCode = option.businessCode;
        hybridShareDataList = null;
        if (!TextUtils.isEmpty(option.shareDataListString)) {
            try {
                hybridShareDataList = new JSONArray(option.shareDataListString);
            } catch (Exception e) {
                hybridShareDataList = null;
            }
        }
        GalleryHelper.setCloseCalleryListener(closeListener);
        Intent intent = new Intent(activity, PhotoViewDetailActivity.class);
        intent.putExtra(PhotoViewDetailActivity.OPTION_KEY, option);
        activity.startActivity(intent);
    }
}
