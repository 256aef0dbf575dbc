/*
 * A bean with getters and setters for one video. Every field keeps its default, 0 or null, until
 * its setter is called.
 */
package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * A video of the device's media store.
 */
public class VideoInfo implements Serializable {
    private long id;
    private String videoPath;
    private String album;
    private String mimeType;
    private long duration;
    /**
     * Stored as a long, so sizes above the int range still fit.
     */
    private long size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * In milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Pass milliseconds, the unit getDuration promises its readers.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
