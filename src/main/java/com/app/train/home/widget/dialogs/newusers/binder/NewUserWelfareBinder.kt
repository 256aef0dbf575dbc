/*
 * Adapts AlertModuleCard items for a MultiType list, using the same card layout and view ids as
 * the flight coupon binder. Holder finds the three text views in its constructor, and each bind
 * only rewrites their text.
 */
package com.app.train.home.widget.dialogs.newusers.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.common.home.rightgift.model.AlertModuleCard
import com.app.main.R
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds one card of the new-user pop-up: title, subtitle and price.
 */
class NewUserWelfareBinder : ItemViewBinder<AlertModuleCard, NewUserWelfareBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_card_smart_user_rebate, parent, false))
    }

    /**
     * Unlike the flight coupon binder, this bind never touches padding, so the card keeps the
     * padding its layout gives it.
     */
    override fun onBindViewHolder(holder: Holder, data: AlertModuleCard) {
        holder.tvCardTitle.text = data.title
        holder.tvCardSubtitle.text = data.subTitle
        holder.tvPrice.text = data.price
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCardTitle: TextView = view.findViewById(R.id.tvCardTitle)
        val tvCardSubtitle: TextView = view.findViewById(R.id.tvCardSubtitle)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }
}
