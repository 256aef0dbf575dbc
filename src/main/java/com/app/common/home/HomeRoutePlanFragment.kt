package com.app.common.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.base.crn.page.CRNPage
import com.app.base.crn.util.CRNUtil
import ctrip.android.reactnative.CRNBaseFragment

/**
 * Trip planning page of the smart home: hosts the smart trip module's station search page.
 */
class HomeRoutePlanFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = CONTAINER_ID }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(CHILD_TAG) == null) {
            val page = CRNBaseFragment()
            page.arguments = Bundle().apply {
                putString("CRNURLKey", CRNUtil.handelCRNPath(CRNPage.SMART_TRIP_SELECT_STATION))
            }
            childFragmentManager.beginTransaction().add(CONTAINER_ID, page, CHILD_TAG).commitNow()
        }
    }

    /**
     * The smart pager that holds this page never swipes, so the page needs nothing from it.
     */
    fun setContainerViewPager(viewPager: ViewPager?) {
    }

    private companion object {
        val CONTAINER_ID = View.generateViewId()
        const val CHILD_TAG = "smart_trip_search"
    }
}
