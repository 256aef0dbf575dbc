package com.zt.union.vip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.zt.base.log.ZTUBTLogUtil
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.zt.base.utils.StringUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.union.R
import com.zt.union.vip.model.HomeVipSaleData
import patch.redirect.core.ChangeRegistry

class HomeVipSaleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LifecycleFrameLayout(context, attrs, defStyleAttr) {

    private var saleData: HomeVipSaleData? = null

    init {
        View.inflate(context, R.layout.c_union_home_vip_sale_card_view, this)
        setOnClickListener {
            onCardClick(context, it)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onCloseClick(it)
        }
    }

    fun setData(data: HomeVipSaleData?) {
        if (ChangeRegistry.getRedirect("", 1) != null) {
            ChangeRegistry.getRedirect("", 1).dispatch(1, arrayOf<Any?>(data), this)
            return
        }
        if (data?.grabPackageEntity == null) return
        this.saleData = data
        bindContent()
    }

    private fun bindContent() {
        if (ChangeRegistry.getRedirect("", 2) != null) {
            ChangeRegistry.getRedirect("", 2).dispatch(2, arrayOf<Any?>(), this)
            return
        }
        val data = this.saleData ?: return
        val grabPackageEntity = data.grabPackageEntity ?: return
        ZTUBTLogUtil.logTrace(grabPackageEntity.ubtView)
        findViewById<ZTTextView>(R.id.tv_sale_title).text = grabPackageEntity.title
        if (StringUtil.emptyOrNull(grabPackageEntity.discountEntity?.title)) {
            findViewById<ZTTextView>(R.id.tv_cash_desc).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_cash_desc).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_cash_desc).text = grabPackageEntity.discountEntity?.title
        }

        if (StringUtil.emptyOrNull(grabPackageEntity.discountEntity?.desc)) {
            findViewById<ZTTextView>(R.id.tv_cash_unit_desc).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_cash_unit_desc).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_cash_unit_desc).text = grabPackageEntity.discountEntity?.desc
        }


        findViewById<ZTTextView>(R.id.tv_card_num).text = grabPackageEntity.rightCardEntity?.cardTime
        findViewById<ZTTextView>(R.id.tv_card_unit).text = grabPackageEntity.rightCardEntity?.unit
        findViewById<ZTTextView>(R.id.tv_card_desc).text = grabPackageEntity.rightCardEntity?.desc

        findViewById<ZTTextView>(R.id.tv_coupon_money_num).text = grabPackageEntity.rightMoneyEntity?.money
        findViewById<ZTTextView>(R.id.tv_coupon_money_unit).text = grabPackageEntity.rightMoneyEntity?.unit
        findViewById<ZTTextView>(R.id.tv_coupon_money_desc).text = grabPackageEntity.rightMoneyEntity?.desc

        findViewById<ZTTextView>(R.id.tv_btn_title).text = grabPackageEntity.buttonDesc
        findViewById<ZTTextView>(R.id.tv_btn_title_sub).text = grabPackageEntity.tag
    }

    private fun onCardClick(context: Context, view: View) {
        if (ChangeRegistry.getRedirect("", 4) != null) {
            ChangeRegistry.getRedirect("", 4).dispatch(4, arrayOf<Any?>(this, context, view), null)
            return
        }
        ZTUBTLogUtil.logTrace(saleData?.grabPackageEntity?.ubtClick)
        URIUtil.openURI(context, saleData?.grabPackageEntity?.jumpUrl)
        visibility = View.GONE
    }

    private fun onCloseClick(view: View) {
        if (ChangeRegistry.getRedirect("", 5) != null) {
            ChangeRegistry.getRedirect("", 5).dispatch(5, arrayOf<Any?>(this, view), null)
            return
        }
        visibility = View.GONE
        if (saleData?.grabPackageEntity?.scene == 1) {
            saleHelper.recordClose()
        }
        ZTUBTLogUtil.logTrace("")
    }
}
