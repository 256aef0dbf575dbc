package ctrip.business.pic.album.task;

import androidx.annotation.Nullable;

import ctrip.business.pic.album.model.VideoInfo;

import java.util.LinkedList;

public interface IVideoTaskCallback {
    /**
     * One page of videos and the number of videos in the album.
     */
    void postVideoList(@Nullable LinkedList<VideoInfo> list, int count);
}
