/*
 * The picker reports through these methods: a chosen video or images, a cancel of either, a
 * request to record video, and a filter swapped on an image.
 */
package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

/**
 * What the album picker tells its caller.
 */
public interface AlbumCallback {
    void videoSelected(VideoInfo videoInfo);

    void imageSelected(ArrayList<ImagePickerImageInfo> images);

    void videoSelectedCancel();

    void imageSelectedCancel();

    void videoSelectedRecord();

    /**
     * Receives the image before the filter was applied and the image after it.
     */
    void imageFilterSelected(ImagePickerImageInfo oldImage, ImagePickerImageInfo newImage);
}
