/*
 * Hosts a tabbed pager of traffic home modules. Each module from HomeModuleHelper becomes a tab in
 * HomeTabLayout and a child fragment in NoScrollInViewPager, either taken from a cache or created
 * from its class name by reflection. setView runs the setup in a fixed order because later steps
 * read trafficModules, fragments and subTabHeight written by earlier ones. Scrolling of the sub
 * container turns horizontal paging on or off and forwards the remaining header offset to child
 * fragments. Page switches, activity results and coupon events go to children through the
 * fragments list, whose indexes match trafficModules.
 */
package com.zt.common.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.app.base.home.HomeModuleFragment
import com.app.base.home.HomeOffsetListener
import com.app.base.home.child.HomeChildPageSwitcher
import com.app.base.interfaces.impl.CouponActionInterface
import com.app.base.uc.InitExtParams
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.fragment.FragmentCacheUtils
import com.app.base.widget.coupon.CouponManager
import com.app.common.home.data.HomeModule
import com.app.common.home.helper.HomeModuleHelper
import com.app.common.home.smart.SmartGuideManager
import com.zt.common.home.smart.SmartGuideView
import com.app.common.home.tab.HomeTabLayout
import com.app.common.home.ui.HomeSubContainerLayout
import com.app.common.home.ui.HomeTabIndicator
import com.app.common.home.ui.HomeTabAdapter
import com.app.common.home.ui.NoScrollInViewPager
import com.zt.common.home.util.ModuleIndexFinder
import org.simple.eventbus.Subcriber

class HomeTabTrafficFragment : HomeModuleFragment(),HomeChildPageSwitcher,CouponActionInterface, HomeOffsetListener {
    /**
     * Selects the tab whose module matches homeChildTag and returns true only when the finder
     * gives an index other than -1. If no child fragments exist yet, bundleData is kept as this
     * fragment's arguments, and initFragments later hands it to every child. Otherwise params and
     * bundleData go to the selected child, but only if it implements InitExtParams.
     */
    override fun onHomeChildPageSwitch(
        homeChildTag: String,
        params: String?,
        smoothScroll: Boolean,
        bundleData: Bundle?
    ): Boolean {
        // trafficModules is lateinit, so it must be loaded here in case this runs before
        // onViewCreated; the train index this sets is overwritten on the next line.
        initModules()
        trainTabIndex = ModuleIndexFinder.indexOf(trafficModules, homeChildTag)
        if (trainTabIndex > -1 && trainTabIndex < trafficModules.size) {
            // The view is null before onCreateView, so the pager is only moved once it exists.
            if (view?.findViewById<View>(R.id.content_view) != null) {
                requireView().findViewById<NoScrollInViewPager>(R.id.content_view).currentItem = trainTabIndex
            }
        }

        if (PubFun.isEmpty(fragments)) {
            arguments = bundleData
        }else if (trainTabIndex > -1 && trainTabIndex < fragments.size) {
            if(!TextUtils.isEmpty(params)){
                (fragments[trainTabIndex] as? InitExtParams)?.initExt(params)
            }
            if(bundleData != null) {
                (fragments[trainTabIndex] as? InitExtParams)?.initExtraBundle(bundleData)
            }
        }


        return if (trainTabIndex == -1) false else true
    }


    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Tab and page indexes follow this list's order; reading it before initModules throws.
     */
    private lateinit var trafficModules: List<HomeModule>
    /**
     * Page to show; initModules sets it to the "home_train" module's position and keeps the old
     * value if no module has that tag.
     */
    private var trainTabIndex = 0
    /**
     * Pixel space reserved above the pager, 130dp at first and 80dp after the smart guide is
     * dismissed; it is also the scroll threshold for horizontal paging.
     */
    private var subTabHeight = 0
    /**
     * Holds exactly one fragment per module at the same index; a blank Fragment fills any slot
     * whose creation failed.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_tab_flight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that requireView returns the inflated layout.
        setView()

    }

    private fun setView() {
        initModules()
       setupTabs()
        initFragments()
        setupPager()
        bindScrollListeners()
       bindSmartGuide()
    }

    private fun initModules() {
        trafficModules = HomeModuleHelper.getTrafficModules()
        trafficModules.forEachIndexed { index, item ->
            if ("home_train" == item.tag) {
                trainTabIndex = index
                // Non-local return from the inline forEachIndexed leaves initModules at the first
                // match; with tags [home_flight, home_train, home_bus], trainTabIndex becomes 1.
                return
            }
        }
    }

    private fun setupTabs() {
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).visibility = View.VISIBLE
        subTabHeight = AppViewUtil.dp2px(130)
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).setTagTopOffsetInDp(5, 7)
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).setTabAdapter(HomeTabAdapter(context, trafficModules))
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).setTabIndicator(HomeTabIndicator(context))
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById(R.id.content_view))
    }


    private fun initFragments() {
        // Clearing first keeps the list aligned with trafficModules when setup runs again.
        fragments.clear()
        trafficModules.forEachIndexed { index, homeModule ->
            try {
                var fragment: Fragment? = null

                fragment = FragmentCacheUtils.findCacheFragmentForViewPager(
                    childFragmentManager,
                    view?.findViewById(R.id.content_view),
                    index
                )
                // Reflection is used only when no cached fragment was returned for this position.
                if (fragment == null) {
                    //通过反射生成指定的frgment
                    val clazz = Class.forName(homeModule.fragmentClass)
                    // Needs a public no-argument constructor; a missing class, failed construction
                    // or failed cast ends in the catch below.
                    fragment = clazz.newInstance() as Fragment
                }
                // Every child shares the same arguments Bundle, including any bundleData stored by
                // onHomeChildPageSwitch.
                fragment.arguments = arguments
                fragments.add(fragment)
            } catch (e: Exception) {
                // a module whose fragment cannot be created gets an empty page, keeping indexes aligned
                SYLog.d("HOME_NEW", "create fragment failed: ${e.message}")
                fragments.add(Fragment())
            }
        }
    }

    private fun setupPager() {
        val layoutParams = requireView().findViewById<NoScrollInViewPager>(R.id.content_view).layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Pushes the pager below the reserved tab area.
            layoutParams.topMargin = subTabHeight
        }
        requireView().findViewById<NoScrollInViewPager>(R.id.content_view).setCanScrollHorizontally(true)
        // A limit equal to the module count keeps every page attached once loaded.
        requireView().findViewById<NoScrollInViewPager>(R.id.content_view).offscreenPageLimit = trafficModules.size
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = trafficModules.size

            // Pages come from the prebuilt list, so getItem never creates fragments itself.
            override fun getItem(position: Int) = fragments[position]

            override fun getPageTitle(position: Int) = trafficModules[position].tabName
        }
        requireView().findViewById<NoScrollInViewPager>(R.id.content_view).adapter = pagerAdapter
        // Bounds check guards a stale trainTabIndex left from an earlier module list.
        if (trainTabIndex >= 0 && trainTabIndex < trafficModules.size) {
            requireView().findViewById<NoScrollInViewPager>(R.id.content_view).currentItem = trainTabIndex
        }
    }

    private fun bindScrollListeners() {
        requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).setSubTabHeight(subTabHeight)
        // Resets the container to the top 50ms later, after the first layout pass.
        requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).postDelayed({
                resetScrollY()
        }, 50)
        // With subTabHeight at 390px, scrollY 100 allows paging and dispatches 290; scrollY 400
        // blocks paging and dispatches -10.
        requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                SYLog.d("HOME_SCROLL","is can scroll " +(scrollY < subTabHeight))
                requireView().findViewById<NoScrollInViewPager>(R.id.content_view).setCanScrollHorizontally(if (scrollY < subTabHeight) true else false)
                dispatchOffset(subTabHeight - scrollY)
            }
        // Posted so children receive the full initial offset after their views are attached.
        requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).postDelayed({
                dispatchOffset(subTabHeight)
        }, 0)
    }
    private fun resetScrollY(){
            view.apply {
                SYLog.d("HOME_NEW","scrollY is "+ view!!.findViewById<HomeSubContainerLayout>(R.id.sub_container).scrollY)
                requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).scrollY = 0

            }
    }

        /**
         * Sets up the guide panel; on dismiss the layout switches to the smaller 80dp header.
         */
        private fun bindSmartGuide() {
            requireView().findViewById<SmartGuideView>(R.id.smart_guide_module).hideIndicatorView()
            requireView().findViewById<SmartGuideView>(R.id.smart_guide_module).setOperateListener(object : SmartGuideView.DismissListener {
                override fun onDismiss() {
                    // Set before the margin and container updates below, which all read the new
                    // value.
                    subTabHeight = AppViewUtil.dp2px(80)
                    //动态修改margin
                    (requireView().findViewById<HomeTabLayout>(R.id.tablayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The tab layout moves up to the top once the guide is gone.
                        topMargin = 0
                    }
                    requireView().findViewById<HomeTabLayout>(R.id.tablayout).requestLayout()
                    (requireView().findViewById<NoScrollInViewPager>(R.id.content_view).layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = subTabHeight
                    }
                    requireView().findViewById<NoScrollInViewPager>(R.id.content_view).requestLayout()


                    requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).setSubTabHeight(subTabHeight)
                    requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).postDelayed({
                            // The offset is taken after layout, relative to the current scroll, so
                            // children match where the container already sits.
                            val adjustValue=subTabHeight - requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).scrollY
                            dispatchOffset(adjustValue)
                    }, 0)

                }

            })
            // Data is set after the listener so a dismiss triggered by the data is still handled.
            requireView().findViewById<SmartGuideView>(R.id.smart_guide_module).setData(SmartGuideManager.getTabModeGuide())
        }


    /**
     * Event bus handler that copies coupon tip tags onto matching modules' tab hints; it does
     * nothing unless the view exists and the fragment is resumed.
     */
    @Subcriber(tag = "event_coupon_tips")
    private fun onCouponTipsEvent(type: Int) {
        if (view == null || !isResumed) {
            return
        }
        val tips = CouponManager.getInstance().couponTipList
        if (PubFun.isEmpty(tips)) {
            return
        }
        var i = 0
        val l = trafficModules.size - 1
        while (i <= l) {
            val module = trafficModules[i]
            var tag = ""
            // If several tips share a couponType, the last one in the list wins.
            for (tip in tips) {
                if (module.couponType == tip.couponType) {
                    tag = tip.tag
                }
            }
            // An empty tag leaves the module's existing hint unchanged.
            if (!TextUtils.isEmpty(tag)) {
                module.tabHint = tag
            }
            i++
        }
        requireView().findViewById<HomeTabLayout>(R.id.tablayout).updateTabHint()
        val cur: Int = requireView().findViewById<NoScrollInViewPager>(R.id.content_view).currentItem
        // Guards against currentItem pointing past the fragments list.
        if (fragments.size > cur) {
            val fragment: Fragment = fragments[cur]
            fragment.userVisibleHint = true
        }
    }

    /**
     * Sends the offset only to children that implement HomeOffsetListener, always with 0 as the
     * second argument.
     */
    private fun dispatchOffset(offset: Int) {
        fragments.forEach {
            if (it is HomeOffsetListener) {
                it.onHomeOffset(offset,0)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are passed on, and each child gets them whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Matches the pager's height to the sub container and marks it shrunk when the offsets cancel
     * out; a range of 300 with an offset of -300 gives true.
     */
    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        if (view?.findViewById<NoScrollInViewPager>(R.id.content_view) != null) {
            if (view?.findViewById<HomeSubContainerLayout>(R.id.sub_container) != null) {
                val hViewPager = requireView().findViewById<NoScrollInViewPager>(R.id.content_view).height
                val hSub = requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).height
                // Layout params are reassigned only when the heights differ, so no new layout is
                // requested on each callback.
                if (hViewPager != hSub) {
                    val lp = requireView().findViewById<NoScrollInViewPager>(R.id.content_view).layoutParams
                    lp.height = requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).height
                    requireView().findViewById<NoScrollInViewPager>(R.id.content_view).layoutParams = lp
                }

                requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).setAppBarShrink(totalVerticalOffsetRange + verticalOffset == 0)
                fragments.forEach {
                    if (it is HomeOffsetListener) {
                        requireView().findViewById<HomeSubContainerLayout>(R.id.sub_container).scrollY
                    }
                }
            }
        }

    }

    /**
     * Forwards the coupon refresh only to the visible child, and only when that child implements
     * CouponActionInterface.
     */
    override fun updateCouponView() {
        if (view == null || !isResumed) {
            return
        }

        val cur: Int = requireView().findViewById<NoScrollInViewPager>(R.id.content_view).currentItem
        if (fragments.size > cur) {
            val fragment: Fragment = fragments[cur]
            if (fragment is CouponActionInterface) {
                (fragment as CouponActionInterface).updateCouponView()
            }
        }

    }
}
