package ctrip.business.pic.album.task;

import androidx.annotation.Nullable;

import ctrip.business.pic.album.model.ImageInfo;

import java.util.LinkedList;

public interface IImageTaskCallback {
    /**
     * One page of images and the number of images in the album.
     */
    void postImageList(@Nullable LinkedList<ImageInfo> list, int count);
}
