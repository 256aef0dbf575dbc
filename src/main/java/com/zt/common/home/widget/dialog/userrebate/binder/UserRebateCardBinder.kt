/*
 * Binds rebate-offer records into cards for a MultiType list. The binder inflates one card layout
 * per holder, and each bind hands the record to the inner Holder, which writes the name, the
 * condition and the formatted price and picks the card background from the record's type. Every
 * method and the price getter first ask ChangeRegistry for a handler at their own index and, if
 * there is one, forward their arguments to it instead of running their body.
 */
package com.zt.common.home.widget.dialog.userrebate.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zt.base.adapter.BaseViewHolder
import com.zt.base.utils.PubFun
import com.zt.common.home.data.SmartUserRebateModel.UserRebateInfo
import com.zt.main.R
import hotfix.patch.runtime.ChangeRegistry
import me.drakeet.multitype.ItemViewBinder

class UserRebateCardBinder : ItemViewBinder<UserRebateInfo, UserRebateCardBinder.Holder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        if (ChangeRegistry.find("", 1) != null) {
            // The handler's result is cast to Holder, so it has to return one.
            return ChangeRegistry.find("", 1).dispatch(1, arrayOf<Any>(inflater, parent), this) as Holder
        }

        // The layout is inflated with attachToRoot false because the list attaches the item view
        // itself.
        return Holder(
            inflater.inflate(R.layout.item_card_smart_user_rebate, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, bean: UserRebateInfo) {
        if (ChangeRegistry.find("", 2) != null) {
            ChangeRegistry.find("", 2).dispatch(2, arrayOf<Any>(holder, bean), this)
            return
        }

        holder.bind(bean)
    }

    // ------------------ ViewHolder ------------------
    inner class Holder(view: View) : BaseViewHolder<UserRebateInfo>(view) {

        private val titleView: TextView = findViewById(R.id.tvCardTitle)
        private val subtitleView: TextView = findViewById(R.id.tvCardSubtitle)
        /**
         * Unlike the other two text views this one is public, and reads go through the getter
         * below.
         */
        val priceView: TextView = findViewById(R.id.tvPrice)
            get() {
                if (ChangeRegistry.find("", 1) != null) {
                    return ChangeRegistry.find("", 1).dispatch(1, arrayOf<Any>(), this) as TextView
                }
                return field
            }

        override fun bind(data: UserRebateInfo) {
            if (ChangeRegistry.find("", 2) != null) {
                ChangeRegistry.find("", 2).dispatch(2, arrayOf<Any>(data), this)
                return
            }

            titleView.text = data.discountName
            subtitleView.text = data.favourableCondition
            // A missing price is shown as 0.0 rather than left blank.
            priceView.text = PubFun.genMoneyPriceString(data.price ?: 0.0, false)
            itemView.setBackgroundResource(
                when (data.type) {
                    2 -> R.drawable.bg_smart_user_rebate_card_1
                    else -> R.drawable.bg_smart_user_rebate_card_2
                }
            )
        }
    }
}
