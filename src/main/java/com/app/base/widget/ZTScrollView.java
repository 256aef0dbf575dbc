/*
 * Forwards every scroll offset change of the ScrollView to a single listener. Setting a new
 * listener replaces the old one, and null stops the reports.
 */
package com.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll position changes to one listener.
 */
public class ZTScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public ZTScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZTScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs before the listener is told of the change. With no
        // listener set, the change is simply not reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滚动监听接口
     */
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
