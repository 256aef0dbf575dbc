/*
 * Inflates one fixed layout at construction, then on each setData call binds one HotelItem and its
 * rank into child views found by id. Ranks up to 3 get the top-three badge and a shared accent
 * color on the rank, separator, grade and comment. Later ranks only swap the badge. Each bind
 * replaces the click listener, which logs two tracking events and then opens the item's jump URI.
 */
package com.app.search.ui.widget.hotSearchRank.rankB

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.search.data.HotelItem
import com.app.search.repo.SearchTracker

/**
 * 榜单-酒店Item（榜单B）
 */
class HotSearchHotelItemB @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {}

    /**
     * Attaching the layout to this view here is what lets setData look up its children by id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hot_search_hotel_item_b, this)
    }

    fun setData(data: HotelItem,rank: Int){
        //图
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_hotel), data.imageUrl)

        // Example: rank 2 takes this branch and recolors four views, while rank 5 only loads the
        // normal badge. Ranks of zero or below also land here.
        if (rank <= 3){
            //排名背景图
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://images.travel-cdn.example/train_tong/search/tag_top3@3x.png")
            //排名
            findViewById<ZTTextView>(R.id.tv_rank).setTextColor(Color.parseColor("#3F2305"))
            //分数评分等颜色
            findViewById<View>(R.id.line).setBackgroundColor(Color.parseColor("#80FD9227"))
            findViewById<ZTTextView>(R.id.tv_grade).setTextColor(Color.parseColor("#FD9227"))
            findViewById<ZTTextView>(R.id.tv_comment).setTextColor(Color.parseColor("#FD9227"))
        }else{
            //排名背景图
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://images.travel-cdn.example/train_tong/search/tag_normal@3x.png")
        }
        // The rank number is set for every rank after either branch.
        findViewById<ZTTextView>(R.id.tv_rank).text = rank.toString()
        //title
        findViewById<ZTTextView>(R.id.tv_title).text =  data.name
        //星级/次卡&分数
        findViewById<ZTTextView>(R.id.tv_grade).text = data.grade
        findViewById<ZTTextView>(R.id.tv_comment).text =  data.comment

        // The separator between grade and comment shows only when StringUtil reports both as not
        // empty. For example, a grade with an empty comment hides it.
        if (StringUtil.strIsNotEmpty(data.comment) && StringUtil.strIsNotEmpty(data.grade))
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        else
            findViewById<View>(R.id.line).visibility = View.GONE

        // The listener captures this call's data. Rebinding replaces it, so a click always opens
        // the most recently bound hotel.
        setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                ZTUBTLogUtil.logTrace("search_list_hotel_sku_click")
                SearchTracker.instance.trackOutFlow("TZASearch_HTLSearchList_click", "HTL")
                URIUtil.openURI(context, data.jumpUrl)
            }
        })
    }
}
