package com.app.base.interfaces;

import android.view.View;

/**
 * Told each time a scrolling view's offsets change, with the new and the old offsets.
 */
public interface OnScrollListener {
    void onScroll(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
