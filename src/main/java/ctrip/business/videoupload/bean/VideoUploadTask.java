/*
 * Holds the settings of one upload and lazily reads four values of the source video. The getters
 * for duration, width, height and bitrate each call readMetadata first. readMetadata is
 * synchronized and guarded by metadataRead, so the values are filled once and are not re-read if
 * filePath changes later.
 */
package ctrip.business.videoupload.bean;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * One file to upload and how: the business and channel it belongs to, limits, resolution and
 * auth. The source's duration, size and bitrate are read from the file once, when first asked.
 */
public class VideoUploadTask {
    public String bizType;
    public String channel;
    public String filePath;
    public long maxUploadSize;
    public VideoResolution videoResolution;
    public boolean syncStandardize;
    public boolean withoutCompress;
    public boolean withOutAuthCheck;
    public String auth;

    private boolean compressed;
    /**
     * Set on the first read, before the file checks. A missing path or a failing read therefore
     * leaves all four values at 0 and is not tried again.
     */
    private boolean metadataRead;
    private long fileLength;
    private int originalWidth;
    private int originalHeight;
    private int originalBitrate;

    public VideoUploadTask(String bizType, String channel, String filePath, long maxUploadSize) {
        this.bizType = bizType;
        this.channel = channel;
        this.filePath = filePath;
        this.maxUploadSize = maxUploadSize;
    }

    public String getChannel() {
        return channel;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * Duration of the source video in milliseconds; 0 when unreadable.
     */
    public long getFileLength() {
        readMetadata();
        return fileLength;
    }

    public int getOriginalWidth() {
        readMetadata();
        return originalWidth;
    }

    public int getOriginalHeight() {
        readMetadata();
        return originalHeight;
    }

    public int getOriginalBitrate() {
        readMetadata();
        return originalBitrate;
    }

    /**
     * Every getter goes through this lock. So a thread that did not read the file still sees the
     * values written by the thread that did.
     */
    private synchronized void readMetadata() {
        if (metadataRead) {
            return;
        }
        // This is marked before the work. A second caller waiting on the lock then returns at once
        // instead of opening the file again.
        metadataRead = true;
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // If setDataSource throws, all four values stay 0. parse turns a null, empty or
            // non-numeric value into 0.
            fileLength = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            originalWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            originalHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            originalBitrate = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception ignored) {
        } finally {
            try {
                // Released in finally so the retriever is freed even after a failed read. An error
                // from release itself is swallowed.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        try {
            // The value is trimmed before parsing, so " 1200 " gives 1200. "12.5" throws
            // NumberFormatException and gives 0.
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
