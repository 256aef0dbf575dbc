package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * An image of the device's media store.
 */
public class ImageInfo implements Serializable {
    public long id;
    public String imagePath;
    public String album;
    public String mimeType;
    public long size;
}
