package ctrip.business.pic.album.core;

import java.io.Serializable;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;

/**
 * What the album picker shows and how it lets the user choose.
 */
public class AlbumConfig implements Serializable {

    public enum ViewMode {
        IMG,
        VIDEO,
        IMG_AND_VIDEO
    }

    public enum AlbumTheme {
        BLUE
    }

    private ViewMode viewMode = ViewMode.IMG;
    private AlbumTheme albumTheme = AlbumTheme.BLUE;
    private String finishText;
    private int maxCount = 1;
    private String buChannel;
    private boolean hideTakeVideo;
    private boolean closePermissionMicrophone;
    private boolean toMultipleVideoEditor;
    private int selectVideoLessTime;
    private int selectVideoLongTime;
    private long videoLimitSize;
    private VideoEditConfig videoEditConfig;

    public AlbumConfig showViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public AlbumConfig setAlbumTheme(AlbumTheme albumTheme) {
        this.albumTheme = albumTheme;
        return this;
    }

    public AlbumTheme getAlbumTheme() {
        return albumTheme;
    }

    public AlbumConfig setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }

    public String getFinishText() {
        return finishText;
    }

    public AlbumConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public AlbumConfig setBuChannel(String buChannel) {
        this.buChannel = buChannel;
        return this;
    }

    public String getBuChannel() {
        return buChannel;
    }

    public boolean isHideTakeVideo() {
        return hideTakeVideo;
    }

    public boolean isClosePermissionMicrophone() {
        return closePermissionMicrophone;
    }

    public boolean isToMultipleVideoEditor() {
        return toMultipleVideoEditor;
    }

    /**
     * Shortest video that may be chosen, in seconds; 0 means no limit.
     */
    public int getSelectVideoLessTime() {
        return selectVideoLessTime;
    }

    /**
     * Longest video that may be chosen, in seconds; 0 means no limit.
     */
    public int getSelectVideoLongTime() {
        return selectVideoLongTime;
    }

    /**
     * Largest video file that may be chosen, in MB; 0 means no limit.
     */
    public long getVideoLimitSize() {
        return videoLimitSize;
    }

    /**
     * How a chosen video goes on to the video editor; null when it does not.
     */
    public VideoEditConfig getVideoEditConfig() {
        return videoEditConfig;
    }
}
