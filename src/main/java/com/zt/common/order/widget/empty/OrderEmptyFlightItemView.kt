/*
 * Renders one trip row from a TravelDto: route, date, price, an optional discount and the
 * PkTipView price tips. Tapping the row opens its jumpUrl and logs a click trace. The isFlight
 * flag passed into setData decides both whether the logo is shown and which trace key openJumpUrl
 * logs. The layout is inflated in init, before any setData call can reach the synthetic views.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.ImageLoader
import com.app.base.utils.StringUtil
import com.app.base.utils.uri.URIUtil
import com.zt.common.R
import com.app.common.order.model.TravelDto
import hotfix.patch.dispatch.ChangeRegistry
import kotlinx.android.synthetic.main.common_layout_empty_flight_item.view.*

class OrderEmptyFlightItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    fun setData(model: TravelDto, isFlight:Boolean) {
        // When ChangeRegistry has an entry for this index, the call is dispatched there and
        // nothing below runs; the Boolean is passed as a byte, 1 for true and 0 for false.
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, arrayOf<Any>(model, (if (isFlight) 1 else 0).toByte()), this)
            return
        }
        if(isFlight){
            iv_logo.visibility = View.VISIBLE
            ImageLoader.getInstance().display(iv_logo, model.icon)
        }else{
            iv_logo.visibility = View.GONE
        }
        tv_start_name.text = model.fromCity
        tv_end_name.text = model.arrCity
        ImageLoader.getInstance().display(iv_left, model.arrowIcon)
        tv_date_name.text = model.time
        tv_price.text = model.price
        // A null or empty discount hides the badge, so a reused row never keeps the previous
        // trip's discount text.
        if (StringUtil.strIsNotEmpty(model.discount)) {
            tv_discount.visibility = View.VISIBLE
            tv_discount.text = model.discount
        } else {
            tv_discount.visibility = View.GONE
        }


        (pk_tip as PkTipView).setData(model.otaPrices)

        // Each call replaces the previous listener, so a click always uses the latest model and
        // flag.
        setOnClickListener {
            openJumpUrl(isFlight,model,it)
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun openJumpUrl(isFlight:Boolean,model:TravelDto,view: View){
        if(ChangeRegistry.lookup("", 3) != null){
            ChangeRegistry.lookup("", 3).dispatch(3, arrayOf<Any?>(this, model, (if (isFlight) 1 else 0).toByte(), view), null)
            return
        }

        URIUtil.openURI(context, model.jumpUrl)
        ZTUBTLogUtil.logTrace(if (isFlight) "order_JPdjgz_click" else "order_QCdjgz_click")
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.common_layout_empty_flight_item, this)
    }

    companion object {
        /**
         * A format string with one %s slot, which takes the price text.
         */
        val PRICE_FORMAT: String = "<font size='14' color='#FF5959' face='ZX-Regular'>¥</font>" +
                "<font size='18' color='#FF5959' face='ZX-Regular'>%s</font>"
            get(){
                if(ChangeRegistry.lookup("", 1) != null){
                    return ChangeRegistry.lookup("", 1).dispatch(1, arrayOf<Any>(), this) as String
                }
                return field
            }
    }
}
