package ctrip.base.ui.gallery;

import java.io.Serializable;

/**
 * One picture of the gallery: the full-size and the thumbnail address, with its caption.
 */
public class ImageItem implements Serializable {
    public String largeUrl;
    public String smallUrl;
    public String name;
    public String description;
}
