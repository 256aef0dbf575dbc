package com.app.common.union.vip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.app.common.union.vip.model.HomeVipSaleData
import com.app.main.R

/**
 * The member sale card of the home page: the package's title, discount, right card, money and
 * button. A tap opens the sale and hides the card; closing hides it and counts the close of a
 * scene-1 sale.
 */
class HomeVipSaleCardNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var saleData: HomeVipSaleData? = null

    init {
        View.inflate(context, R.layout.c_union_home_vip_sale_card_view, this)
        setOnClickListener {
            ZTUBTLogUtil.logTrace(saleData?.grabPackageEntity?.ubtClick)
            URIUtil.openURI(context, saleData?.grabPackageEntity?.jumpUrl)
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            visibility = View.GONE
            if (saleData?.grabPackageEntity?.scene == 1) {
                VipSaleManager.incrementCloseCount()
            }
        }
    }

    fun setData(data: HomeVipSaleData?) {
        val entity = data?.grabPackageEntity ?: return
        saleData = data
        ZTUBTLogUtil.logTrace(entity.ubtView)
        findViewById<TextView>(R.id.tv_sale_title).text = entity.title
        showOrHide(findViewById(R.id.tv_cash_desc), entity.discountEntity?.title)
        showOrHide(findViewById(R.id.tv_cash_unit_desc), entity.discountEntity?.desc)
        findViewById<TextView>(R.id.tv_card_num).text = entity.rightCardEntity?.cardTime
        findViewById<TextView>(R.id.tv_card_unit).text = entity.rightCardEntity?.unit
        findViewById<TextView>(R.id.tv_card_desc).text = entity.rightCardEntity?.desc
        findViewById<TextView>(R.id.tv_coupon_money_num).text = entity.rightMoneyEntity?.money
        findViewById<TextView>(R.id.tv_coupon_money_unit).text = entity.rightMoneyEntity?.unit
        findViewById<TextView>(R.id.tv_coupon_money_desc).text = entity.rightMoneyEntity?.desc
        findViewById<TextView>(R.id.tv_btn_title).text = entity.buttonDesc
        findViewById<TextView>(R.id.tv_btn_title_sub).text = entity.tag
    }

    private fun showOrHide(view: TextView, text: String?) {
        if (StringUtil.emptyOrNull(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }
}
