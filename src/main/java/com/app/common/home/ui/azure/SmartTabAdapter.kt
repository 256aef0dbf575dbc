/*
 * Builds the views of a compact tab strip. Each NewHomeTab in tabs becomes a SmartTabViewHolder
 * inflated from its own layout, showing a short title and an icon chosen by selection state. The
 * base adapter creates holders through onCreateViewHolder and binds them through onBindViewHolder,
 * which forward to createSmartTabViewHolder and bindSmartTab. No hint text is shown for these
 * tabs.
 */
package com.app.common.home.ui.azure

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

class SmartTabAdapter(
    context: Context?,
    private val tabs: List<NewHomeTab>
) : BaseTabAdapter(context) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onBindViewHolder(viewHolder: BaseTabViewHolder?, position: Int, isSelected: Boolean) {
        // The cast holds because onCreateViewHolder only returns SmartTabViewHolder instances.
        bindSmartTab((viewHolder as SmartTabViewHolder), position, isSelected)
    }

    override fun onCreateViewHolder(context: Context, group: ViewGroup): BaseTabViewHolder {
        return createSmartTabViewHolder(context, group)
    }

    /**
     * Left empty, so the base class's hint view gets no text from this adapter.
     */
    override fun bindHintText(hintTextView: ZTTextView, position: Int) {
    }

    fun bindSmartTab(viewHolder: SmartTabViewHolder, position: Int, isSelected: Boolean) {
        // Skips binding on an empty list; otherwise position indexes tabs directly.
        if (tabs.isNotEmpty()) {
            viewHolder.bindTab(tabs[position], isSelected)
        }
    }

    fun createSmartTabViewHolder(context: Context, group: ViewGroup): SmartTabViewHolder {
        return SmartTabViewHolder(context, group)
    }

    /**
     * Nested rather than inner, so it keeps no reference to the adapter and needs no adapter state
     * such as padding.
     */
    class SmartTabViewHolder : BaseTabViewHolder {

        private var iconView: ImageView? = null
        private var titleView: ZTTextView? = null

        constructor(context: Context?, parent: ViewGroup?) : super(context, parent)

        override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
            return inflater.inflate(R.layout.item_home_azure_tool_smart_tab, group, false)
        }

        override fun bindViews() {
            iconView = itemView.findViewById(R.id.tv_small_tab_icon)
            titleView = itemView.findViewById(R.id.tv_small_tab_title)
        }

        fun bindTab(tab: NewHomeTab, selected: Boolean) {
            // Falls back to tabName only when tabSmallName is null; an empty tabSmallName is still
            // shown as it is.
            titleView?.text = tab.tabSmallName ?: tab.tabName
            if (selected) {
                AppViewUtil.displayImage(iconView, tab.tabSmallSelectIcon)
            } else {
                AppViewUtil.displayImage(iconView, tab.tabSmallIcon)
            }

            // Text colour follows the same selected flag as the icon, so title and icon always
            // switch state together.
            titleView?.setTextColor(ResourcesCompat.getColor(context.resources,
                    if (selected) R.color.config_tool_smart_tab_title_selected_color else R.color.config_tool_smart_tab_title_normal_color, null))
        }

    }
}
