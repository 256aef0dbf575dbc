/*
 * Renders one hotel row from a HotelDto: logo, score, short comment, name, price, an optional
 * discount and the PkTipView price tips. Tapping the row opens its jumpUrl and logs a fixed hotel
 * click trace. init inflates the layout and sets the description container's rounded background
 * before setData touches the synthetic views. Each method first checks ChangeRegistry and
 * dispatches there when an entry exists.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.zt.common.R
import com.app.common.order.model.HotelDto
import hotfix.patch.dispatch.ChangeRegistry
import kotlinx.android.synthetic.main.common_layout_hotel_item.view.*

class OrderEmptyHotelItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    fun setData(model: HotelDto) {
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, arrayOf<Any>(model), this)
            return
        }
        ImageLoader.getInstance().display(iv_logo, model.icon)
        tv_num.text = model.score
        tv_address.text = model.shortComment
        tv_name.text = model.name
        tv_price.text = model.price
        // A null or empty discount hides the badge, so no earlier value is left showing.
        if (StringUtil.strIsNotEmpty(model.discount)) {
            tv_discount.visibility = View.VISIBLE
            tv_discount.text = model.discount
        } else {
            tv_discount.visibility = View.GONE
        }


        (pk_tip as PkTipView).setData(model.otaPrices)

        // The listener is re-registered on every setData, so a tap opens the most recently bound
        // hotel.
        setOnClickListener {
            openJumpUrl(model,it)
        }
    }

    private fun openJumpUrl(model:HotelDto,view: View){
        if(ChangeRegistry.lookup("", 3) != null){
            ChangeRegistry.lookup("", 3).dispatch(3, arrayOf<Any?>(this, model, view), null)
            return
        }
        URIUtil.openURI(context, model.jumpUrl)
        ZTUBTLogUtil.logTrace("order_JDdjgz_click")
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.common_layout_hotel_item, this)
        // The 4dp radius is converted to pixels before the drawable is built.
        ll_des_container.background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(4))
    }
}
