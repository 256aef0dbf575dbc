package ctrip.android.imkit.widget.RCLayout;

/**
 * A chat bubble view with rounded corners whose radii can be set from code.
 */
public interface IMKitRCAttrs {
    void setTopLeftRadius(int topLeftRadius);
}
