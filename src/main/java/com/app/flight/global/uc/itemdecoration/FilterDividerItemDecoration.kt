/*
 * Wraps the stock RecyclerView divider so that the callback, asked again on every draw and layout
 * pass, turns on or off both the painted line and the space it takes up.
 */
package com.app.flight.global.uc.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Dividers between the filter dialog's entries, drawn (and spaced) only while the callback allows
 * them.
 */
class FilterDividerItemDecoration(context: Context, orientation: Int, private val callback: Callback) :
    DividerItemDecoration(context, orientation) {

    interface Callback {
        fun shouldDrawDivider(): Boolean
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (callback.shouldDrawDivider()) {
            super.onDraw(c, parent, state)
        }
    }

    /**
     * Both overrides must ask the same question; if only drawing were skipped, each item would
     * still keep an empty gap the size of the divider.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (callback.shouldDrawDivider()) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            // With dividers off, every item gets a zero offset, so the rows sit flush against each
            // other.
            outRect.set(0, 0, 0, 0)
        }
    }
}
