/*
 * Receives the folder list from AlbumTask, with the all-media entry first.
 */
package ctrip.business.pic.album.task;

import androidx.annotation.Nullable;

import ctrip.business.pic.album.model.AlbumInfo;

import java.util.LinkedList;

public interface IAlbumTaskCallback {
    void postAlbumList(@Nullable LinkedList<AlbumInfo> list);
}
