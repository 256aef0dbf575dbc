/*
 * Inflates one fixed layout at construction, then on each setData call binds one FlightItem and
 * its rank into child views found by id. Ranks up to 3 get a different badge image and rank text
 * color from later ranks. A date separator is shown or hidden from the date fields. Each bind
 * replaces the click listener, which logs two tracking events and opens the item's jump URI.
 */
package com.app.search.ui.widget.hotSearchRank.rankB

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.uc.RemoteImageView
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.search.data.FlightItem
import com.app.search.repo.SearchTracker

/**
 * 榜单-机票Item（榜单B）
 */
class HotSearchFlightItemB @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {
    companion object{
        //机票Item图标地址
        const val FLIGHT_ICON = "https://images.travel-cdn.example/train_bin/5yue/dasoubangdan/img_feiji@3x.png"
    }
    /**
     * The layout is attached to this view here, so every findViewById in setData depends on this
     * inflation having run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hot_search_flight_item_b, this)
    }

    fun setData(data: FlightItem, rank: Int){
        //图
        ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_flight), data.imageUrl)

        // Example: rank 3 takes the top-three badge and the rank text color override, while rank 4
        // takes the normal badge. Zero or negative ranks also fall into this first branch.
        if (rank <= 3){
            //排名背景图
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://images.travel-cdn.example/train_tong/search/tag_top3@3x.png")
            //排名
            findViewById<ZTTextView>(R.id.tv_rank).setTextColor(Color.parseColor("#3F2305"))
        }else{
            //排名背景图
            ImageLoader.getInstance().display(findViewById<ZTRoundImageView>(R.id.iv_rank_bg), "https://images.travel-cdn.example/train_tong/search/tag_normal@3x.png")
        }
        // The number is written for every rank, whichever badge branch ran.
        findViewById<ZTTextView>(R.id.tv_rank).text = rank.toString()

        //出发地目的地
        findViewById<ZTTextView>(R.id.tv_from).text = data.from
        findViewById<ZTTextView>(R.id.tv_to).text = data.to
        findViewById<RemoteImageView>(R.id.iv_flight_icon).setImage(FLIGHT_ICON)
        //出发日期
        findViewById<ZTTextView>(R.id.tv_date).text = data.departure
        findViewById<ZTTextView>(R.id.tv_weekday).text = data.weekday

        // The separator appears only when StringUtil reports both weekday and departure as not
        // empty. For example, a departure with an empty weekday hides it.
        if (StringUtil.strIsNotEmpty(data.weekday) && StringUtil.strIsNotEmpty(data.departure))
            findViewById<View>(R.id.line).visibility = View.VISIBLE
        else
            findViewById<View>(R.id.line).visibility = View.GONE
        //起步价
        findViewById<ZTTextView>(R.id.tv_price).text = data.price

        // Setting a new listener on each bind replaces the earlier one, so a click uses the data
        // from the latest setData call.
        setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                ZTUBTLogUtil.logTrace("search_list_flight_sku_click")
                SearchTracker.instance.trackOutFlow("TZASearch_FLTSearchList_click", "FLT")
                // Both tracking calls run before navigation, so they are recorded even if opening
                // the URI throws.
                URIUtil.openURI(context, data.jumpUrl)
            }
        })
    }
}
