package ctrip.android.imbridge.model.image;

/**
 * How an IM image is scaled into its view.
 */
public enum DisplayType {
    ORIGIN
}
