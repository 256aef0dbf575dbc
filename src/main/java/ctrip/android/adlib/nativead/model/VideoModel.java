package ctrip.android.adlib.nativead.model;

/**
 * The video of an ad: its address, size, length and place.
 */
public class VideoModel extends BaseModel {
    public String videoUrl;
    public String md5;
    public double videoSize;
    public float duration;
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
}
