package ctrip.foundation.videoupload;

/**
 * A video editor that re-encodes a video for upload at a bitrate and resolution; got through
 * Bus "ctmedia/getTXVideoEditor" from the media module.
 */
public interface ICTVideoUploadEditor {
    void setVideoPath(String videoPath);

    void setVideoBitrate(int bitrate);

    void setVideoGenerateListener(CTVideoGenerateListener listener);

    /**
     * Starts encoding to outputPath; resolutionType 1 = 480p, 3 = 720p, 4 = 1080p.
     */
    void generateVideo(int resolutionType, String outputPath);

    void cancel();

    void release();
}
