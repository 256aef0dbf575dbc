package ctrip.android.reactnative.views.tabbar.view;

public interface OnTabSelectListener {

    /** The tab at index was selected, at time (ms). */
    void onTabSelect(int index, long time);

    /** Whether tapping the tab at index is kept from selecting it. */
    boolean onInterruptSelect(int index);
}
