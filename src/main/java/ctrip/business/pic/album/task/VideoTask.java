/*
 * Loads one page of an album's videos from the media store and hands the list, with the count the
 * query returns, to a callback on the UI thread; rows without a file path are dropped.
 */
package ctrip.business.pic.album.task;

import android.content.Context;
import android.provider.MediaStore;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.LinkedList;

/**
 * Loads one page of an album's videos from the media store.
 */
public class VideoTask {

    /**
     * The columns read for each row below; a column the row handler reads must be listed here.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE};

    public void loadVideos(AlbumConfig config, Context context, int page, int albumId, final IVideoTaskCallback callback) {
        final LinkedList<VideoInfo> list = new LinkedList<>();
        // Without a context no query runs, so count is 0 and the callback still gets an empty
        // list; config is not read.
        final int count = context == null ? 0 : MediaQuery.query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Video.Media.BUCKET_ID, albumId, page, cursor -> {
                    VideoInfo info = new VideoInfo();
                    info.setId(MediaQuery.number(cursor, MediaStore.Video.Media._ID));
                    info.setVideoPath(MediaQuery.string(cursor, MediaStore.Video.Media.DATA));
                    info.setAlbum(MediaQuery.string(cursor, MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    info.setMimeType(MediaQuery.string(cursor, MediaStore.Video.Media.MIME_TYPE));
                    info.setDuration(MediaQuery.number(cursor, MediaStore.Video.Media.DURATION));
                    info.setSize(MediaQuery.number(cursor, MediaStore.Video.Media.SIZE));
                    // A row with no path is skipped, so the list can be shorter than the rows
                    // read.
                    if (info.getVideoPath() != null) {
                        list.add(info);
                    }
                });
        // With a null callback the loaded page is simply discarded.
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.postVideoList(list, count));
        }
    }
}
