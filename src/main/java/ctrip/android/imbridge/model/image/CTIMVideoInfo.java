package ctrip.android.imbridge.model.image;

/**
 * A video picked or recorded for a chat: its file, cover image and length in seconds.
 */
public class CTIMVideoInfo {
    public String videoPath;
    public String coverPath;
    public long duration;
}
