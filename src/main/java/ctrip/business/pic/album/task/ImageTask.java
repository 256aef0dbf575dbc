/*
 * Queries images, in one bucket or in all of them, and reads one 50-row page into ImageInfo
 * objects. The query runs on the calling thread. The page and the total number of matching rows
 * are then posted to the callback on the UI thread.
 */
package ctrip.business.pic.album.task;

import android.content.Context;
import android.provider.MediaStore;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImageInfo;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.LinkedList;

/**
 * Loads one page of an album's images from the media store.
 */
public class ImageTask {

    /**
     * MediaQuery gives null or 0 for any of these columns that the provider lacks.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE};

    public void load(AlbumConfig config, Context context, int page, int albumId, final IImageTaskCallback callback) {
        final LinkedList<ImageInfo> list = new LinkedList<>();
        // albumId 0 means all buckets. Page p covers rows p*50 to p*50+49, so page 2 gives rows
        // 100 to 149. count is the number of all matching rows, not the page length, so the caller
        // can tell when paging is done.
        final int count = context == null ? 0 : MediaQuery.query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.BUCKET_ID, albumId, page, cursor -> {
                    ImageInfo info = new ImageInfo();
                    info.id = MediaQuery.number(cursor, MediaStore.Images.Media._ID);
                    info.imagePath = MediaQuery.string(cursor, MediaStore.Images.Media.DATA);
                    info.album = MediaQuery.string(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    info.mimeType = MediaQuery.string(cursor, MediaStore.Images.Media.MIME_TYPE);
                    info.size = MediaQuery.number(cursor, MediaStore.Images.Media.SIZE);
                    // Rows without a path are skipped. A page can then hold fewer items than the
                    // rows read, while count still includes those rows.
                    if (info.imagePath != null) {
                        list.add(info);
                    }
                });
        if (callback != null) {
            // Both values are final, so the lambda that runs later on the UI thread can capture
            // them.
            ThreadUtils.runOnUiThread(() -> callback.postImageList(list, count));
        }
    }
}
