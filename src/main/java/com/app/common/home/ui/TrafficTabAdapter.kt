/*
 * Supplies the views for the traffic tab strip, using the same count, create and bind flow as the
 * top strip. Its holder shows only a title. Binding writes the selected state onto both the item
 * view and the title, so selector-based styling can react to it. Text hints are turned off by an
 * empty bindTabHint. The holder is a nested class rather than an inner one because it reads
 * nothing from the adapter.
 */
package com.app.common.home.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.base.widget.ZTTextView
import com.app.common.home.data.HomeModule
import com.app.common.home.tab.BaseTabAdapter
import com.app.common.home.tab.BaseTabViewHolder
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 交通 tab 适配器
 */
class TrafficTabAdapter(
        context: Context,
        mTabList: List<HomeModule>
) : BaseTabAdapter(context) {

    /**
     * This is the constructor's list, used as given; when it is empty, bindItem skips binding.
     */
    private val tabList: List<HomeModule>

    override fun getCount(): Int {
        AppMethodBeat.i(98031)
        val size = tabList.size
        AppMethodBeat.o(98031)
        return size
    }

    override fun bindViewHolder(viewHolder: BaseTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(98046)
        // Only a TrafficTabViewHolder made by onCreateViewHolder passes this cast.
        bindItem(viewHolder as TrafficTabViewHolder, position, selected)
        AppMethodBeat.o(98046)
    }

    override fun onCreateViewHolder(context: Context, group: ViewGroup): BaseTabViewHolder {
        AppMethodBeat.i(98042)
        val holder = createViewHolder(context, group)
        AppMethodBeat.o(98042)
        return holder
    }

    /**
     * The base hint binding is replaced with a no-op, so this adapter never sets the hint view's
     * text or visibility.
     */
    override fun bindTabHint(hintTextView: ZTTextView, position: Int) {
        AppMethodBeat.i(98038)
        //不显示文本
        AppMethodBeat.o(98038)
    }

    fun bindItem(viewHolder: TrafficTabViewHolder, position: Int, selected: Boolean) {
        AppMethodBeat.i(98027)
        // This guards only against an empty list; position must still be a valid index.
        if (!tabList.isEmpty()){
            viewHolder.bind(tabList[position],selected)
        }
        AppMethodBeat.o(98027)
    }

    fun createViewHolder(context: Context, parent: ViewGroup): TrafficTabViewHolder {
        AppMethodBeat.i(98017)
        val holder = TrafficTabViewHolder(context, parent)
        AppMethodBeat.o(98017)
        return holder
    }

    init {
        AppMethodBeat.i(98010)
        tabList = mTabList
        AppMethodBeat.o(98010)
    }

    /**
     * 交通 tab 的 ViewHolder，选中状态同步到整个条目和标题
     */
    class TrafficTabViewHolder(context: Context, parent: ViewGroup) : BaseTabViewHolder(context, parent) {

        private var titleView: ZTTextView? = null
        private var secondTitleView: ZTTextView? = null

        override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            AppMethodBeat.i(124532)
            // The view is inflated with the parent's layout params but not attached; the caller
            // adds it.
            val inflater = layoutInflater.inflate(R.layout.view_traffic_tab , parent ,false)
            AppMethodBeat.o(124532)
            return inflater
        }

        override fun findViews() {
            AppMethodBeat.i(124536)
            // Only the title is looked up; bind updates nothing else in the layout.
            titleView = itemView.findViewById(R.id.view_traffic_title_tv)
            AppMethodBeat.o(124536)
        }

        fun bind(homeTab: HomeModule,selected: Boolean) {
            AppMethodBeat.i(124551)
            titleView?.text = homeTab.tabName
            // selected=true marks both the item and the title as selected, and false clears both,
            // so the two views always agree.
            itemView.isSelected = selected
            titleView?.isSelected = selected
            AppMethodBeat.o(124551)
        }

    }
}
