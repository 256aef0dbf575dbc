/*
 * Makes one pass over every image or video row, newest first, and groups the rows by bucket id in
 * a LinkedHashMap. Folders therefore keep the order in which their newest item appeared. The "all"
 * entry goes in front, and the list reaches the callback on the calling thread.
 */
package ctrip.business.pic.album.task;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.AlbumInfo;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Lists the media store's image or video folders, newest first, after an "all" entry (id 0).
 */
public class AlbumTask {

    public void start(AlbumConfig config, Context context, boolean isVideo, IAlbumTaskCallback callback) {
        Uri uri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, "bucket_id", "bucket_display_name"};
        final LinkedHashMap<Integer, AlbumInfo> albums = new LinkedHashMap<>();
        final AlbumInfo all = new AlbumInfo();
        all.id = 0;
        // Bucket id 0 and page -1 read every row with no bucket filter. A null context skips the
        // query, so the list holds only the "all" entry, with count 0 and no cover.
        int count = context == null ? 0 : MediaQuery.query(context, uri, projection, "bucket_id", 0, -1, cursor -> {
            int bucketId = (int) MediaQuery.number(cursor, "bucket_id");
            String path = MediaQuery.string(cursor, MediaStore.MediaColumns.DATA);
            AlbumInfo album = albums.get(bucketId);
            if (album == null) {
                album = new AlbumInfo();
                album.id = bucketId;
                album.displayName = MediaQuery.string(cursor, "bucket_display_name");
                // Rows arrive newest first, so the first row seen in a bucket supplies that
                // bucket's cover.
                album.coverPath = path;
                albums.put(bucketId, album);
            }
            album.mCount++;
            if (all.coverPath == null) {
                all.coverPath = path;
            }
        });
        // Example: rows in buckets 7, 9, 7 give the folders 7 (count 2) and 9 (count 1), with
        // "all" at count 3. The list is then [all, 7, 9].
        all.mCount = count;
        LinkedList<AlbumInfo> list = new LinkedList<>(albums.values());
        list.addFirst(all);
        // With a null callback the query still runs, but its result is dropped.
        if (callback != null) {
            callback.postAlbumList(list);
        }
    }
}
