package ctrip.android.imkit.widget.customai;

/**
 * Taps on the chat's announcement bar: closing it, or opening the announcements.
 */
public interface OnAnnounceClick {
    void onClickClose();

    void onClickItem();
}
