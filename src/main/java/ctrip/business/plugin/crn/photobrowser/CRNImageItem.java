package ctrip.business.plugin.crn.photobrowser;

import ctrip.base.ui.gallery.ImageItem;

/**
 * A picture as a CRN/H5/Flutter page describes it to the photo browser.
 */
public class CRNImageItem {
    public String imageUrl;
    public String imageThumbnailUrl;
    public String imageTitle;
    public String imageDescription;

    public ImageItem toImageItem() {
        ImageItem item = new ImageItem();
        item.largeUrl = imageUrl;
        item.smallUrl = imageThumbnailUrl != null ? imageThumbnailUrl : imageUrl;
        item.name = imageTitle;
        item.description = imageDescription;
        return item;
    }
}
