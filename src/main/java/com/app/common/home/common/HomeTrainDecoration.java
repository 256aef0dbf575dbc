/*
 * Sets item margins for linear, grid and staggered-grid lists from one spacing value and four edge
 * sizes, and can paint a background colour under the items. getItemOffsets reads the span count
 * and the child's span index from the layout manager. With any other layout manager it keeps one
 * column at index 0, so every item gets both the left and the right edge value.
 */
package com.app.common.home.common;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of the home lists, in px: space between items (rows, and columns in a grid), the top of
 * the first row, the bottom of the last, and the left and right edges. An optional background
 * color fills the list behind the items.
 */
public class HomeTrainDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;
    /**
     * A colour resource id. The default 0 means onDraw paints nothing.
     */
    private int bgColorRes;

    public HomeTrainDecoration(int space, int top, int bottom, int left, int right) {
        this.space = space;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public void setBgColor(int colorRes) {
        this.bgColorRes = colorRes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that have no adapter position, such as ones being removed, get no offsets set
        // here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int spanCount = 1;
        int spanIndex = 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Inner sides take half of space, so two neighbouring columns add up to one full gap. For
        // example, with space 20 and 3 spans, the middle column gets 10 on each side, while the
        // first column gets left and 10.
        outRect.left = spanIndex == 0 ? left : space / 2;
        outRect.right = spanIndex == spanCount - 1 ? right : space / 2;
        // Rows are judged by adapter position against the span count. For example, with 6 items in
        // 3 spans, positions 0–2 take top and positions 3–5 take bottom. Other items get space
        // above and nothing below.
        outRect.top = position < spanCount ? top : space;
        outRect.bottom = position >= count - spanCount ? bottom : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (bgColorRes != 0) {
            c.drawColor(ContextCompat.getColor(parent.getContext(), bgColorRes));
        }
    }
}
