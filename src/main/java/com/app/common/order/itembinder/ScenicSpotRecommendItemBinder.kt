/*
 * Shows a recommended scenic spot, a ScenicSpotRecommendX, as an OrderPloySpotView list item built
 * from the inflater's context. bindView casts the view and model and defers to bindSpotView.
 * bindSpotView sizes the item from parentSize, then calls setData. Without a createLayoutParams
 * override, the width is only adjusted when the view already has layout params.
 */
package com.app.common.order.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.common.order.model.ScenicSpotRecommendX
import com.app.common.order.widget.ploy.OrderPloyContainerView
import com.app.common.order.widget.ploy.OrderPloySpotView

/**
 * Description: 景区推荐
 */
class ScenicSpotRecommendItemBinder : BaseItemBinder<View, Any>() {
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View {

        return createSpotView(inflater, group)
    }

    /**
     * These casts throw ClassCastException for a view not made by createView or a model other than
     * ScenicSpotRecommendX.
     */
    override fun bindView(view: View, model: Any) {

        val itemView = view as OrderPloySpotView
        val item = model as ScenicSpotRecommendX
        bindSpotView(itemView, item)

    }

    override fun getModelClass(): Class<ScenicSpotRecommendX> {

        return ScenicSpotRecommendX::class.java
    }

    fun createSpotView(inflater: LayoutInflater, group: ViewGroup): OrderPloySpotView {

        val context = inflater.context
        return OrderPloySpotView(context)
    }

    fun bindSpotView(itemView: OrderPloySpotView, model: ScenicSpotRecommendX) {


        val lp = itemView.layoutParams;
        // A null here means no params have been set yet; the width branch is skipped but setData
        // still runs.
        if (lp !== null) {
            // a single item fills the row, otherwise it takes a fraction of the width
            if (model.parentSize == 1) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Any parentSize other than 1, including 0, gets the computed width. The result is
                // truncated toward zero by toInt.
                lp.width = OrderPloyContainerView.widthHelper().getMutaWidth(0.8F).toInt();
            }
            itemView.layoutParams = lp;
        }

        itemView.setData(model);
    }


}
