package com.app.flight.inland.uc.dialog.luckgift.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.utils.ImageLoader
import com.app.flight.inland.model.FlightWelfareGiftResponse
import com.app.main.R
import me.drakeet.multitype.ItemViewBinder

/**
 * One cell of the lamp grid: the prize's picture, lit while the lamp passes over it. A Boolean
 * payload (true lit, false dark) changes only the light; a full bind shows the prize's own mark.
 */
class LuckGiftCardBinder : ItemViewBinder<FlightWelfareGiftResponse.WelfareModel, LuckGiftCardBinder.CardHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardHolder {
        return CardHolder(inflater.inflate(R.layout.flight_item_luck_gift_card, parent, false))
    }

    override fun onBindViewHolder(holder: CardHolder, item: FlightWelfareGiftResponse.WelfareModel) {
        ImageLoader.displayWithGlide(holder.itemView.context, holder.icon, item.icon)
        holder.setLit(item.light)
    }

    override fun onBindViewHolder(holder: CardHolder, item: FlightWelfareGiftResponse.WelfareModel, payloads: List<Any>) {
        val lit = payloads.lastOrNull() as? Boolean
        if (lit == null) {
            onBindViewHolder(holder, item)
        } else {
            holder.setLit(lit)
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.flight_luck_gift_card_icon)
        private val light: View = view.findViewById(R.id.flight_luck_gift_card_light)

        fun setLit(lit: Boolean) {
            light.visibility = if (lit) View.VISIBLE else View.GONE
        }
    }
}
