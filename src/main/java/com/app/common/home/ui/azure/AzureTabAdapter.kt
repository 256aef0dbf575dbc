/*
 * Shows a tab strip built from a fixed list of NewHomeTab entries, plugged into BaseTabAdapter.
 * The base asks onCreateViewHolder for each holder; createView inflates the item layout, and
 * findViews then looks up the icon and the name views. bindViewHolder forwards to bindItem, which
 * hands the tab at that position and the selected flag to the holder's bind. The item count is the
 * list size, and configureHintView leaves the hint view untouched.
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
import com.tencent.matrix.trace.core.AppMethodBeat

class AzureTabAdapter(context: Context?, private val mTabList: List<NewHomeTab>) :
    BaseTabAdapter(context) {

    init {
        AppMethodBeat.i(91491)
        AppMethodBeat.o(91491)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(91509)
        // also() lets AppMethodBeat.o run after the size is read but before it is returned, so
        // every entry marker gets its matching exit; the same pattern recurs below.
        return mTabList.size.also {
            AppMethodBeat.o(91509)
        }
    }

    fun bindItem(viewHolder: AzureTabViewHolder, position: Int, isSelect: Boolean) {
        AppMethodBeat.i(91506)
        // The empty check only guards an empty list; a non-empty list still needs position below
        // getItemCount, or the index lookup throws IndexOutOfBoundsException.
        if (mTabList.isNotEmpty()) {
            viewHolder.bind(mTabList[position], isSelect)
        }
        AppMethodBeat.o(91506)
    }

    fun createViewHolder(context: Context, parent: ViewGroup): AzureTabViewHolder {
        AppMethodBeat.i(91495)
        return AzureTabViewHolder(context, parent).also {
            AppMethodBeat.o(91495)
        }
    }

    override fun configureHintView(hintTextView: ZTTextView, position: Int) {
        AppMethodBeat.i(91513)

        AppMethodBeat.o(91513)
    }

    override fun onCreateViewHolder(
        context: Context,
        group: ViewGroup
    ): BaseTabViewHolder {
        AppMethodBeat.i(91514)
        return createViewHolder(context, group).also {
            AppMethodBeat.o(91514)
        }
    }

    override fun bindViewHolder(holder: BaseTabViewHolder, position: Int, isSelect: Boolean) {
        AppMethodBeat.i(91519)
        // The cast holds only while every holder given here was made by this adapter's
        // onCreateViewHolder; any other BaseTabViewHolder subclass throws ClassCastException.
        bindItem(holder as AzureTabViewHolder, position, isSelect)
        AppMethodBeat.o(91519)
    }

    class AzureTabViewHolder(context: Context?, group: ViewGroup?) :
        BaseTabViewHolder(context, group) {

        /**
         * Both views are null until findViews runs after createView, which is why bind reaches the
         * name view through safe calls.
         */
        private var tabName: ZTTextView? = null
        private var tabIcon: ImageView? = null


        override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            AppMethodBeat.i(122432)
            return layoutInflater.inflate(
                R.layout.item_home_azure_tool_tab,
                parent,
                false
            ).also {
                AppMethodBeat.o(122432)
            }
        }

        override fun findViews() {
            AppMethodBeat.i(122438)
            tabIcon = itemView.findViewById(R.id.iv_small_tab_icon)
            tabName = itemView.findViewById(R.id.tv_tab_name)
            AppMethodBeat.o(122438)
        }

        fun bind(newHomeTab: NewHomeTab, isSelect: Boolean) {
            AppMethodBeat.i(122456)
            //处理 icon
            if (isSelect) {
                // A selected tab shows tabSmallSelectIcon and an unselected one shows
                // tabSmallIcon, so each rebind with a new flag swaps the image.
                AppViewUtil.displayImage(tabIcon, newHomeTab.tabSmallSelectIcon)
            } else {
                AppViewUtil.displayImage(tabIcon, newHomeTab.tabSmallIcon)
            }
            //处理文本
            tabName?.text = newHomeTab.tabSmallName ?: newHomeTab.tabName
            //处理颜色
            tabName?.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    if (isSelect) 2131099698 else 2131099699,
                    null
                )
            )
            AppMethodBeat.o(122456)
        }
    }

}
