package ctrip.android.imbridge.model.image;

/**
 * An image of a chat message: its file on the device (when picked here) or its url, and its size
 * in pixels.
 */
public class CTIMImageInfo {
    public String localPath;
    public String url;
    public int width;
    public int height;
}
