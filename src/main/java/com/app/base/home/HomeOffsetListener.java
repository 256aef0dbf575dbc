package com.app.base.home;

/**
 * A home child page told how far the home header has scrolled.
 */
public interface HomeOffsetListener {
    void onHomeOffset(int totalVerticalOffsetRange, int verticalOffset);
}
