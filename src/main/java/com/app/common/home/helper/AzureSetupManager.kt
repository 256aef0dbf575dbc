/*
 * Holds the two home tab module lists and wires them into two pairs of tab layouts: a collapsing
 * header row and a tool row, each with a main tab and a smart tab. Call loadModules (or
 * reloadIfEmpty) before the setup methods, because the adapters are built from the two lists at
 * setup time. onScrollChanged fades the header out and the tool row in as the page scrolls. The
 * pager listeners and scrollToModule turn an index into the module's tag by looking it up in the
 * same list. updateTabHints writes coupon text into those modules and then asks the main tab to
 * redraw its hints.
 */
package com.app.common.home.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.viewpager.widget.ViewPager
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.coupon.CouponTip
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.widget.coupon.CouponManager
import com.app.common.home.data.HomeModule
import com.app.common.home.tab.HomeTabLayout
import com.app.common.home.ui.HomeTabIndicator
import com.app.common.home.ui.NoScrollViewPager
import com.app.common.home.ui.azure.AzureHomeTabIndicator
import com.app.common.home.ui.azure.AzureHomeTabToolIndicator
import com.app.common.home.ui.azure.AzureTabAdapter
import com.app.common.home.ui.azure.CollapseTabAdapter
import com.app.common.home.ui.azure.SmartCollapseTabAdapter
import com.app.common.home.ui.azure.SmartTabAdapter
import com.app.common.home.widget.azure.ZTHomeCollapseView
import com.app.common.home.widget.azure.ZTHomeToolView
import java.util.Calendar
import kotlin.math.abs

/**
 * 封装【折叠tab】和【工具tab】的滚动交互处理
 */
class AzureSetupManager {

    /**
     * Main tab modules, indexed by tab and page position; the same list object is passed to both
     * main tab adapters.
     */
    var tabModules: MutableList<HomeModule> = mutableListOf()
    /**
     * Smart tab modules, indexed the same way for the smart tabs and the smart pager.
     */
    var smartTabModules: MutableList<HomeModule> = mutableListOf()

    /**
     * 如果没有数据则进行重新加载一次
     */
    fun reloadIfEmpty():Boolean{
        // A reload happens when either list is empty, even if the other still has data; true means
        // loadModules ran.
        if (tabModules.isEmpty() || smartTabModules.isEmpty()) {
            loadModules()
            return true
        }
        return false
    }

    /**
     * 清空
     */
    fun clearModules(){
        tabModules.clear()
        smartTabModules.clear()
    }

    /**
     * 设置【折叠tab】的移动事件
     */
    fun setupCollapseTabs(context: Context, tabView: ZTHomeCollapseView?,
                          tabViewPager: ViewPager?, smartPageViewPager: NoScrollViewPager?,
                          backCall: (position:Int) -> Unit){
        // Both pagers are required, and nothing is set up if either is null.
        tabViewPager ?: return
        smartPageViewPager ?: return
        // If the main tab is missing, the `?: return` below also skips the smart tab setup.
        tabView?.getTab()?.apply {

            setTabAdapter(
                CollapseTabAdapter(
                    context,
                    tabModules,
                    0
                )
            )
            setTabIndicator(AzureHomeTabIndicator(context))
            setupWithViewPager(tabViewPager)
            setTagTopOffsetInDp(10, 8)
            // Back-to-top events from the tab are forwarded to backCall with the tab position.
            setBackToTopListener(CollapseBackToTopListener(backCall))
        } ?: return

        tabView?.getSmartTab()?.apply {

            setTabAdapter(
                SmartCollapseTabAdapter(
                    context,
                    smartTabModules
                )
            )
            setTabIndicator(HomeTabIndicator(context))
            setupWithViewPager(smartPageViewPager)
        }
    }

    /**
     * 设置【工具tab】的移动事件
     */
    fun setupToolTabs(context: Context, tabView: ZTHomeToolView?,
                      tabViewPager: ViewPager?, smartPageViewPager: NoScrollViewPager?,
                      backCall: (position:Int) -> Unit){
        tabViewPager ?: return
        smartPageViewPager ?: return
        tabView?.getTab()?.apply {

            setTabAdapter(AzureTabAdapter(context, tabModules))
            setTabIndicator(AzureHomeTabToolIndicator(context))
            setupWithViewPager(tabViewPager)
            setBackToTopListener(ToolBackToTopListener(backCall))
        } ?: return

        tabView?.getSmartTab()?.apply {

            setTabAdapter(SmartTabAdapter(context, smartTabModules))
            setTabIndicator(AzureHomeTabToolIndicator(context))
            setupWithViewPager(smartPageViewPager)
        }
    }

    /**
     * 本地记录的日期不是今天时，立即更新tab的json
     */
    fun updateTabJsonIfStale(tabView: ZTHomeCollapseView?){
        // The check runs only when the main tab exists, and it only reads the stored date under
        // HOMETAB_JSON_KEY; this method never writes it.
        tabView?.getTab()?.apply {
            val thisTime = DateUtil.formatDate(Calendar.getInstance())
            val lastTime = ZTSharePrefs.getInstance().getString(HOMETAB_JSON_KEY)
            // A missing value or any other date string (for example, yesterday's) triggers the
            // update.
            if (lastTime == null || lastTime != thisTime) {
                updateTabJson()
            }
        }
    }

    /**
     * 【折叠tab】和【工具tab】的滚动动画转场
     */
    fun onScrollChanged(scrollY: Int, offset: Int, isResourceTab: Boolean, tabView: ZTHomeCollapseView, toolView: ZTHomeToolView
                        ,backCheck:((check:Boolean) -> Unit)? = null ){
        val tab: HomeTabLayout
        val toolTab: ViewGroup
        // isResourceTab makes the fade act on the smart tabs of both views; otherwise it acts on
        // the main tabs.
        if (isResourceTab) {
            tab = tabView.getSmartTab();
            toolTab = toolView.getSmartTab();
        } else {
            tab = tabView.getTab()
            toolTab = toolView.getTab()
        }
        // Header fade: with scrollY 300 and offset -150, progress is 0.5, so the tab and head
        // alpha is 0.5. The sign of offset is ignored.
        var progress = MathUtils.clamp((abs(offset) * 1.0f / scrollY), 0f, 1f)
        tab.setTabViewAlpha(1 - progress)
        tabView.getHead().setAlpha(1 - progress)

        // The tool row appears only past two thirds of scrollY. With scrollY 300 and offset 250,
        // progress is (250-200)/(300-200) = 0.5. At 300 or more it is clamped to 1.
        if (abs(offset) > 2f * scrollY / 3) {
            progress = MathUtils.clamp((abs(offset) - 2f * scrollY / 3) * 1.0f / (scrollY - 2f * scrollY / 3), 0f, 1f)
            SYLog.d("scrollChangeUi", offset.toString() + " " + scrollY + "  " + progress)
            toolView.getTabVg().setVisibility(View.VISIBLE)
            toolTab.alpha = progress
            // backCheck gets false while the tool row is shown and true while it is hidden, so it
            // is called on every scroll event.
            backCheck?.invoke(false)

        } else {
            toolView.getTabVg().setVisibility(View.INVISIBLE)
            toolTab.alpha = 0f
            backCheck?.invoke(true)
        }
    }

    /**
     * 根据位置回调对应模块的tag
     */
    fun scrollToModule(itemId: Int, isResourceTab: Boolean,
                       scrollCall:(String?)->Unit){
        // An itemId at or past the end of the chosen list produces no callback.
        if (isResourceTab) {
            if (itemId < smartTabModules.size) {
                scrollCall.invoke(smartTabModules[itemId].tag)
            }
        } else {
            if (itemId < tabModules.size) {
                scrollCall.invoke(tabModules[itemId].tag)
            }
        }
    }

    /**
     * 设置tab的显示或者隐藏，包含【折叠tab】和【工具tab】
     */
    fun setTabsVisible(tabView: ZTHomeCollapseView?, toolView: ZTHomeToolView?, visible:Boolean){
        val tab = tabView?.getTab()
        val toolTab = toolView?.getTab()
        // Hiding uses GONE, so the tabs give up their layout space. Null views are skipped.
        if (visible) {
            tab?.setVisibility(View.VISIBLE)
            toolTab?.setVisibility(View.VISIBLE)
        } else {
            tab?.setVisibility(View.GONE)
            toolTab?.setVisibility(View.GONE)
        }
    }

    /**
     * 设置Smart_tab的显示或者隐藏，包含【折叠tab】和【工具tab】
     */
    fun setSmartTabsVisible(tabView: ZTHomeCollapseView?, toolView: ZTHomeToolView?, visible:Boolean){
        val smartTab = tabView?.getSmartTab()
        val toolSmartTab = toolView?.getSmartTab()
        // Same as setTabsVisible, but for the smart tab of each view.
        if (visible) {
            smartTab?.setVisibility(View.VISIBLE)
            toolSmartTab?.setVisibility(View.VISIBLE)
        } else {
            smartTab?.setVisibility(View.GONE)
            toolSmartTab?.setVisibility(View.GONE)
        }
    }

    /**
     * 根据优惠券信息更新tab的提示
     */
    fun updateTabHints(tabView: ZTHomeCollapseView?){
        val tab = tabView?.getTab()?: return
        val currentCouponList: List<CouponTip> = CouponManager.getInstance().getCouponTipList()
        // With no coupons, the method returns early and existing hints are left as they were.
        if (PubFun.isEmpty(currentCouponList)) {
            return
        }
        val dynamicType = getDynamicCouponType()

        // Each module scans every coupon. When several coupons share the module's couponType, the
        // last one wins for the tag and the icon.
        for (homeModule in tabModules) {
            var dynamicTag = ""
            var simpleTag = ""
            var activityLottie:String? = null
            for (coupon in currentCouponList) {
                if (homeModule.couponType == coupon.couponType) {
                    simpleTag = coupon.tag;
                    // A dynamic tag is taken only from coupons whose type is the one chosen by
                    // getDynamicCouponType, so at most one coupon type supplies dynamic tags.
                    if (dynamicType == coupon.couponType) {
                        dynamicTag = coupon.dynamicTag
                    }
                    activityLottie = coupon.dynamicIcon
                }
            }
            // Only non-empty values overwrite, so a module with no matching coupon keeps its
            // earlier hints.
            if (!TextUtils.isEmpty(simpleTag)) {
                homeModule.tabHint = simpleTag
            }
            if (!TextUtils.isEmpty(dynamicTag)) {
                homeModule.dynamicTagHint = dynamicTag
            }
            if (StringUtil.strIsNotEmpty(activityLottie)) {
                homeModule.activityLottieJson = activityLottie
            }
        }
        // The redraw happens after all modules are updated.
        tab.updateTabHint()
    }

    /**
     * 加载模块的数据，包含【tab】和【smart tab】的模块
     */
    fun loadModules(){
        // The existing list objects are refilled rather than replaced.
        tabModules.clear()
        smartTabModules.clear()

        tabModules.addAll(HomeModuleProvider.getTabModules())
        smartTabModules.addAll(HomeModuleProvider.getBottomTabModules())
    }

    /**
     * 绑定Pager的监听事件，页面切换时回调对应模块的tag
     */
    fun bindPageListeners(tabViewPager: ViewPager?, smartPageViewPager: NoScrollViewPager?,
                          scrollCall:(String) -> Unit){
        tabViewPager ?: return
        smartPageViewPager ?: return
        // Each call adds new listeners without removing old ones, so binding twice fires
        // scrollCall twice per page change.
        tabViewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page position is treated as an index into tabModules. Positions past its end are
                // ignored.
                if (position < tabModules.size) {
                    scrollCall.invoke(tabModules[position].tag)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }
        })

        smartPageViewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Same mapping for the smart pager, using smartTabModules.
                if (position < smartTabModules.size) {
                    scrollCall.invoke(smartTabModules[position].tag)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Forwards the tool tab's back-to-top position unchanged.
     */
    class ToolBackToTopListener(private val backCall:((position:Int) ->Unit)): HomeTabLayout.OnBackToTopListener {
        override fun onBackToTop(position: Int) {
            backCall.invoke(position)
        }
    }

    /**
     * Forwards the collapsing tab's back-to-top position unchanged.
     */
    class CollapseBackToTopListener(private val backCall:((position:Int) ->Unit)): HomeTabLayout.OnBackToTopListener {
        override fun onBackToTop(position: Int) {
            backCall.invoke(position)
        }
    }

    companion object{
        /**
         * Preference key whose stored value is compared with today's formatted date in
         * updateTabJsonIfStale.
         */
        const val HOMETAB_JSON_KEY = "KEY_HOMETAB_JSON"

        /**
         * 取到带有动态标签的优惠类型，300优先级最高
         * 没有则返回-1
         */
        fun getDynamicCouponType(): Int {
            var retype = -1
            val currentCouponList: List<CouponTip> = CouponManager.getInstance().getCouponTipList()
            // Example: coupons with dynamic tags of types 100 and 200 give 200, the last one seen.
            // Adding type 300 anywhere before the end gives 300, because the scan stops there.
            // Coupons without a dynamic tag never count.
            for (tip in currentCouponList) {
                if (TextUtils.isEmpty(tip.dynamicTag)) {
                    continue
                }
                retype = tip.couponType
                if (tip.couponType == 300) {
                    break
                }
            }
            return retype
        }
    }
}
