/*
 * Holds the home page's tab modules and the selected tab index, and wires them into the collapsed
 * and tool tab layouts, which are bound to the same ViewPager. Callers load the modules before
 * setting up the tabs. After that, coupon hints, a once-a-day tab JSON refresh and scroll-driven
 * alpha are applied to those layouts. Tab switches drive one shared Lottie view: the first
 * selection plays at once, and later ones play the old animation backwards and then start the new
 * tab's animation through AnimationEndListener and restartLottieAnimation.
 */
package com.app.common.home.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.math.MathUtils
import androidx.viewpager.widget.ViewPager
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.widget.coupon.CouponManager
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.data.HomeModule
import com.app.common.home.data.HomeModuleType
import com.app.common.home.widget.light.LightHomeCollapseView
import com.app.common.home.widget.light.LightHomeToolView
import com.app.common.home.widget.light.ui.LightCollapseTabAdapter
import com.app.common.home.widget.light.ui.LightHomeTabIndicator
import com.app.common.home.widget.light.ui.LightHomeTabToolIndicator
import com.app.common.home.widget.light.ui.LightToolTabAdapter
import java.util.Calendar

class HomeTabManager {
    /**
     * -1 means no tab has been chosen yet; switchTabLottie uses it to pick between playing at once
     * and the reverse-then-restart path.
     */
    var selectedIndex=-1
    var modules: MutableList<HomeModule> = ArrayList()

    /**
     * Replaces the list contents in place rather than swapping the list, so holders of this list
     * see the new modules.
     */
    fun loadModules() {
        modules.clear()
        modules.addAll(HomeModuleProvider.getTabModules())
    }

    fun clearModules(){
        modules.clear()
    }

    fun setupCollapseTab(
        context: Context,
        view: LightHomeCollapseView?,
        viewPager: ViewPager?,
        backToTopList:(Int)->Unit
    ) {
        // Both a ViewPager and the view's tab layout are required; if either is missing, setup is
        // skipped without notice.
        if (viewPager == null) return
        val tabLayout = view?.tab ?: return
        // The adapter receives the modules list as it is at this moment, so loadModules should run
        // first.
        tabLayout.tabAdapter = LightCollapseTabAdapter(context, modules, 10)
        tabLayout.tabIndicator = LightHomeTabIndicator(context)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTagTopOffsetInDp(10, 8)
        tabLayout.backToTopListener = BackToTopListener(backToTopList)
    }

    fun setupToolTab(
        context: Context,
        view: LightHomeToolView?,
        viewPager: ViewPager?,
        backToTopList: (Int) -> Unit
    ) {
        if (viewPager == null) return
        val tabLayout = view?.tab ?: return
        tabLayout.tabAdapter = LightToolTabAdapter(context, modules)
        tabLayout.tabIndicator = LightHomeTabToolIndicator(context)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.backToTopListener = ToolBackToTopListener(backToTopList)
    }



    /**
     * Refreshes the tab JSON when no date is stored under KEY_HOMETAB_JSON or the stored date
     * differs from today's formatted date. The stored date is not written here.
     */
    fun refreshTabJson(view: LightHomeCollapseView?) {
        val tabLayout = view?.tab  ?: return
        val dateString = DateUtil.formatDate(Calendar.getInstance())
        val jsonDateString = ZTSharePrefs.getInstance().getString(KEY_HOMETAB_JSON)
        if (jsonDateString == null || jsonDateString != dateString) {
            tabLayout.updateTabJson()
        }
    }



    fun applyCouponHints(view: LightHomeCollapseView?){
        val tabLayout = view?.tab ?:return
        val couponTipList = CouponManager.getInstance().couponTipList
        // With no coupon tips, nothing changes and no hint update is triggered.
        if (PubFun.isEmpty(couponTipList)) return
        val dynamicCouponType = findDynamicCouponType()
        // For each module, the tips are scanned in order and the last tip with a matching
        // couponType supplies the tag and dynamic icon. For example, tips for type 300 tagged "A"
        // and then "B" give tabHint "B". The dynamic tag is taken only when the tip's type is the
        // chosen dynamic coupon type.
        for (i in 0 until modules.size) {
            val module = modules[i]
            var couponTip = ""
            var dynamicCouponTip = ""
            var couponActivateLottie: String? = null
            for (tip in couponTipList) {
                if (module.couponType == tip.couponType) {
                    couponTip = tip.tag
                    if (dynamicCouponType == tip.couponType) {
                        dynamicCouponTip = tip.dynamicTag
                    }
                    couponActivateLottie = tip.dynamicIcon
                }
            }
            // Empty values never overwrite what a module already holds, so hints from an earlier
            // call survive a tip with no text.
            if (!TextUtils.isEmpty(couponTip)) {
                module.tabHint = couponTip
            }
            if (!TextUtils.isEmpty(dynamicCouponTip)) {
                module.dynamicTagHint = dynamicCouponTip
            }
            if (StringUtil.strIsNotEmpty(couponActivateLottie)) {
                module.activityLottieJson = couponActivateLottie
            }
        }
        tabLayout.updateTabHint()
    }


    /**
     * The collapsed tab fades from full alpha to zero as the offset goes from 0 to justify. The
     * tool tab shows only after two thirds of justify and fades in over the last third. For
     * example, justify 300 and offset -250 give a collapsed alpha of about 0.17, a threshold of
     * 200 and a tool alpha of (250-200)/(300-200) = 0.5.
     */
    fun updateScrollAlpha(justify: Int,verticalOffset: Int,
        runOverScroll: Boolean,collapse : LightHomeCollapseView,tool : LightHomeToolView,
        collapseVisibleChange: ((Boolean) -> Unit)? = null
    ){
        val collapsedTab = collapse.tab
        val tab = tool.tab
        val fractionPercent = Math.abs(verticalOffset) * 1f / justify
        val alpha = 1 - MathUtils.clamp(fractionPercent, 0f, 1f)
        collapsedTab.setTabViewAlpha(alpha)
        val threshold = justify * 2f / 3
        if (Math.abs(verticalOffset) > threshold) {
            SYLog.d("scrollChangeUi",verticalOffset.toString() + " " + justify + "  " + MathUtils.clamp((Math.abs(verticalOffset) - threshold) * 1f / (justify - threshold), 0f, 1f))
            tool.tabVg.visibility = View.VISIBLE
            tab.alpha = MathUtils.clamp((Math.abs(verticalOffset) - threshold) * 1f / (justify - threshold), 0f, 1f)
            // The callback gets false while the tool tab is shown and true when the collapsed tab
            // is the visible one.
            collapseVisibleChange?.invoke(false)
        } else {
            tool.tabVg.visibility = View.INVISIBLE
            tab.alpha = 0f
            collapseVisibleChange?.invoke(true)
        }
    }


    companion object{
        const val KEY_HOMETAB_JSON = "KEY_HOMETAB_JSON"
        /**
         * 查找动态卡券类型
         */
        fun findDynamicCouponType(): Int {
            // -1 is returned when no tip has a dynamic tag; otherwise the last tip with a dynamic
            // tag wins, so types 100 then 200 give 200.
            var dynamicCoupon = -1
            val couponTipList = CouponManager.getInstance().couponTipList
            for (tip in couponTipList) {
                if (TextUtils.isEmpty(tip.dynamicTag)) {
                    continue
                }
                dynamicCoupon = tip.couponType
                // coupon type 300 takes precedence over any later one
                if (tip.couponType == 300) break
            }
            return dynamicCoupon
        }

        /**
         * Lets AnimationEndListener reach the private applyLottieState.
         */
        fun restartLottieAnimation(manager: HomeTabManager, index: Int, lottie: ZtLottieImageView?) {
            manager.applyLottieState(index, lottie)
        }
    }

    private fun applyLottieState(index: Int, lottie: ZtLottieImageView?) {
        // Speed is reset to forward before the index check, so an index outside 0..2 still undoes
        // the reverse speed but plays nothing.
        lottie?.speed = 1f
        val type = when (index) {
            0 -> HomeModuleType.TOP_TRAFFIC_HOTEL_LIGHT_WEIGHT
            1 -> HomeModuleType.TOP_TRAFFIC_FLIGHT_LIGHT_WEIGHT
            2 -> HomeModuleType.TOP_TRAFFIC_TRAIN_LIGHT_WEIGHT
            else -> return
        }
        // Any running animation is cancelled before the new asset is loaded, so the new animation
        // starts cleanly.
        if (lottie?.isAnimating == true) {
            lottie.cancelAnimation()
        }
        val lottieJson = HomeLottieHelper.getLottieUrl(type)
        lottie?.setAnimationFromUrlCustom(lottieJson)
        lottie?.playAnimation()
    }

    fun switchTabLottie(index: Int, lottie: ZtLottieImageView?) {
        if (selectedIndex != -1) {
            // play the current animation backwards, then start the new tab's animation when it ends
            lottie?.speed = -1.6f
            if (lottie?.isAnimating == true) {
                lottie.cancelAnimation()
            }
            // Clearing old listeners stops an earlier pending switch from also restarting its own
            // tab when this reverse animation ends.
            lottie?.removeAllUpdateListeners()
            lottie?.addAnimatorUpdateListener(AnimationEndListener(lottie, this,index))
            lottie?.playAnimation()
        } else {
            applyLottieState(index, lottie)
        }
        // The index is stored only after the animation request, so the -1 check above reflects the
        // state before this switch.
        selectedIndex = index
    }
}
