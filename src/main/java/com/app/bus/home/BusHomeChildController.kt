/*
 * Manages the child views of a home page on behalf of a host Fragment. bindView finds the root
 * NestedScrollView and attaches a bottom child fragment into home_bus_crn_container under the tag
 * "mBusInquireRNFragment". The bottom fragment is first looked up by that tag in the host's child
 * fragment manager, so an existing one is reused rather than recreated. scrollToTop and
 * setBtmFragmentHeight rely on the state that bindView and attachBtmFragment set up.
 */
package com.app.bus.home

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.app.bus.crn.BusHomeRNModulesFragment
import com.app.bus.util.BusConfigUtil
import com.app.main.R
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController

/**
 * desc: 首页相关的所有子View相关操作
 */

class BusHomeChildController(private val mFragment: Fragment) : BusHomeChildLifecycle {

    /**
     * Stays null until bindView gets a non-null view, and scrollToTop does nothing while it is
     * null.
     */
    private var scrollView: NestedScrollView? = null
    private lateinit var mBusBtmFragment: BusHomeRNModulesFragment

    override fun bindView(view: View?) {
        if (view == null) return
        scrollView = view.findViewById(R.id.root_scroll_view)
        attachBtmFragment()
    }

    override fun release() {
        //非单例释放可以在这里释放
    }

    /**
     * 滑动到顶部
     */
    override fun scrollToTop() {
        scrollView?.scrollTo(0, 0)
    }

    /**
     * mBusBtmFragment is lateinit, so calling this before initBtmFragment or attachBtmFragment
     * throws UninitializedPropertyAccessException.
     */
    fun setBtmFragmentHeight(height: Int) {
        mBusBtmFragment.setHeight(height)
    }

    /**
     * init Fragment
     */
    fun initBtmFragment() {
        // The safe cast yields null when the tag is absent or holds another type, and only then is
        // a new instance created.
        mBusBtmFragment = (mFragment.childFragmentManager.findFragmentByTag("mBusInquireRNFragment")
                as? BusHomeRNModulesFragment ?: BusHomeRNModulesFragment())
    }

    /**
     * 添加Fragment
     */
    fun attachBtmFragment() {
        // This guard keeps a fragment already set by an earlier initBtmFragment call.
        if (!::mBusBtmFragment.isInitialized) {
            initBtmFragment()
        }
        try {
            // initFragment is used only when the host is not added and the config flag is off, and
            // replaceFragment is used in every other case.
            if (!mFragment.isAdded && !BusConfigUtil.isCrashOptEnabled()) {
                CtripFragmentExchangeController.initFragment(
                    mFragment.childFragmentManager,
                    mBusBtmFragment,
                    "mBusInquireRNFragment",
                    R.id.home_bus_crn_container
                )
            } else {
                CtripFragmentExchangeController.replaceFragment(
                    mFragment.childFragmentManager,
                    mBusBtmFragment,
                    "mBusInquireRNFragment",
                    R.id.home_bus_crn_container
                )
            }
        } catch (_: Exception) {
        }
    }
}
