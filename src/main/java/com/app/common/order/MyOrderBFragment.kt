package com.app.common.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Order tab of experiment "A". This build has one order page, so it hosts MyOrderCFragment as its
 * only child, passing its own arguments on.
 */
class MyOrderBFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = CONTAINER_ID }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(CHILD_TAG) == null) {
            val child = MyOrderCFragment()
            child.arguments = arguments
            childFragmentManager.beginTransaction().add(CONTAINER_ID, child, CHILD_TAG).commitNow()
        }
    }

    // A child is not told when its parent is hidden, so the tab's hide and show are passed on.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val child = childFragmentManager.findFragmentByTag(CHILD_TAG) ?: return
        childFragmentManager.beginTransaction().apply { if (hidden) hide(child) else show(child) }.commitNow()
    }

    companion object {
        private val CONTAINER_ID = View.generateViewId()
        private const val CHILD_TAG = "order_c"
    }
}
