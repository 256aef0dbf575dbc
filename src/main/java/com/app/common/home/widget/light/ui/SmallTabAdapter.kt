/*
 * Shows each NewHomeTab as a small tab with an image and a title, in list order. The flow matches
 * the other tab adapters: getItemCount, then onCreateViewHolder and createSmallTabHolder, then
 * bindViewHolder, bindTab and SmallTabViewHolder.updateTab. Selection changes two things: the icon
 * URL, which is tabSmallSelectIcon or tabSmallIcon, and the title colour, which is c_f29d1f or
 * gray.
 */
package com.app.common.home.widget.light.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.data.NewHomeTab
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

 /**
  * The context may be null and is passed straight to BaseTabAdapter.
  */
 class SmallTabAdapter(context: Context?, mTabList: List<NewHomeTab>) :
    BaseTabAdapter(context) {
    private val tabs: List<NewHomeTab>

    init {
        AppMethodBeat.i(73657)
        tabs = mTabList
        AppMethodBeat.o(73657)
    }

    /**
     * Returns zero for an empty list, and then bindTab skips its update.
     */
    override fun getItemCount(): Int {
        AppMethodBeat.i(73677)
        val size = tabs.size
        AppMethodBeat.o(73677)
        return size
    }

    override fun resetHint(hintTextView: ZTTextView, position: Int) {
        AppMethodBeat.i(73681)
        AppMethodBeat.o(73681)
    }

    /**
     * The cast needs a holder made by onCreateViewHolder, and any other subtype throws
     * ClassCastException.
     */
    override fun bindViewHolder(viewHolder: BaseTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(73697)
        bindTab(viewHolder as SmallTabViewHolder, position, selected)
        AppMethodBeat.o(73697)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTabViewHolder {
        AppMethodBeat.i(73689)
        val viewHolder = createSmallTabHolder(context, parent)
        AppMethodBeat.o(73689)
        return viewHolder
    }

    fun createSmallTabHolder(context: Context, parent: ViewGroup): SmallTabViewHolder {
        AppMethodBeat.i(73662)
        val smallTabViewHolder = SmallTabViewHolder(context, parent)
        AppMethodBeat.o(73662)
        return smallTabViewHolder
    }

    /**
     * An empty list is skipped, but position is not range-checked against tabs.
     */
    fun bindTab(viewHolder: SmallTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(73672)
        if (tabs.isNotEmpty()) {
            viewHolder.updateTab(tabs[position], selected)
        }
        AppMethodBeat.o(73672)
    }

    /**
     * The holder is nested rather than inner, so it holds no reference to the adapter.
     */
    class SmallTabViewHolder(context: Context?, parent: ViewGroup?) :
        BaseTabViewHolder(context, parent) {
        /**
         * Both views stay null until findViews runs, so updateTab reaches them through ?. or
         * passes them on as they are.
         */
        private var icon: ImageView? = null
        private var title: ZTTextView? = null
        public override fun inflateView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            AppMethodBeat.i(97582)
            val layoutView =
                layoutInflater.inflate(R.layout.item_home_azure_tool_smart_tab, parent, false)
            AppMethodBeat.o(97582)
            return layoutView
        }

        public override fun findViews() {
            AppMethodBeat.i(97591)
            icon = itemView.findViewById(R.id.tv_small_tab_icon)
            title = itemView.findViewById(R.id.tv_small_tab_title)
            AppMethodBeat.o(97591)
        }

        fun updateTab(newHomeTab: NewHomeTab, selected: Boolean) {
            AppMethodBeat.i(97613)
            // The Elvis fallback catches only null, so a null tabSmallName with tabName "Hotel"
            // shows "Hotel", while an empty tabSmallName shows an empty title.
            title?.text = newHomeTab.tabSmallName ?: newHomeTab.tabName
            // Each bind loads whichever URL matches the current selection, so selecting and
            // deselecting swap the image.
            if (selected) {
                AppViewUtil.displayImage(icon, newHomeTab.tabSmallSelectIcon)
            } else {
                AppViewUtil.displayImage(icon, newHomeTab.tabSmallIcon)
            }
            // Colours are resolved from the holder's context resources with a null theme, so a
            // theme override does not apply.
            title?.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    if (selected) R.color.c_f29d1f else R.color.gray, null
                )
            )
            AppMethodBeat.o(97613)
        }
    }
}
