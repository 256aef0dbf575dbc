/*
 * Shows a ScenicSpotMktInfo as an OrderPloySpotViewV2 list item built in code. At bind time it
 * sets the item's width from the model's parentSize, then passes the model to setData. This binder
 * supplies no createLayoutParams, so the width step only acts when the view already carries layout
 * params.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.model.ScenicSpotMktInfo
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.app.common.order.widget.ploy.OrderPloySpotViewV2

class ScenicSpotMktInfoItemBinder : BaseItemBinder<View, Any>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {
        return createSpotViewV2(inflater, group)
    }

    override fun bindView(view: View, model: Any) {

        val itemView = view as OrderPloySpotViewV2
        val item = model as ScenicSpotMktInfo
        bindSpotViewV2(itemView, item)


    }

    override fun getModelClass(): Class<ScenicSpotMktInfo> {

        return ScenicSpotMktInfo::class.java
    }

    fun createSpotViewV2(inflater: LayoutInflater, group: ViewGroup): OrderPloySpotViewV2 {

        val context = inflater.context
        return OrderPloySpotViewV2(context)
    }

    fun bindSpotViewV2(itemView: OrderPloySpotViewV2, model: ScenicSpotMktInfo) {

        val lp = itemView.layoutParams;
        // A view that has not yet been given layout params returns null here; its width is then
        // left alone and only the data is set.
        if (lp !== null) {
            // a single item fills the row, otherwise it takes a fraction of the width
            if (model.parentSize == 1) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // parentSize 0, 2 or any value other than 1 takes this branch. toInt truncates the
                // Float width, so 288.6 becomes 288.
                lp.width = OrderPloyContainerView.widthHelper().getMutaWidth(0.8F).toInt();
            }
            // Assigning the params back makes the view request a new layout, so the changed width
            // takes effect.
            itemView.layoutParams = lp;
        }

        itemView.setData(model);

    }


}
