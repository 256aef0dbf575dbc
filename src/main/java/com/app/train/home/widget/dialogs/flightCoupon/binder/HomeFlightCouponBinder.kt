/*
 * Adapts Coupon items for a MultiType list. onCreateViewHolder inflates the rebate card layout,
 * and Holder looks up its three text views once. onBindViewHolder copies the coupon's text into
 * those views and sizes the gap below the card.
 */
package com.app.train.home.widget.dialogs.flightCoupon.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.AppViewUtil
import com.app.main.R
import com.app.train.main.model.Coupon
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds one flight coupon card: title, subtitle and price; a card flagged showEmptyBottom keeps
 * a gap below it.
 */
class HomeFlightCouponBinder : ItemViewBinder<Coupon, HomeFlightCouponBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_card_smart_user_rebate, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, data: Coupon) {
        holder.tvCardTitle.text = data.title
        holder.tvCardSubtitle.text = data.subTitle
        holder.tvPrice.text = data.price
        // Bottom padding is set on every bind, including back to 0, so a recycled view that last
        // held a flagged card does not keep its 40 dp gap. Left, top and right padding are always
        // forced to 0.
        holder.itemView.setPadding(0, 0, 0, if (data.showEmptyBottom) AppViewUtil.dp2px(40) else 0)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCardTitle: TextView = view.findViewById(R.id.tvCardTitle)
        val tvCardSubtitle: TextView = view.findViewById(R.id.tvCardSubtitle)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }
}
