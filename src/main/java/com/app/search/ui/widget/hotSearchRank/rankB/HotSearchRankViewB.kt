/*
 * Shows a row of ranking cards built from the rank list in the given data, or hides itself when
 * that list is null or empty. setData decides visibility and logs the data's trace value, then
 * renderItems resets the background and rebuilds the container's cards from scratch. Card width
 * comes from the companion's shared values: a lone card uses the screen width minus 25dp, several
 * cards use 65% of that, and the setters change the width for every later render of any instance.
 */
package com.app.search.ui.widget.hotSearchRank.rankB

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.main.R
import com.app.search.data.GlobalSearchRankItem
import com.app.search.data.HotSearchRankData
import com.app.search.ui.widget.hotSearchRank.BaseHotSearchRankView

import ctrip.foundation.util.DeviceUtil

class HotSearchRankViewB @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseHotSearchRankView(context, attributeSet, defStyleAttr) {

    companion object {

        /**
         * Computed once, when the companion is first loaded, so later screen size changes are not
         * picked up unless a setter is called; for example, a 1080px screen at 3x density gives
         * 1080 - 75 = 1005.
         */
        private var singleItemWidth =
            DeviceUtil.getScreenWidth() - AppViewUtil.dp2px(25)

        /**
         * Using the same 1080px, 3x example, (1080 - 75) * 0.65 = 653.25, which toInt truncates to
         * 653.
         */
        private var multiItemWidth =
            ((DeviceUtil.getScreenWidth() - AppViewUtil.dp2px(25)) * 0.65).toInt()

        fun getSingleItemWidth(): Int {
            return singleItemWidth
        }

        fun getMultiItemWidth(): Int {
            return multiItemWidth
        }

        /**
         * The value is stored without any check.
         */
        fun setSingleItemWidth(HotSearchTrainStationLineRectItemWidth: Int) {
            singleItemWidth = HotSearchTrainStationLineRectItemWidth
        }

        fun setMultiItemWidth(HotSearchTrainStationLineRectItemWidth: Int) {
            multiItemWidth = HotSearchTrainStationLineRectItemWidth
        }


    }


    init {
        inflate(context, R.layout.layout_hot_search_rank_view, this)
    }

    private fun renderItems(list: List<GlobalSearchRankItem>) {

        this.findViewById<View>(R.id.view_gradient_bg).background =
            BackgroundDrawableUtils.getBgFourOvalDrawable(
                intArrayOf(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#f2f2f2")
                ), "0",
                0F,
                0F,
                0F,
                0F
            )
        // Removing the old cards first keeps repeated setData calls from stacking new cards after
        // the previous ones.
        this.findViewById<LinearLayout>(R.id.container).removeAllViews()

        val size = list.size
        val itemWidth = if (size>1) multiItemWidth else singleItemWidth
        list.forEachIndexed { index, bean ->
            val item = HotSearchRankListB(context)
            item.setData(bean)

            val lp = ViewGroup.MarginLayoutParams(
                itemWidth,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            // The outer edges get 15dp and inner sides 5dp, so neighbouring cards sit 10dp apart.
            // A single card is both first and last and gets 15dp on each side.
            lp.marginStart = if (index == 0) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
            lp.marginEnd = if (index == size-1) AppViewUtil.dp2px(15) else AppViewUtil.dp2px(5)
            this.findViewById<LinearLayout>(R.id.container).addView(item, lp)
        }
    }

    override fun setData(data: HotSearchRankData?) {
        // A null data object, a null list and an empty list all hide the view and skip logging and
        // rendering.
        if (data?.globalSearchRankList == null || data.globalSearchRankList?.size == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        //UBT 全局搜侧
        ZTUBTLogUtil.logTrace(data.ubtView)

        // The check above rules out a null list here.
        renderItems(data.globalSearchRankList!!)
    }
}
