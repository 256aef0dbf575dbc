/*
 * Flips the product's flod flag on each click, then posts the row position on the event bus under
 * the NOTIFY_ITEM_CHANGE tag.
 */
package com.app.common.order.experimentc.itembinder

import android.view.View
import com.app.common.order.experimentc.model.BizProduct
import org.simple.eventbus.EventBus

class CloseClickListener(private val product: BizProduct, private val position: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        product.flod = !product.flod
        EventBus.getDefault().post(position,"NOTIFY_ITEM_CHANGE")
    }
}
