/*
 * Shows one rebate entry per card in a multitype list: onCreateViewHolder inflates the card layout
 * into a Holder, whose init looks up the three text views once, and onBindViewHolder passes each
 * entry to Holder.bind.
 */
package com.app.common.home.widget.dialog.userrebate.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.adapter.BaseViewHolder
import com.app.base.utils.PubFun
import com.app.common.home.data.SmartUserRebateModel
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import me.drakeet.multitype.ItemViewBinder

class UserRebateCardBinder : ItemViewBinder<SmartUserRebateModel.UserRebateInfo, UserRebateCardBinder.Holder>() {
  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
    AppMethodBeat.i(111996)
    val view = inflater.inflate(R.layout.item_card_smart_user_rebate, parent, false)
    return Holder(view).also {
      AppMethodBeat.o(111996)
    }

  }

  override fun onBindViewHolder(holder: Holder, data: SmartUserRebateModel.UserRebateInfo) {
    AppMethodBeat.i(112002)
    holder.bind(data)
    AppMethodBeat.o(112002)
  }
  inner class Holder(view: View) : BaseViewHolder<SmartUserRebateModel.UserRebateInfo>(view) {
    private val tvCardTitle:TextView
    private val tvCardSubtitle:TextView
    val tvPrice:TextView
    init {
      AppMethodBeat.i(97343)
      // The casts are non-null, so a missing view throws here when the holder is created, not
      // later at bind time.
      tvCardTitle = findViewById(R.id.tvCardTitle) as TextView
      tvCardSubtitle = findViewById(R.id.tvCardSubtitle) as TextView
      tvPrice = findViewById(R.id.tvPrice) as TextView
      AppMethodBeat.o(97343)
    }
    override fun bind(data: SmartUserRebateModel.UserRebateInfo) {
      AppMethodBeat.i(97357)
      tvCardTitle.text =data.discountName
      tvCardSubtitle.text = data.favourableCondition
      // A missing price is shown as zero rather than left blank.
      tvPrice.text = PubFun.genMoneyPriceString(data.price ?: 0.0, false)
      // Type 2 selects the first card background; any other type value gets the second.
      itemView.setBackgroundResource(if (data.type == 2) R.drawable.bg_smart_user_rebate_card_1 else R.drawable.bg_smart_user_rebate_card_2)
      AppMethodBeat.o(97357)
    }

  }
}
