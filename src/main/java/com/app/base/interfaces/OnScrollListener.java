package com.app.base.interfaces;

import android.view.View;

/**
 * Told each time a scroll view's offsets change, with the new and the old ones.
 */
public interface OnScrollListener {
    void onScroll(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
