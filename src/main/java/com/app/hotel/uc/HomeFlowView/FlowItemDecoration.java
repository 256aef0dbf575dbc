/*
 * Spaces out a staggered two-column list: every item gets the space below it, and a half-width
 * item also gets half of it on the side facing the other column, so the two halves make the gap
 * between them.
 */
package com.app.hotel.uc.HomeFlowView;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Spacing of the two-column home flow list: space between the columns and under every item. */
public class FlowItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FlowItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Set before the full-span return, so full-width items also keep the bottom gap.
        outRect.bottom = space;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.isFullSpan()) {
                return;
            }
            // Span 0 is the left column. With space 9 each side gets 9 / 2 = 4, so the gap between
            // columns is 8.
            if (params.getSpanIndex() == 0) {
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }
}
