/*
 * Fills one scenic spot card from a ScenicSpotItem and its rank, loading the spot image and a rank
 * badge and setting the title, grade and sales text. Ranks of 3 or less get the top badge and
 * orange tones on the divider and the grade and sales text. Any higher rank gets only the normal
 * badge. The divider shows only when grade and sales are both non-empty. Tapping the card logs a
 * trace event and an out-flow event, then opens the item's jump URL.
 */
package com.app.search.ui.widget.hotSearchRank.rankB

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.search.data.ScenicSpotItem
import com.app.search.repo.SearchTracker

/**
 * 搜索热榜-景点列表项
 */
class HotSearchScenicItemB @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        // 榜单排名背景
        const val RANK_BG =
            "https://img.cdn.example/train_bin/5yue/dasoubangdan/img_paiming@3x.png"
    }

    init {
        inflate(context, R.layout.layout_hot_search_scenic_item_b, this)
    }

    fun setData(data: ScenicSpotItem, rank: Int) {
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_scenic), data.imageUrl)

        // Each branch below requests a different image for this same view right after this call.
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), RANK_BG)

        // The test is just rank <= 3, so zero and negative ranks also take this branch.
        if (rank <= 3) {
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://img.cdn.example/train_tong/search/tag_top3@3x.png")

            findViewById<ZTTextView>(R.id.tv_rank).setTextColor(Color.parseColor("#3F2305"))
            findViewById<View>(R.id.line).setBackgroundColor(Color.parseColor("#80FD9227"))
            findViewById<ZTTextView>(R.id.tv_grade).setTextColor(Color.parseColor("#FD9227"))
            findViewById<ZTTextView>(R.id.tv_sales).setTextColor(Color.parseColor("#FD9227"))
        } else {
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://img.cdn.example/train_tong/search/tag_normal@3x.png")
        }

        findViewById<ZTTextView>(R.id.tv_rank).text = rank.toString()
        findViewById<ZTTextView>(R.id.tv_title).text = data.name
        findViewById<ZTTextView>(R.id.tv_grade).text = data.grade
        findViewById<ZTTextView>(R.id.tv_sales).text = data.sales

        // The divider sits between grade and sales, so it is hidden when either one is empty.
        if (StringUtil.strIsNotEmpty(data.sales) && StringUtil.strIsNotEmpty(data.grade)) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.line).visibility = View.GONE
        }

        // Each call replaces the previous listener, so the tap always uses the jumpUrl from the
        // latest data.
        setOnClickListener {
            ZTUBTLogUtil.logTrace("search_list_tourism_sku_click")

            SearchTracker.instance.trackOutFlow("TZASearch_SPOTSearchList_click", "SPOT")
            URIUtil.openURI(context, data.jumpUrl)
        }
    }


}
