package com.app.train.home.widget.dialogs.newusers.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.adapter.BaseViewHolder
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

    override fun onBindViewHolder(holder: Holder, data: AlertModuleCard) {
        holder.bind(data)
    }

    class Holder(view: View) : BaseViewHolder<AlertModuleCard>(view) {
        private val tvCardTitle: TextView = findViewById(R.id.tvCardTitle) as TextView
        private val tvCardSubtitle: TextView = findViewById(R.id.tvCardSubtitle) as TextView
        private val tvPrice: TextView = findViewById(R.id.tvPrice) as TextView

        override fun bind(data: AlertModuleCard) {
            tvCardTitle.text = data.title
            tvCardSubtitle.text = data.subTitle
            tvPrice.text = data.price
        }
    }
}
