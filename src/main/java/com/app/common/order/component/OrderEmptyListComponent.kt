package com.app.common.order.component

import android.view.ViewGroup
import com.app.base.home.redux.MapState
import com.app.base.home.redux.RComponent
import com.app.base.utils.AppViewUtil
import com.app.common.order.component.reducer.OrderEmptyState
import com.app.common.order.widget.empty.OrderEmptyListView

/**
 * A block of the empty order page drawn as an [OrderEmptyListView]; subclasses pick their model
 * out of the state and turn it into lines.
 */
abstract class OrderEmptyListComponent<M> : RComponent<OrderEmptyState, M, OrderEmptyListView>() {

    abstract fun select(state: OrderEmptyState): M?

    override fun providerView(): OrderEmptyListView = OrderEmptyListView(mContext)

    override fun providerMapState(): MapState<OrderEmptyState, M> = object : MapState<OrderEmptyState, M> {
        override fun mmap(state: OrderEmptyState): M? = select(state)
    }

    // Full width, with a 10dp gap below so stacked blocks don't touch.
    override fun generateLayoutParams(): ViewGroup.LayoutParams {
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = AppViewUtil.dp2px(10)
        return lp
    }
}
