/*
 * Shows one ranked scenic spot in a hot-search list: its picture, a rank number over a fixed badge
 * background image, and its name, grade, price and sales text. setData binds all of these from the
 * spot and the given rank. It also sets a click handler that logs a fixed trace key before opening
 * the spot's jump link.
 */
package com.zt.common.search.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTRoundImageView
import com.app.base.widget.ZTTextView
import com.app.search.data.ScenicSpotItem

class HotSearchScenicItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        inflate(context, R.layout.view_hot_search_rec_sceniic_item, this)
    }

    fun setData(data: ScenicSpotItem, rank: Int) {
        ImageLoader.getInstance().display(
            findViewById<ZTRoundImageView>(R.id.img), data.imageUrl
        )
        ImageLoader.getInstance().display(
            findViewById<ZTRoundImageView>(R.id.img_bg), RANK_BG
        )
        // The rank is shown exactly as passed in, so rank 3 appears as "3".
        findViewById<ZTTextView>(R.id.tv_rank).text = "$rank"
        findViewById<ZTTextView>(R.id.tv_name).text = data.name
        findViewById<ZTTextView>(R.id.tv_label).text = data.grade
        findViewById<ZTTextView>(R.id.tv_price).text = data.price
        findViewById<ZTTextView>(R.id.tv_purchase_count).text = data.sales
        // The divider appears only when both the sales and grade text are non-empty. A spot with a
        // grade but no sales hides it.
        if (StringUtil.strIsNotEmpty(data.sales) && StringUtil.strIsNotEmpty(data.grade)) {
            findViewById<View>(R.id.view_split).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.view_split).visibility = View.GONE
        }
        setOnClickListener {
            onSkuClick(this, data, it)
        }
    }

    companion object{
        /**
         * This remote image is loaded into img_bg behind the rank number on every bind.
         */
        const val RANK_BG =
            "https://images3.c-ctrip.com/talnotra/train_bin/5yue/dasoubangdan/img_paiming@3x.png"

        private fun onSkuClick(item: HotSearchScenicItem, data: ScenicSpotItem, view: View){
            ZTUBTLogUtil.logTrace("search_list_tourism_sku_click")
            URIUtil.openURI(item.context, data.jumpUrl)
        }
    }
}
