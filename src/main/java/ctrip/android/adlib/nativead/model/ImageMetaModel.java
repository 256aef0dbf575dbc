package ctrip.android.adlib.nativead.model;

/**
 * One image of an ad: its address, type, size and place.
 */
public class ImageMetaModel extends BaseModel {
    public String imageUrl;
    public String imageType;
    public String md5;
    public double imageSize;
    public String backgroundColor;
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
}
