/*
 * Tells its listener which way it is scrolled by comparing the first visible row and that row's
 * top offset with the values from the previous scroll callback. The list registers itself as its
 * own scroll listener.
 */
package com.zt.base.refresh.ultraptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/** An expandable list inside a pull-to-refresh frame that tells its listener which way it is scrolled. */
public class PtrPullExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private OnPtrZTScrollListener scrollListener;
    private int lastFirstItem;
    private int lastTop;

    public PtrPullExpandableListView(Context context) {
        this(context, null);
    }

    public PtrPullExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call would replace this one and stop the direction reports.
        setOnScrollListener(this);
    }

    public void setOnZTScrollListener(OnPtrZTScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top offset of the first child on screen; 0 when no child is laid out.
        int top = getChildCount() > 0 ? getChildAt(0).getTop() : 0;
        if (scrollListener != null && visibleItemCount > 0) {
            // Content moving up is reported as down: row 3 to row 4, or row 3 with its top going
            // from -10 to -30, calls onScrollDown. Equal values call neither method.
            if (firstVisibleItem > lastFirstItem || (firstVisibleItem == lastFirstItem && top < lastTop)) {
                scrollListener.onScrollDown();
            } else if (firstVisibleItem < lastFirstItem || (firstVisibleItem == lastFirstItem && top > lastTop)) {
                scrollListener.onScrollUp();
            }
        }
        // Saved even with no listener or no visible rows, so the next comparison starts from the
        // latest position.
        lastFirstItem = firstVisibleItem;
        lastTop = top;
    }
}
