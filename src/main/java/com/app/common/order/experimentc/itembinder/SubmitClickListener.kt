/*
 * Opens the product's jump URL when the submit button is tapped. It then records a click event
 * carrying the same category, order number, page id and out-flow line as the exposure event the
 * binder sends.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import com.app.base.utils.uri.URIUtil
import com.app.common.order.experimentc.model.BizProduct
import com.app.common.util.AnalyticsTracker

class SubmitClickListener(private val holder: OrderCProductItemBinder.MyHolder, private val product: BizProduct,private val outFlowLine:String) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The context comes from the holder's submit view, not from the view passed to onClick.
        URIUtil.openURI(holder.txtSubmit!!.context,product.hotelMktInfo?.jumpUrl)
        AnalyticsTracker.track("TZAToTravelOrd_FirstToTravelOrd_SpotBag_click",
                "CardType" to product._bizOrder?.orderCategory,
                "Comment" to "景酒",
                "OrderNumber" to product._bizOrder?.orderId,
                "PageId" to "10650033879",
                "OutFlowLine" to outFlowLine
        )
    }
}
