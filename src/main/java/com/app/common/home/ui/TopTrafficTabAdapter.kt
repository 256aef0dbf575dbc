/*
 * Supplies the views for the home screen's top traffic tab strip. The base adapter reads getCount,
 * builds holders through onCreateViewHolder, and then binds each position through bindViewHolder,
 * which fills in the tab's icon and name. Hints are bound separately: bindTabHint shows a text
 * hint from tabHint, and bindLottieHint plays an animation from dynamicTagHint and hides the text
 * hint. The paddingTop given at construction is read by every holder in findViews, so the holder
 * is an inner class. Each method wraps its work in AppMethodBeat.i and AppMethodBeat.o calls that
 * share one id.
 */
package com.app.common.home.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.HomeTabLottieImageView
import com.app.common.home.data.HomeModule
import com.app.common.home.data.NewHomeTab
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 顶部交通 tab 适配器
 */
class TopTrafficTabAdapter(
        context: Context,
        mTabList: List<HomeModule>,
        private val paddingTop: Int = 0
) : BaseTabAdapter(context) {

    /**
     * This is the list passed to the constructor and the only data behind the count and every
     * bind; when it is empty, each bind method does nothing.
     */
    private val tabList: List<HomeModule>

    override fun getCount(): Int {
        AppMethodBeat.i(128098)
        val size = tabList.size
        AppMethodBeat.o(128098)
        return size
    }

    /**
     * The cast only succeeds for holders made by onCreateViewHolder here; a holder made by another
     * adapter throws.
     */
    override fun bindViewHolder(viewHolder: BaseTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(128140)
        bindItem(viewHolder as TopTrafficTabViewHolder, position, selected)
        AppMethodBeat.o(128140)
    }

    override fun onCreateViewHolder(context: Context, group: ViewGroup): BaseTabViewHolder {
        AppMethodBeat.i(128136)
        val holder = createViewHolder(context, group)
        AppMethodBeat.o(128136)
        return holder
    }

    /**
     * The item at position must be a NewHomeTab or the cast throws. With an empty dynamicTagHint,
     * only the animation is hidden and the text hint keeps whatever bindTabHint set. With a
     * non-empty value, the text hint is hidden and the value is played as a network URL.
     */
    override fun bindLottieHint(hintTextView: ZTTextView, lottieImageView: HomeTabLottieImageView, position: Int) {
        AppMethodBeat.i(128128)
        if (!tabList.isEmpty()) {
            val tabHint = (tabList[position] as NewHomeTab).dynamicTagHint
            if (TextUtils.isEmpty(tabHint)) {
                lottieImageView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.GONE
                lottieImageView.visibility = View.VISIBLE
                lottieImageView.playNetUrl(tabHint)
            }
        }
        AppMethodBeat.o(128128)
    }

    /**
     * Shows tabHint as text when it is non-empty and hides the hint view otherwise; the same
     * NewHomeTab cast applies.
     */
    override fun bindTabHint(hintTextView: ZTTextView, position: Int) {
        AppMethodBeat.i(128115)
        if (!tabList.isEmpty()) {
            val tabHint = (tabList[position] as NewHomeTab).tabHint
            if (TextUtils.isEmpty(tabHint)) {
                hintTextView.visibility = View.GONE
            } else {
                hintTextView.visibility = View.VISIBLE
                hintTextView.text = tabHint
            }
        }
        AppMethodBeat.o(128115)
    }

    /**
     * The inner holder reads this in findViews to space each item from the top.
     */
    fun getPaddingTop() = paddingTop

    /**
     * The empty check covers only an empty list; position still has to be inside tabList.
     */
    fun bindItem(viewHolder: TopTrafficTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(128093)
        if (!tabList.isEmpty()){
            viewHolder.bind(tabList[position],selected)
        }
        AppMethodBeat.o(128093)
    }

    fun createViewHolder(context: Context, parent: ViewGroup): TopTrafficTabViewHolder {
        AppMethodBeat.i(128085)
        val holder = TopTrafficTabViewHolder(context, parent)
        AppMethodBeat.o(128085)
        return holder
    }

    /**
     * tabList is declared before this block, so this assignment is the val's single
     * initialization.
     */
    init {
        AppMethodBeat.i(128069)
        tabList = mTabList
        AppMethodBeat.o(128069)
    }

    /**
     * 顶部交通 tab 的 ViewHolder，顶部留出 paddingTop 的间距
     */
    inner class TopTrafficTabViewHolder(context: Context, parent: ViewGroup) : BaseTabViewHolder(context, parent) {

        private var tabNameView: ZTTextView? = null
        private var tabIconView: ImageView? = null

        override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            AppMethodBeat.i(66911)
            // Passing the parent supplies layout params, and false leaves the view unattached so
            // the caller adds it.
            val inflater = layoutInflater.inflate(R.layout.item_top_traffic_tab , parent ,false)
            AppMethodBeat.o(66911)
            return inflater
        }

        override fun findViews() {
            AppMethodBeat.i(66922)
            // Only top padding is applied, and the left, right and bottom padding are forced to 0;
            // with the default paddingTop of 0, no gap is added.
            itemView.setPadding(0, getPaddingTop(),0,0)
            tabNameView = itemView.findViewById(R.id.tvTabName)
            tabIconView = itemView.findViewById(R.id.ivTabIcon)
            AppMethodBeat.o(66922)
        }

        fun bind(homeTab: HomeModule,selected: Boolean) {
            AppMethodBeat.i(66933)

            // When selected, the icon switches to tabSelectIcon and the name turns bold, so the
            // state shows in both the icon and the text.
            AppViewUtil.displayImage(tabIconView, if(selected) homeTab.tabSelectIcon else homeTab.tabIcon);
            tabNameView?.text = homeTab.tabName
            tabNameView?.setFitBold(selected)

            AppMethodBeat.o(66933)
        }

    }
}
