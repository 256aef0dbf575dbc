/*
 * Feeds a tab row with one tab per HomeModule in list order. It overrides the first hook of each
 * adapter group directly, so the fall-through chains below them are never used. Each holder
 * inflates the light traffic tab layout, hides its icon, and restyles the module name on every
 * bind. The hint hooks are left at their empty defaults, so the row's text hints and tags stay
 * untouched.
 */
package com.app.common.home.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.data.HomeModule
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R

/**
 * Tabs of the traffic module: each module's name, bold and dark when selected. The modules carry
 * no icons, and their hints are laid over the tabs by the page.
 */
class HomeTabAdapter2(context: Context, private val tabs: List<HomeModule>) : BaseTabAdapter(context) {

    override fun getCount(): Int = tabs.size

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseTabViewHolder = TabViewHolder(context, parent)

    override fun onBindViewHolder(holder: BaseTabViewHolder, position: Int, selected: Boolean) {
        // Positions past the list are skipped; the cast holds because every holder comes from
        // onCreateViewHolder here.
        if (position < tabs.size) {
            (holder as TabViewHolder).bindModule(tabs[position], selected)
        }
    }

    private class TabViewHolder(context: Context, parent: ViewGroup) : BaseTabViewHolder(context, parent) {
        private var tabNameView: ZTTextView? = null

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            // Inflates without attaching, so the tab row adds the view itself with the params it
            // chooses.
            return inflater.inflate(R.layout.item_top_traffic_tab_light, parent, false)
        }

        override fun findViews() {
            // Runs only after itemView has been set, so itemView is non-null here.
            tabNameView = itemView.findViewById(R.id.tvTabName)
            itemView.findViewById<ImageView>(R.id.ivTabIcon).visibility = View.GONE
        }

        fun bindModule(module: HomeModule, selected: Boolean) {
            tabNameView?.text = module.tabName
            // Both weight and colour are set again on every bind, so a tab that loses the
            // selection goes back to regular grey.
            tabNameView?.isFitBold = selected
            tabNameView?.setTextColor(AppViewUtil.getColorById(if (selected) R.color.main_color else R.color.gray_6))
        }
    }
}
