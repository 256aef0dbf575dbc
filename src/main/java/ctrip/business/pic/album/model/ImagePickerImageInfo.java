package ctrip.business.pic.album.model;

import java.io.Serializable;

/**
 * An image chosen in the album: its file, the file it was made from and the filter put on it.
 */
public class ImagePickerImageInfo implements Serializable {
    public String imagePath;
    public String originImagePath;
    public String filterName;
    public float filterStrength;
}
