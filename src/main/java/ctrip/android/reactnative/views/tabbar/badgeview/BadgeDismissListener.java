package ctrip.android.reactnative.views.tabbar.badgeview;

public interface BadgeDismissListener {

    /** The user dragged away the badge of the tab at position. */
    void onDismiss(int position);
}
