package com.app.base.interfaces;

import android.view.View;

/**
 * Told when a scroll view's position changes, with the new and the old offsets.
 */
public interface OnScrollListener {
    void onScroll(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
