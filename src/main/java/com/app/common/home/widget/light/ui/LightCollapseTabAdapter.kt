/*
 * Builds the tab strip for the collapsed home header, with one tab per HomeModule in list order.
 * BaseTabAdapter gets the count from getItemCount, makes holders through onCreateViewHolder and
 * createViewHolder, and binds them through bindViewHolder, bindTab and
 * CollapseTabViewHolder.updateTab. The selected state drives the tab's Lottie icon: it plays
 * forward when the tab is selected and backward when it is not. bindTabHint shows a separate
 * activity Lottie over the tab, writes the current date under KEY_HOMETAB_JSON, and attaches a
 * TabAnimatorListener. That listener hides the hint while the animation plays and hides the
 * activity icon when it ends.
 */
package com.app.common.home.widget.light.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.DateUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.HomeTabLottieImageView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.data.HomeModule
import com.app.common.home.helper.HomeViewHelper
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar

/**
 * tabPaddingTop defaults to 0 and becomes the top padding of every tab item in findViews.
 */
internal class LightCollapseTabAdapter(
    context: Context,
    mTabList: List<HomeModule>,
    val tabPaddingTop: Int = 0,
) :
    BaseTabAdapter(context) {
    /**
     * Stores the list passed in, and every position indexes straight into it.
     */
    private val tabModules: List<HomeModule>
    val tag : String



    init {
        AppMethodBeat.i(49700)
        tabModules = mTabList
        tag = "LightHomeCollapseTabAdapter"
        AppMethodBeat.o(49700)
    }



    /**
     * Returns zero for an empty list, and then both bind paths skip their work.
     */
    public override fun getItemCount(): Int {
        AppMethodBeat.i(49732)
        val size = tabModules.size
        AppMethodBeat.o(49732)
        return size
    }

    public override fun bindHintViews(
        hintTextView: ZTTextView,
        lottieImageView: HomeTabLottieImageView,
        position: Int,
    ) {
        AppMethodBeat.i(49739)
        AppMethodBeat.o(49739)
    }

    public override fun resetHint(hintTextView: ZTTextView, position: Int) {
        AppMethodBeat.i(49735)
        AppMethodBeat.o(49735)
    }

    /**
     * The cast needs a holder made by onCreateViewHolder, because any other BaseTabViewHolder
     * subtype throws ClassCastException here.
     */
    public override fun bindViewHolder(
        viewHolder: BaseTabViewHolder,
        position: Int,
        selected: Boolean,
    ) {
        AppMethodBeat.i(49765)
        bindTab(viewHolder as CollapseTabViewHolder, position, selected)
        AppMethodBeat.o(49765)
    }

    public override fun bindTabHint(
        hintTextView: ZTTextView,
        tabViewHolder: BaseTabViewHolder,
        position: Int,
        selected: Boolean,
    ) {
        AppMethodBeat.i(49756)
        // Empty lists are skipped, but position is not range-checked, so it must be below
        // getItemCount.
        if (tabModules.isNotEmpty()) {
            // Unlike bindViewHolder, a foreign holder type is ignored quietly here, and the
            // closing o call keeps the i/o pair matched on this early exit.
            if(tabViewHolder !is CollapseTabViewHolder){
                AppMethodBeat.o(49756)
                return
            }
            val module = tabModules[position]
            val lottieImageView = tabViewHolder.activityIcon
            // Only a non-empty URL ending in "json" counts, so ".../a.json" plays and ".../a.zip"
            // hides the activity icon.
            if (StringUtil.strIsNotEmpty(module.getActivityLottieJson())
                && module.getActivityLottieJson().endsWith("json")
            ) {
                // Each time an activity animation is started, the key is overwritten with today's
                // date as formatted by DateUtil.
                ZTSharePrefs.getInstance()
                    .commitData("KEY_HOMETAB_JSON", DateUtil.formatDate(Calendar.getInstance()))
                lottieImageView?.visibility = View.VISIBLE
                // The listener is attached before playNetUrl so that it sees the start of this
                // run.
                lottieImageView?.addAnimatorListener(
                    TabAnimatorListener(
                        hintTextView, lottieImageView, this@LightCollapseTabAdapter, position
                    )
                )
                lottieImageView?.playNetUrl(module.getActivityLottieJson())
            } else {
                // Hides any activity icon left visible by an earlier bind of this holder when the
                // module has no animation.
                lottieImageView?.visibility = View.GONE
            }
        }
        AppMethodBeat.o(49756)
    }

    public override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseTabViewHolder{
        AppMethodBeat.i(49758)
        val viewHolder = createViewHolder(context, parent)
        AppMethodBeat.o(49758)
        return viewHolder
    }

    /**
     * Returns the concrete type, so callers reach activityIcon and updateTab without a cast.
     */
    fun createViewHolder(context: Context, parent: ViewGroup): CollapseTabViewHolder {
        AppMethodBeat.i(49718)
        val viewHolder: CollapseTabViewHolder = CollapseTabViewHolder(context, parent)
        AppMethodBeat.o(49718)
        return viewHolder
    }

    /**
     * Empty lists are skipped in the same way as in bindTabHint, and position must again be in
     * range.
     */
    fun bindTab(viewHolder: CollapseTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(49726)
        if (tabModules.isNotEmpty()) {
            viewHolder.updateTab(tabModules[position], selected)
        }
        AppMethodBeat.o(49726)
    }

    /**
     * The holder is inner so that findViews can read the adapter's tabPaddingTop.
     */
    internal inner class CollapseTabViewHolder(context: Context, parent: ViewGroup) :
        BaseTabViewHolder(context, parent) {
        /**
         * These views stay null until findViews fills them, which is why every use goes through ?.
         */
        var tabName: ZTTextView? = null
        var iconBg: View? = null
        var icon: ZtLottieImageView? = null
        var activityIcon: ZtLottieImageView? = null

        init {
            AppMethodBeat.i(73885)
            AppMethodBeat.o(73885)
        }

        public override fun inflateView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            AppMethodBeat.i(73904)
            val layoutView =
                layoutInflater.inflate(R.layout.item_home_light_collapse_tab, parent, false)
            AppMethodBeat.o(73904)
            return layoutView
        }

        /**
         * Only the top padding is set, and left, right and bottom are forced to 0.
         */
        public override fun findViews() {
            AppMethodBeat.i(73913)
            itemView.setPadding(0, tabPaddingTop, 0, 0)
            this.iconBg = itemView.findViewById<View>(R.id.ivTabIconBg)
            this.tabName = itemView.findViewById<ZTTextView>(R.id.tvTabName)
            this.icon = itemView.findViewById<ZtLottieImageView>(R.id.ivTabIcon)
            this.activityIcon = itemView.findViewById<ZtLottieImageView>(R.id.ivTabIconActivity)
            HomeViewHelper.bindIcon(this.icon)
            AppMethodBeat.o(73913)
        }

        fun updateTab(homeTab: HomeModule, selected: Boolean) {
            AppMethodBeat.i(73951)
            tabName?.text = homeTab.getTabName()
            // The title is white whether or not the tab is selected.
            tabName?.setTextColor(Color.parseColor("#FFFFFF"))
            if (StringUtil.strIsNotEmpty(homeTab.getTabLottieJson())
                && homeTab.getTabLottieJson().endsWith("json")
            ) {
                // The icon's tag keeps the Lottie URL it was loaded from
                icon?.apply {
                    // Inside apply, this is the icon, so tag is the View's own tag and not the
                    // adapter's tag field, and the URL is reloaded only when it changes between
                    // binds.
                    if (this.tag != homeTab.getTabLottieJson()) {
                        this.tag = homeTab.getTabLottieJson()
                        this.setAnimationFromUrlCustom(homeTab.getTabLottieJson())
                    }
                }
                // Selecting the tab plays the icon forward at normal speed.
                if (selected) {
                    icon?.apply {
                        this.setSpeed(1f)
                        this.playAnimation()
                    }
                } else {
                    // Any running play is stopped before the reverse run is started.
                    if (icon?.isAnimating == true) {
                        icon?.cancelAnimation()
                    }
                    // Play the animation backwards when the tab is deselected
                    icon?.apply {
                        // A speed of -1.6 runs the animation backward, 1.6 times as fast as the
                        // forward play at speed 1.
                        this.setSpeed(-1.6f)
                        this.playAnimation()
                    }
                }
            }
            AppMethodBeat.o(73951)
        }
    }
}
