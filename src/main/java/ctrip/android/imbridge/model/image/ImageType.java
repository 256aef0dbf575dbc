package ctrip.android.imbridge.model.image;

/**
 * Kind of image an IM display option loads.
 */
public enum ImageType {
    COMMON
}
