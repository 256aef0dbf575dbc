/*
 * Hosts a row of traffic modules as child pages of a ViewPager, with a custom tab strip, layered
 * "fake" tab backgrounds, small hint bubbles above the tabs, and a vertical scroll container above
 * the pager. onViewCreated calls setView, which loads trafficModels first and then builds the
 * tabs, the child fragments, the pager, the fake tab layers and the scroll container.
 * trafficModels, fragments, fakeTabBgs/fakeTabWhites and tabViews all share the same index, so
 * position i is the same module in each. Scroll offsets, coupon events, activity results and
 * page-switch requests from outside are passed on to the child fragments. Each method opens with a
 * ChangeRegistry check that can take over the call.
 */
package com.app.common.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTABHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.home.HomeModuleFragment
import com.app.base.home.HomeOffsetListener
import com.app.base.home.child.HomeChildPageSwitcher
import com.app.base.interfaces.impl.CouponActionInterface
import com.app.base.uc.InitExtParams
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.fragment.FragmentCacheUtils
import com.app.base.widget.ZTTextView
import com.app.base.widget.coupon.CouponManager
import com.app.common.home.data.HomeModule
import com.app.common.home.ui.HomeTabAdapter2
import com.zt.common.home.util.ModuleIndexFinder
import com.zt.main.R

import hotfix.change.dispatch.ChangeRegistry

import kotlinx.android.synthetic.main.home_traffic_layout.*

import org.simple.eventbus.Subcriber

/**
 * 交通首页
 */
class HomeTrafficFragment : HomeModuleFragment(), HomeChildPageSwitcher, CouponActionInterface, HomeOffsetListener {

    /**
     * Ordered modules that drive everything else; index i is page i, fragment i, tab i and fake
     * tab i. It is lateinit and set in loadTrafficModels, so that must run before any other setup
     * step.
     */
    private lateinit var trafficModels: List<HomeModule>
    /**
     * One child per module at the same index; createFragments adds a blank Fragment when creation
     * fails, so the list stays as long as trafficModels.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Index found by onHomeChildPageSwitch; the code treats -1 as "no module matched".
     */
    private var currentPosition = 0
    /**
     * Pixel height of 42 + 10 dp, set in setupTabLayout; used as the pager's top margin, the
     * scroll threshold for the white tab, and the base of offsets passed to children.
     */
    private var subTabHeight = 0//吸附
    /**
     * Selected page index, written in onPageSelected; it picks which fake white tab shows and
     * which corner drawable each background gets.
     */
    private var selectPosition: Int = 0 //判断选中状态
    /**
     * Rebuilt by resetFakeTabs with at most four entries, one per module slot, in tab order.
     */
    private var fakeTabBgs: MutableList<View> = ArrayList()
    private var fakeTabWhites: MutableList<View> = ArrayList()
    /**
     * Bubble views keyed by tab position; an entry is removed when its hint is cleared, so a later
     * hint builds a fresh bubble.
     */
    private var tabViews: SparseArray<ZTTextView> = SparseArray(4)
    /**
     * Width of one tab in pixels; it stays 0 until initTabWidth runs after layout, and setTagText
     * uses it to place bubbles.
     */
    private var tabWidth: Int? = 0

    companion object {
        /**
         * Splits the measured width of the tab strip evenly, e.g. 1080 px with 4 modules gives 270
         * px, then redraws all bubbles. It runs from a post so that measuredWidth has been set by
         * a layout pass.
         */
        private fun initTabWidth(homeTrafficFragment: HomeTrafficFragment) {
            // When ChangeRegistry returns a handler for this id, the arguments go to it and the
            // body below is skipped; every method in this class starts with the same check.
            if (ChangeRegistry.getHandler("", 25) != null) {
                ChangeRegistry.getHandler("", 25).dispatch(25, arrayOf<Any?>(homeTrafficFragment), null)
                return
            }
            val width = homeTrafficFragment.homeTrafficTabLayout.measuredWidth
            homeTrafficFragment.tabWidth = width.div(homeTrafficFragment.trafficModels.size)
            homeTrafficFragment.updateAllTags()
        }

        /**
         * Logs the current scroll position and puts the container back at the top; setupScrollView
         * schedules it 50 ms after setup.
         */
        private fun resetScrollY(homeTrafficFragment: HomeTrafficFragment) {
            if (ChangeRegistry.getHandler("", 23) != null) {
                ChangeRegistry.getHandler("", 23).dispatch(23, arrayOf<Any?>(homeTrafficFragment), null)
                return
            }
            SYLog.d("HOME_NEW", "scrollY is ${homeTrafficFragment.homeSubContainerLayout.scrollY}")
            homeTrafficFragment.homeSubContainerLayout.scrollY = 0
        }

        /**
         * While scrollY is below subTabHeight, the selected white tab is shown; from that point on
         * it is hidden. Children that listen for offsets get the distance still left before the
         * tabs: with subTabHeight 156 px and scrollY 100 they get 56, and the value goes negative
         * once the container scrolls past the tabs.
         */
        private fun onScrollChanged(homeTrafficFragment: HomeTrafficFragment, view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (ChangeRegistry.getHandler("", 24) != null) {
                ChangeRegistry.getHandler("", 24).dispatch(24, arrayOf<Any?>(homeTrafficFragment, view, scrollX, scrollY, oldScrollX, oldScrollY), null)
                return
            }
            //scrollY 滚动距离
            val updateToWhite = scrollY < homeTrafficFragment.subTabHeight
            homeTrafficFragment.updateWhiteTab(updateToWhite)
            //通知子部分
            for (fragment in homeTrafficFragment.fragments) {
                if (fragment is HomeOffsetListener) {
                    fragment.onHomeOffset(homeTrafficFragment.subTabHeight - scrollY, 0)
                }
            }
        }
    }

    //交通首页初始化
    private fun setView() {
        if (ChangeRegistry.getHandler("", 5) != null) {
            ChangeRegistry.getHandler("", 5).dispatch(5, arrayOf<Any?>(), this)
            return
        }
        // Order matters: every later step reads trafficModels, the pager adapter reads the
        // fragments list, and resetFakeTabs then setupScrollView read subTabHeight, which
        // setupTabLayout sets.
        loadTrafficModels()
        setupTabLayout()
        createFragments()
        initViewPager()
        resetFakeTabs()
        setupScrollView()
    }

    /**
     * 配置Tab
     */
    private fun setupTabLayout() {
        if (ChangeRegistry.getHandler("", 7) != null) {
            ChangeRegistry.getHandler("", 7).dispatch(7, arrayOf<Any?>(), this)
            return
        }
        // The stock tab layout is hidden; the fake tab layers and the bubble container are shown
        // over the custom tab strip.
        homeTabLayout.visibility = View.GONE
        fakeTabLayout.visibility = View.VISIBLE
        flFakeTab.visibility = View.VISIBLE
        tagsContainer.visibility = View.VISIBLE
        subTabHeight = AppViewUtil.dp2px(42 + 10)
        // The tab strip gets its own adapter over the modules and is bound to the pager before
        // initViewPager gives the pager its adapter.
        homeTrafficTabLayout.setTabAdapter(HomeTabAdapter2(context, trafficModels))
        homeTrafficTabLayout.setupWithViewPager(viewPager)
        // The width is only known after layout, so tab width and bubbles are computed on the next
        // message-loop pass.
        homeTrafficTabLayout.post { initTabWidth(this) }
    }

    /**
     * 配置纵滑容器
     */
    private fun setupScrollView() {
        if (ChangeRegistry.getHandler("", 6) != null) {
            ChangeRegistry.getHandler("", 6).dispatch(6, arrayOf<Any?>(), this)
            return
        }
        // The container is told the tab height so its scrolling can take the tab strip into
        // account.
        homeSubContainerLayout.setSubTabHeight(subTabHeight)
        val owner: HomeTrafficFragment = this
        homeSubContainerLayout.postDelayed({ resetScrollY(owner) }, 50L)
        // Each scroll change goes to the companion onScrollChanged with this fragment as the
        // owner.
        homeSubContainerLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY -> onScrollChanged(owner, view, scrollX, scrollY, oldScrollX, oldScrollY) })
    }

    /**
     * 初始化ViewPage
     */
    private fun initViewPager() {
        if (ChangeRegistry.getHandler("", 9) != null) {
            ChangeRegistry.getHandler("", 9).dispatch(9, arrayOf<Any?>(), this)
            return
        }
        // The top margin moves the pager below the tab strip; it is only set when the params
        // support margins.
        val layoutParams = viewPager.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = subTabHeight
        }
        // Swiping between pages is turned off, so pages change only by tab selection or by setting
        // currentItem.
        viewPager.setCanScrollHorizontally(false)
        // The offscreen limit equals the page count, so once created no page is torn down while
        // the user switches tabs.
        viewPager.offscreenPageLimit = trafficModels.size
        // Page count and titles come from trafficModels, and pages from the fragments list by
        // index, so both lists must hold the same number of items.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return if (ChangeRegistry.getHandler("", 2) != null) ChangeRegistry.getHandler("", 2).dispatch(2, arrayOf<Any?>(), this) as Int else trafficModels.size
            }
            override fun getItem(position: Int): Fragment {
                if (ChangeRegistry.getHandler("", 1) != null) return ChangeRegistry.getHandler("", 1).dispatch(1, arrayOf<Any?>(position), this) as Fragment
                return fragments[position]
            }
            override fun getPageTitle(position: Int): CharSequence? {
                if (ChangeRegistry.getHandler("", 3) != null) return ChangeRegistry.getHandler("", 3).dispatch(3, arrayOf<Any?>(position), this) as CharSequence?
                return trafficModels[position].tabName
            }
        }
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (ChangeRegistry.getHandler("", 1) != null) {
                    ChangeRegistry.getHandler("", 1).dispatch(1, arrayOf<Any?>(position), this)
                    return
                }
                // Stores the selection for the fake tab layers, then logs a trace chosen by the
                // tab's name.
                selectPosition = position
                val data = trafficModels[position]
                if ("" == data.getTabName()) {
                    UmengEventUtil.logTrace("")
                } else if ("" == data.getTabName()) {
                    UmengEventUtil.logTrace("")
                }
                // The route module's hint is shown only until it is first selected: its hint is
                // cleared, its bubble removed via a null hint, and a flag is saved so
                // loadTrafficModels clears the hint on later loads too.
                if ("home_route" == data.getTag()) {
                    UmengEventUtil.logTrace("")
                    trafficModels[position].setTabHint("")
                    setTagText(position, null, trafficModels.size)
                    ZTSharePrefs.getInstance().commitData("is_selected_home_route_plan", true)
                }
                // Redraws the fake tab layers for the new selection.
                updateTabBackgrounds()
            }
        })
    }

    private fun updateAllTags() {
        if (ChangeRegistry.getHandler("", 11) != null) {
            ChangeRegistry.getHandler("", 11).dispatch(11, arrayOf<Any?>(), this)
            return
        }
        // Calls setTagText once per module with its current hint, creating, changing or removing
        // each bubble to match.
        for (item in trafficModels.withIndex()) {
            val module = trafficModels[item.index]
            setTagText(item.index, module.getTabHint(), trafficModels.size)
        }
    }

    private fun createFragments() {
        if (ChangeRegistry.getHandler("", 8) != null) {
            ChangeRegistry.getHandler("", 8).dispatch(8, arrayOf<Any?>(), this)
            return
        }
        // Clearing first keeps repeated calls from adding a second set of children.
        fragments.clear()
        for (item in trafficModels.withIndex()) {
            try {
                val model = item.value
                // A fragment already cached for this pager slot is reused; only when none is found
                // is a new one made by reflection from the module's fragmentClass.
                var fragment: Fragment? = FragmentCacheUtils.findCacheFragmentForViewPager(childFragmentManager, viewPager, item.index)
                if (fragment == null) {
                    fragment = Class.forName(model.fragmentClass).newInstance() as Fragment
                }
                // Each child gets this fragment's arguments, which onHomeChildPageSwitch may have
                // set before the children existed.
                fragment.arguments = arguments
                fragments.add(fragment)
            } catch (e: Exception) {
                SYLog.d("HOME_NEW", "create fragment failed: ${e.message}")
                fragments.add(Fragment())
            }
        }
    }

    /**
     * 更新Tab气泡
     */
    private fun setTagText(position: Int, hint: String?, size: Int) {
        if (ChangeRegistry.getHandler("", 12) != null) {
            ChangeRegistry.getHandler("", 12).dispatch(12, arrayOf<Any?>(position, hint, size), this)
            return
        }
        // When a bubble already exists at this position, an empty hint hides it and drops it from
        // the map, and any other hint only changes its text; its position is not recalculated.
        if (this.tabViews.size() > 0 && tabViews[position] != null) {
            if (StringUtil.strIsEmpty(hint)) {
                tabViews[position].visibility = View.GONE
                tabViews.remove(position)
            } else {
                tabViews[position].setText(hint)
            }
            return
        }
        // No bubble and no hint means there is nothing to show.
        if (StringUtil.emptyOrNull(hint)) {
            return
        }
        // A new bubble is aligned to the container's right edge and pushed left by the tabs to its
        // right: with 4 tabs of 270 px, position 1 gives a margin of 270 × 2 = 540 px, placing it
        // at the right edge of tab 1.
        val tagView = createTagView(hint!!) //创建hint气泡
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.rightMargin = (tabWidth!!) * (size - position - 1)
        layoutParams.topMargin = AppViewUtil.dp2px(3)
        tagView.layoutParams = layoutParams
        tabViews.put(position, tagView)
        tagsContainer.addView(tagView)
    }

    //创建气泡样式
    private fun createTagView(content: String): ZTTextView {
        // Builds a single-line bubble with white rounded background and orange 9-size text;
        // padding is 4 dp on the left, 6 dp on the right and 1 dp top and bottom.
        if (ChangeRegistry.getHandler("", 13) != null) return ChangeRegistry.getHandler("", 13).dispatch(13, arrayOf<Any?>(content), this) as ZTTextView
        val tagView = ZTTextView.Builder(context)
                .setBackgroundColor(R.color.white)
                .setBackgroundCorner("")
                .setTextSize(9)
                .setTextColor(R.color.orange)
                .build()
        tagView.gravity = Gravity.CENTER_VERTICAL
        tagView.setSingleLine()
        tagView.text = content
        val hPadding = AppUtil.dip2px(getContext(), 4.toDouble())
        val vPadding = AppUtil.dip2px(getContext(), 6.toDouble())
        tagView.setPadding(hPadding, AppViewUtil.dp2px(1), vPadding, AppViewUtil.dp2px(1))
        return tagView
    }

    /**
     * Fresh lists replace the old ones. Slot 0 starts with its white layer shown and its
     * background hidden, and slots 1 to 3 start the other way round; modules past the fourth get
     * no fake tab entries.
     */
    private fun resetFakeTabs() {
        if (ChangeRegistry.getHandler("", 18) != null) {
            ChangeRegistry.getHandler("", 18).dispatch(18, arrayOf<Any?>(), this)
            return
        }
        fakeTabBgs = ArrayList()
        fakeTabWhites = ArrayList()
        if (!PubFun.isEmpty(trafficModels)) {
            for (i: Int in 0..trafficModels.size - 1) {
                when (i) {
                    0 -> {
                        fakeTabBg1.visibility = View.INVISIBLE
                        fakeTabWhite1.visibility = View.VISIBLE
                        fakeTabBgs.add(fakeTabBg1)
                        fakeTabWhites.add(fakeTabWhite1)

                    }
                    1 -> {
                        fakeTabBg2.visibility = View.VISIBLE
                        fakeTabWhite2.visibility = View.INVISIBLE
                        fakeTabBgs.add(fakeTabBg2)
                        fakeTabWhites.add(fakeTabWhite2)
                    }
                    2 -> {
                        fakeTabBg3.visibility = View.VISIBLE
                        fakeTabWhite3.visibility = View.INVISIBLE
                        fakeTabBgs.add(fakeTabBg3)
                        fakeTabWhites.add(fakeTabWhite3)
                    }
                    3 -> {
                        fakeTabBg4.visibility = View.VISIBLE
                        fakeTabWhite4.visibility = View.INVISIBLE
                        fakeTabBgs.add(fakeTabBg4)
                        fakeTabWhites.add(fakeTabWhite4)
                    }
                }
            }
        }
        // Applies the real selection on top of these starting states.
        updateTabBackgrounds()
    }

    /**
     * Shows only the white layer at selectPosition. Each background is then chosen by
     * selectPosition − i: the selected slot is hidden, the slot just after it gets the left-corner
     * drawable, the slot just before gets the right-corner one, and all others get the plain one.
     * With selection 1 and four tabs, slots 0 to 3 become right-corner, hidden, left-corner and
     * plain.
     */
    private fun updateTabBackgrounds() {
        if (ChangeRegistry.getHandler("", 10) != null) {
            ChangeRegistry.getHandler("", 10).dispatch(10, arrayOf<Any?>(), this)
            return
        }
        val whites = fakeTabWhites
        val whitesSize = whites.size
        if (whitesSize > 0) {
            for (i: Int in 0..whitesSize - 1) {
                whites[i].visibility = if (selectPosition == i) View.VISIBLE else View.INVISIBLE
            }
        }
        // Resources are null when the fragment has no context, in which case each background is
        // set to null.
        val resources = getContext()?.resources
        //fakeTab背景
        val backgrounds = fakeTabBgs
        val backgroundsSize = fakeTabBgs.size
        if (backgroundsSize > 0) {
            for (i: Int in 0..backgroundsSize - 1) {
                backgrounds[i].visibility = View.VISIBLE
                //position再减去当前的值
                when (selectPosition - i) {
                    -1 -> backgrounds[i].background = resources?.getDrawable(R.drawable.bg_traffic_tab_corner_left)
                    0 -> backgrounds[i].visibility = View.INVISIBLE
                    1 -> backgrounds[i].background = resources?.getDrawable(R.drawable.bg_traffic_tab_corner_right)
                    else -> backgrounds[i].background = resources?.getDrawable(R.drawable.bg_traffic_tab_corner_no)
                }
            }
        }
    }

    private fun updateWhiteTab(updateToWhite: Boolean) {
        if (ChangeRegistry.getHandler("", 19) != null) {
            ChangeRegistry.getHandler("", 19).dispatch(19, arrayOf<Any?>((if (updateToWhite) 1 else 0).toByte()), this)
            return
        }
        // Only the selected slot's white layer changes; fakeTabWhites must have an entry at
        // selectPosition.
        fakeTabWhites[selectPosition].visibility = if (updateToWhite) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 加载动态的配置首页路由模块
     */
    private fun loadTrafficModels() {
        if (ChangeRegistry.getHandler("", 14) != null) {
            ChangeRegistry.getHandler("", 14).dispatch(14, arrayOf<Any?>(), this)
            return
        }

        // Depending on the AB home tab version, one of three config keys is read; each has a
        // matching default list, which is passed in and also used if the result is null.
        trafficModels = if ("" == ZTABHelper.getHomeTabVersion()) {
            ZTConfigManager.getConfigList("train_home_business_entrance", "trafficModuleEntrances2", HomeModule::class.java, HomeModule.getDefaultTrafficModule2())
                    ?: HomeModule.getDefaultTrafficModule2()
        } else if ("" == ZTABHelper.getHomeTabVersion()) {
            ZTConfigManager.getConfigList("train_home_business_entrance", "trafficModuleEntrances3", HomeModule::class.java, HomeModule.getDefaultTrafficModule3())
                    ?: HomeModule.getDefaultTrafficModule3()
        } else {
            ZTConfigManager.getConfigList("train_home_business_entrance", "trafficModuleEntrances", HomeModule::class.java, HomeModule.getDefaultTrafficModule())
                    ?: HomeModule.getDefaultTrafficModule()
        }
        // The flag saved in onPageSelected keeps the route module's hint empty on every later
        // load.
        val select = ZTSharePrefs.getInstance().getBoolean("is_selected_home_route_plan", false)
        if (select) {//不用显示hint
            trafficModels.forEach { item ->
                if ("home_route" == item.tag) {
                    item.tabHint = ""
                }
            }
        }
    }

    /**
     * 主页切换子页面-业物tab
     *
     * @param homeChildTag
     * @param params
     */
    override fun onHomeChildPageSwitch(homeChildTag: String, params: String?, smoothScroll: Boolean, bundleData: Bundle?): Boolean {
        if (ChangeRegistry.getHandler("", 15) != null) return ChangeRegistry.getHandler("", 15).dispatch(15, arrayOf<Any?>(homeChildTag, params, (if (smoothScroll) 1 else 0).toByte(), bundleData), this) as Boolean
        // The module list is reloaded, and the target index is looked up in that new list.
        loadTrafficModels()
        currentPosition = ModuleIndexFinder.findIndex(trafficModels, homeChildTag)
        // The pager only moves for an index inside the list, so -1 or a stale index leaves the
        // current page alone.
        if (-1 < currentPosition && currentPosition < trafficModels.size) {
            if (viewPager != null) {
                viewPager.currentItem = currentPosition
            }
        }
        if (PubFun.isEmpty(fragments)) { //缓存arguments
            // Before createFragments has run, the bundle is kept as this fragment's arguments so
            // createFragments hands it to every child.
            arguments = bundleData
        } else {
            // getOrNull turns a -1 or out-of-range index into null, so nothing is forwarded then;
            // the target is also skipped when it does not implement InitExtParams.
            val target = fragments.getOrNull(currentPosition) as? InitExtParams
            if (!TextUtils.isEmpty(params)) {
                target?.initExt(params)
            }
            if (null != bundleData) {
                target?.initExtraBundle(bundleData)
            }
        }
        // Reports whether a module matched the tag.
        return if (currentPosition != -1) {
            true
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (ChangeRegistry.getHandler("", 3) != null) return ChangeRegistry.getHandler("", 3).dispatch(3, arrayOf<Any?>(inflater, container, savedInstanceState), this) as View?
        return inflater.inflate(R.layout.home_traffic_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (ChangeRegistry.getHandler("", 4) != null) {
            ChangeRegistry.getHandler("", 4).dispatch(4, arrayOf<Any?>(view, savedInstanceState), this)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because the synthetic view references need the inflated layout.
        setView()
    }

    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        if (ChangeRegistry.getHandler("", 20) != null) {
            ChangeRegistry.getHandler("", 20).dispatch(20, arrayOf<Any?>(totalVerticalOffsetRange, verticalOffset), this)
            return
        }
        if (viewPager != null && homeSubContainerLayout != null) {
            // The pager is kept as tall as the scroll container, and its layout params are
            // reassigned only when the heights differ.
            if (viewPager.height != homeSubContainerLayout.height) {
                val layoutParams = viewPager.layoutParams
                layoutParams.height = homeSubContainerLayout.height
                viewPager.layoutParams = layoutParams
            }
            // The container is marked shrunk when range plus offset is 0, meaning the outer bar is
            // fully collapsed.
            homeSubContainerLayout.setAppBarShrink(0 == (totalVerticalOffsetRange + verticalOffset))
            // Children are only told while the container sits at the top, and get the offset
            // lowered by 2.8 dp: range 300 with offset −100 gives 200, minus about 8 px at 3×
            // density.
            val realVerticalOffset = totalVerticalOffsetRange + verticalOffset
            for (fragment in fragments) {
                if (fragment is HomeOffsetListener) {
                    if (homeSubContainerLayout.scrollY == 0) {
                        fragment.onHomeOffset(totalVerticalOffsetRange, realVerticalOffset - AppViewUtil.dp2px(2.8f))
                    }
                }
            }
        }
    }

    override fun updateCouponView() {
        if (ChangeRegistry.getHandler("", 16) != null) {
            ChangeRegistry.getHandler("", 16).dispatch(16, arrayOf<Any?>(), this)
            return
        }
        // Nothing happens without a view or while not resumed; otherwise the call goes to the
        // current page if it handles coupons, and the size check guards the index.
        if (view == null || !isResumed) return
        val currentItem = viewPager.currentItem
        if (fragments.size > currentItem) {
            val fragment = fragments[currentItem]
            if (fragment is CouponActionInterface) {//根据 fragment 状态更新的
                fragment.updateCouponView()
            }
        }
    }

    /**
     * Event-bus subscriber for the "event_coupon_tips" tag; it runs only while the view exists and
     * the fragment is resumed.
     */
    @Subcriber(tag = "event_coupon_tips")
    private fun onCouponTipsEvent(event: Int) {
        if (ChangeRegistry.getHandler("", 17) != null) {
            ChangeRegistry.getHandler("", 17).dispatch(17, arrayOf<Any?>(event), this)
            return
        }
        if (view == null || !isResumed) return
        val couponTipList = CouponManager.getInstance().couponTipList
        if (PubFun.isEmpty(couponTipList)) {
            return
        }
        // Each module takes the tag of the last coupon tip with the same couponType; modules with
        // no match keep their current hint.
        for (i: Int in 0..trafficModels.size - 1) {
            val module = trafficModels[i]
            var tagHint: String = ""
            for (tips in couponTipList) {
                if (module.couponType == tips.couponType) {
                    tagHint = tips.tag
                }
            }
            if (!TextUtils.isEmpty(tagHint)) {
                module.tabHint = tagHint
            }
        }
        // Bubbles are redrawn from the new hints, then the current page is marked visible to the
        // user.
        updateAllTags()
        val currentItem = viewPager.currentItem
        if (fragments.size > currentItem) {
            val fragment = fragments[currentItem]
            fragment.userVisibleHint = true
        }
    }
    fun getTabViews(): SparseArray<ZTTextView> {
        if (ChangeRegistry.getHandler("", 1) != null) return ChangeRegistry.getHandler("", 1).dispatch(1, arrayOf<Any?>(), this) as SparseArray<ZTTextView>
        // Returns the live bubble map, not a copy made here.
        return tabViews
    }

    fun setTabViews(sparseArray: SparseArray<ZTTextView>) {
        if (ChangeRegistry.getHandler("", 2) != null) {
            ChangeRegistry.getHandler("", 2).dispatch(2, arrayOf<Any?>(sparseArray), this)
            return
        }
        // Replaces the map only; bubble views already added to the container stay where they are.
        tabViews = sparseArray
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ChangeRegistry.getHandler("", 21) != null) {
            ChangeRegistry.getHandler("", 21).dispatch(21, arrayOf<Any?>(requestCode, resultCode, data), this)
            return
        }
        // Only RESULT_OK results are passed on, and they go to every child whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data); if (resultCode != Activity.RESULT_OK) {
            return }
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
