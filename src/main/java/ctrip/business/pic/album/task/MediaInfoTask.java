/*
 * Reads image rows, video rows, or both into one list of MediaInfo. Each query is sorted newest
 * first only within itself, so the merged list is sorted again. The result reaches the callback on
 * the calling thread.
 */
package ctrip.business.pic.album.task;

import android.content.Context;
import android.provider.MediaStore;

import ctrip.business.pic.album.model.MediaInfo;

import java.util.Collections;
import java.util.LinkedList;

/**
 * Lists the media store's images (TYPE_IMAGE), videos (TYPE_VIDEO) or both (any other type),
 * newest first.
 */
public class MediaInfoTask {

    /**
     * Any type other than these two, such as 0 or 3, reads both images and videos.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public void getMediaInfoList(Context context, int type, IMediaTaskCallback callback) {
        final LinkedList<MediaInfo> list = new LinkedList<>();
        // A null context skips both queries, and an empty list is still delivered.
        if (context != null) {
            // TYPE_VIDEO skips images here and TYPE_IMAGE skips videos below. Any other value
            // passes both checks.
            if (type != TYPE_VIDEO) {
                read(context, false, list);
            }
            if (type != TYPE_IMAGE) {
                read(context, true, list);
            }
            // Sorts by dateAdded, descending. Collections.sort is stable, so when an image and a
            // video share a dateAdded the image stays first, since images are read first.
            Collections.sort(list, (a, b) -> Long.compare(b.dateAdded, a.dateAdded));
        }
        if (callback != null) {
            callback.postMediaList(list);
        }
    }

    private void read(Context context, final boolean isVideo, final LinkedList<MediaInfo> list) {
        // The image columns leave out duration, which images do not have.
        String[] projection = isVideo
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED};
        // Bucket id 0 and page -1 read every row with no bucket filter. The row count that query
        // returns is not used here.
        MediaQuery.query(context, isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "bucket_id", 0, -1, cursor -> {
                    MediaInfo info = new MediaInfo();
                    info.id = MediaQuery.number(cursor, MediaStore.MediaColumns._ID);
                    info.path = MediaQuery.string(cursor, MediaStore.MediaColumns.DATA);
                    info.mimeType = MediaQuery.string(cursor, MediaStore.MediaColumns.MIME_TYPE);
                    info.isVideo = isVideo;
                    // Images get duration 0.
                    info.duration = isVideo ? MediaQuery.number(cursor, MediaStore.Video.Media.DURATION) : 0;
                    info.dateAdded = MediaQuery.number(cursor, MediaStore.MediaColumns.DATE_ADDED);
                    // Rows without a path are left out of the list.
                    if (info.path != null) {
                        list.add(info);
                    }
                });
    }
}
