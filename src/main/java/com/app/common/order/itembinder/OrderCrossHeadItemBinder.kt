/*
 * Renders each CrossHeadEntity as a blank full-width View 8dp tall. getModelClass ties that entity
 * type to this binder.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Draws the gap between two consecutive trips.
 */
class OrderCrossHeadItemBinder : BaseItemBinder<View, CrossHeadEntity>() {

    override fun getModelClass(): Class<CrossHeadEntity> = CrossHeadEntity::class.java

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View = View(inflater.context)

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // Uses the system display density rather than the parent's context, e.g. density 3 gives a
        // height of 24px.
        val density = android.content.res.Resources.getSystem().displayMetrics.density
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (8 * density).toInt())
    }
}
