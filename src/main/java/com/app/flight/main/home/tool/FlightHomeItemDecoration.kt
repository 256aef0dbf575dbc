package com.app.flight.main.home.tool

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing of the flight home list: full-width rows (linear) keep [edge] on both sides; the cards of the
 * [spanCount]-column grid (flow) keep [edge] at the outer sides and [gap] between and below them. The space
 * is filled with the linear or flow colour, given as colour resources.
 */
class FlightHomeItemDecoration(private val spanCount: Int, private val edge: Int, private val gap: Int) :
    RecyclerView.ItemDecoration() {

    private var linearColorRes = 0
    private var flowColorRes = 0
    private val paint = Paint()
    private val rect = Rect()

    fun setLinearColor(colorRes: Int) {
        linearColorRes = colorRes
    }

    fun setFlowColor(colorRes: Int) {
        flowColorRes = colorRes
    }

    private fun isFullSpan(view: View): Boolean {
        val params = view.layoutParams
        return params !is StaggeredGridLayoutManager.LayoutParams || params.isFullSpan || spanCount <= 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isFullSpan(view)) {
            outRect.set(edge, 0, edge, 0)
            return
        }
        val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        // Each column gives up the same width, its share of the outer edges and the gaps between.
        val share = (2 * edge + (spanCount - 1) * gap) / spanCount
        val left = edge + column * (gap - share)
        outRect.set(left, 0, share - left, gap)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val colorRes = if (isFullSpan(child)) linearColorRes else flowColorRes
            val color = resolveColor(parent, colorRes) ?: continue
            parent.getDecoratedBoundsWithMargins(child, rect)
            paint.color = color
            c.drawRect(rect, paint)
        }
    }

    private fun resolveColor(parent: RecyclerView, colorRes: Int): Int? {
        if (colorRes == 0) {
            return null
        }
        return try {
            parent.resources.getColor(colorRes, parent.context.theme)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
