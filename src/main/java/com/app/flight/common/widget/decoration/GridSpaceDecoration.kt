package com.app.flight.common.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: [space] pixels between columns and below each row, none around a row
 * that spans the whole width.
 */
class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanSize = lookup.getSpanSize(position)
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = space - column * space / spanCount
        outRect.right = (column + spanSize) * space / spanCount
        outRect.bottom = space
    }
}
