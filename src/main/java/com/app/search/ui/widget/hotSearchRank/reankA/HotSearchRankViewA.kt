/*
 * Renders one fixed-width card per ranking item into the rank container of an inflated layout,
 * with margins at the edges and between cards. setData hides the whole view when the data or its
 * list is missing or empty. Otherwise it passes the data's ubtView to the trace log and then
 * rebuilds the cards.
 */
package com.app.search.ui.widget.hotSearchRank.reankA

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.main.R
import com.app.search.data.GlobalSearchRankItem
import com.app.search.data.HotSearchRankData
import com.app.search.ui.widget.hotSearchRank.BaseHotSearchRankView
import com.app.search.ui.widget.hotSearchRank.rankB.HotSearchRankListB
import ctrip.foundation.util.DeviceUtil

/**
 * Hot rankings of the A search page: one card per ranking side by side, each four fifths of the
 * screen wide, scrolled sideways.
 */
class HotSearchRankViewA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseHotSearchRankView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Computed once, when the companion is first used. For a 1080px screen where 25dp is 75px,
         * each card is (1080 − 75) × 4 / 5 = 804px wide.
         */
        var itemWidth = (DeviceUtil.getScreenWidth() - AppViewUtil.dp2px(25)) * 4 / 5
    }

    init {
        inflate(context, R.layout.layout_hot_search_rank, this)
    }

    override fun setData(data: HotSearchRankData?) {
        if (data == null || data.globalSearchRankList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ZTUBTLogUtil.logTrace(data.ubtView)
        renderItems(data.globalSearchRankList)
    }

    private fun renderItems(list: List<GlobalSearchRankItem>) {
        val container = findViewById<LinearLayout>(R.id.rank_container)
        // Cleared first, so repeated setData calls replace the cards instead of adding to them.
        container.removeAllViews()
        val size = list.size
        list.forEachIndexed { index, rankItem ->
            val child = HotSearchRankListB(context)
            child.setData(rankItem)
            val lp = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The outer cards get 15dp at the screen edge and 5dp on inner edges, so
                // neighbours sit 10dp apart. A single card gets 15dp on both sides.
                marginStart = if (index == 0) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
                marginEnd = if (index == size - 1) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
            }
            container.addView(child, lp)
        }
    }
}
