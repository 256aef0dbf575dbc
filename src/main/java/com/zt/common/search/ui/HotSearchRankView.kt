/*
 * Shows a set of ranking cards from HotSearchRankData and hides itself when there is nothing to
 * show. setData decides visibility and logs the view trace. renderItems then styles the v_line
 * divider, clears rank_container and adds one HotSearchRankList per item, each with a fixed width
 * and edge-aware margins. Both methods defer to ChangeRegistry when it holds a change for their
 * index.
 */
package com.zt.common.search.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.common.search.data.GlobalSearchRankItem
import com.zt.common.search.data.HotSearchRankData
import ctrip.foundation.util.DeviceUtil
import hotfix.patch.change.ChangeRegistry

class HotSearchRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        // Each rank card takes four fifths of the screen width minus the outer margins
        var itemWidth = (DeviceUtil.getScreenWidth() - AppViewUtil.dp2px(25)) * 4 / 5
    }

    init {
        inflate(context, R.layout.layout_hot_search_rank, this)
    }

    fun setData(data: HotSearchRankData?) {
        if (ChangeRegistry.getChange("", 1) != null) ChangeRegistry.getChange(
            "",
            1
        )?.dispatch(1, arrayOf(data), this) else {
            // Null data, a null list and an empty list all hide the whole view and skip the trace
            // log.
            if (data == null || data.globalSearchRankList.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE
            ZTUBTLogUtil.logTrace(data.ubtView)
            // The !! holds because the null-or-empty check above has already returned in that
            // case.
            renderItems(data.globalSearchRankList!!)

        }
    }


    private fun renderItems(list: List<GlobalSearchRankItem>) {
        if (ChangeRegistry.getChange("", 2) != null) ChangeRegistry.getChange("", 2)
            ?.dispatch(2, arrayOf(list), this) else {
            findViewById<View>(R.id.v_line).background = BackgroundDrawableUtils.getBgFourOvalDrawable(
                intArrayOf(Color.parseColor(""), Color.parseColor("")),
                "",
                0f,
                0f,
                0f,
                0f
            )
            val container = findViewById<LinearLayout>(R.id.rank_container)
            // The container is cleared first so that repeated setData calls replace the cards
            // instead of appending to them.
            container.removeAllViews()
            val size = list.size
            list.forEachIndexed { index, rankItem ->
                val child = HotSearchRankList(context)
                child.setData(rankItem)
                val lp = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The outer edges get 15dp and the inner edges 5dp each, so adjacent cards sit
                    // 10dp apart. With a single item, index 0 is also size - 1, so that card gets
                    // 15dp on both sides.
                    marginStart = if (index == 0) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
                    marginEnd = if (index == size - 1) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
                }
                container.addView(child, lp)
            }
        }
    }
}
