/*
 * Pop view for a daily benefit prompt that inflates its own layout when constructed. Callers set
 * the text through the chainable title() and supply a close action through setOnCloseListener.
 * Each method defers to a ChangeRegistry redirect when one exists.
 */
package com.zt.flight.common.widget.popwindow.impl

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.zt.base.widget.ZTTextView
import com.zt.flight.R
import com.zt.flight.common.widget.popwindow.BasePopView
import instant.patch.runtime.ChangeRegistry

/**
 * 机票的优惠引导
 */
class FlightUserDailyBenefit @JvmOverloads constructor(
        context: Context
) : BasePopView(context) {

    /**
     * Inflating with this view as root attaches the layout's children to it, which lets the
     * findViewById calls below find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.pop_flight_user_daily_benefit_layout, this)
    }

    fun title(title: String): FlightUserDailyBenefit {
        if (ChangeRegistry.getRedirect("", 1) != null) {
            return ChangeRegistry.getRedirect("", 1).dispatch(1, arrayOf<Any?>(title), this) as FlightUserDailyBenefit
        }
        findViewById<ZTTextView>(R.id.tv_title).text = title
        return this
    }

    /**
     * The block runs on every tap of the close icon, and a later call replaces the earlier
     * listener.
     */
    fun setOnCloseListener(block: () -> Unit) {
        if (ChangeRegistry.getRedirect("", 2) != null) {
            ChangeRegistry.getRedirect("", 2).dispatch(2, arrayOf<Any?>(block), this)
            return
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { view ->
            if (ChangeRegistry.getRedirect("", 4) != null) {
                ChangeRegistry.getRedirect("", 4).dispatch(4, arrayOf<Any?>(block, view), null)
                return@setOnClickListener
            }
            block()
        }
    }

}
