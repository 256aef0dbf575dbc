/*
 * Opens a native full-screen photo viewer for a Flutter or cross-platform request, and closes it
 * again through an event bus. open checks the request and rewrites Flutter asset paths in each
 * item. It then converts the items to gallery image items, folds the optional meta and share data
 * into a PhotoViewDetailOption, and hands that to Gallery. close holds no reference to the page it
 * shuts and only posts a close event.
 */
package ctrip.business.plugin.task;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.gallery.PhotoViewDetailOption;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.crn.module.NativePhotoBrowserModule;
import ctrip.business.plugin.crn.photobrowser.CRNImageItem;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@ProguardKeep
public class OpenNativePhotoViewDetailPageTask {

    /**
     * Posts a close event instead of finishing an activity, so it can be called without any handle
     * to the open viewer page.
     */
    public static void close() {
        AppMethodBeat.i(203005);
        CtripEventBus.post(new PhotoViewDetailActivity.CloseEvent());
        AppMethodBeat.o(203005);
    }

    private static void imageModelTrans(CRNImageItem imageItem, InvokFromPlatform invokFromPlatform) {
        AppMethodBeat.i(203007);
        // 如果是 flutter src 需要进行替换
        if (invokFromPlatform == InvokFromPlatform.FLUTTER) {
            if (imageItem.imageUrl != null && imageItem.imageUrl.startsWith("/assets")) {
                imageItem.imageUrl = "asset:///flutter_assets" + imageItem.imageUrl;
            }
            if (imageItem.imageThumbnailUrl != null && imageItem.imageThumbnailUrl.startsWith("/assets")) {
                imageItem.imageThumbnailUrl = "asset:///flutter_assets" + imageItem.imageThumbnailUrl;
            }
        }
        AppMethodBeat.o(203007);
    }

    public static void open(Activity activity, NativePhotoBrowserModule.GalleryShowParams galleryShowParams, InvokFromPlatform invokFromPlatform) {
        AppMethodBeat.i(203003);
        // A null or empty photo list logs and returns without opening the viewer. The trace exit
        // call comes before the return so each AppMethodBeat enter still has its exit.
        if (galleryShowParams == null || galleryShowParams.photoList == null || galleryShowParams.photoList.size() == 0) {
            LogUtil.e("galleryShowParams or images null");
            AppMethodBeat.o(203003);
            return;
        }
        final ArrayList<ImageItem> images = new ArrayList<>();
        for (CRNImageItem imageItem : galleryShowParams.photoList) {
            // Path rewriting has to run before toImageItem so the converted item carries the
            // rewritten URL.
            imageModelTrans(imageItem, invokFromPlatform);
            images.add(imageItem.toImageItem());
        }
        // meta may be null, so need create a new one
        NativePhotoBrowserModule.Meta meta = galleryShowParams.meta != null ? galleryShowParams.meta : new NativePhotoBrowserModule.Meta();
        String shareData = null;
        try {
            // Share data is parsed into a JSONArray and serialized back; if parsing throws, the
            // exception is printed and shareData stays null, so the viewer opens without share
            // data.
            if (galleryShowParams.shareDataList != null && galleryShowParams.shareDataList.length() > 0) {
                JSONArray array = new JSONArray(galleryShowParams.shareDataList);
                shareData = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String rightCustomImage = null;
        try {
            List<String> list = meta != null ? meta.rightCustomImageStrings : null;
            if (list != null) {
                // Only the first custom image string is used. An empty list makes get(0) throw,
                // which is caught and leaves rightCustomImage null.
                rightCustomImage = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        PhotoViewDetailOption option = new PhotoViewDetailOption();
        option.position = galleryShowParams.showPhotoIndex;
        option.businessCode = meta.businessCode;
        option.images = images;
        option.hideDownload = meta.hideSaveImageButton;
        option.pageId = meta.pageId;
        option.platform = invokFromPlatform;
        option.shareDataListString = shareData;
        option.rightCustomImageArrayStringItem = rightCustomImage;
        option.hideIndexIndicator = meta.hideIndexIndicator;
        // Only a describeStyle of exactly 1 selects EXPANDABLE; 0, 2 or any other value falls back
        // to NOMAL.
        option.describeStyle = meta.describeStyle == 1 ?
                CTVideoPlayerModel.DescribeStyleEnum.EXPANDABLE : CTVideoPlayerModel.DescribeStyleEnum.NOMAL;
        option.logExtra = meta.logExtra;
        // No result callback is passed, so this method reports nothing back once the page is
        // requested.
        Gallery.openPhotoViewDetailPage(activity, option, null);
        AppMethodBeat.o(203003);
    }

}
