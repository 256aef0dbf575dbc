/*
 * Receives the list from MediaInfoTask. It is empty, not null, when no rows were read.
 */
package ctrip.business.pic.album.task;

import androidx.annotation.Nullable;

import ctrip.business.pic.album.model.MediaInfo;

import java.util.LinkedList;

public interface IMediaTaskCallback {
    void postMediaList(@Nullable LinkedList<MediaInfo> list);
}
