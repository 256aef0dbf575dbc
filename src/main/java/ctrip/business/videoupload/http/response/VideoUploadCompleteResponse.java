package ctrip.business.videoupload.http.response;

import ctrip.foundation.ProguardKeep;

/**
 * An uploaded video as handed to the caller: its file name, the address to watch it at, its size
 * and its video and audio tracks (the video's width and height are what callers read).
 */
@ProguardKeep
public class VideoUploadCompleteResponse {
    public String file_name;
    public String url;
    public int size;
    public Video video;
    public Audio audio;

    @ProguardKeep
    public static class Video {
        public int width;
        public int height;
    }

    @ProguardKeep
    public static class Audio {
    }
}
