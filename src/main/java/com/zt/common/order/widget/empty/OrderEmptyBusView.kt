/*
 * Shows a bus variant of the empty-order recommendation card. It reuses the flight card's layout,
 * its two-row container and its row filling, but reports isFlight as false, so rows hide their
 * logo and log the non-flight click key. setData fills the shared header and rows from an
 * OrderEmptyBusModel, and tapping the title opens the model's jumpUrl without logging a trace.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.common.order.model.OrderEmptyBusModel
import hotfix.patch.dispatch.ChangeRegistry
import kotlinx.android.synthetic.main.common_layout_empty_flight.view.*

class OrderEmptyBusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : OrderEmptyFlightView(context, attrs, defStyleAttr) {

    // Overrides the base value of true; fillContainer reads it and passes it to every row.
    override val isFlight: Boolean
        get() {
            // When ChangeRegistry returns an entry for this index, its dispatch result replaces
            // the default false.
            if (ChangeRegistry.lookup("", 2) != null) {
                return ChangeRegistry.lookup("", 2).dispatch(2, arrayOf<Any>(), this) as Boolean
            }
            return false
        }

    fun setData(model: OrderEmptyBusModel) {
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, arrayOf<Any>(model), this)
            return
        }
        tv_title.text = model.title
        tv_title.setOnClickListener { openJumpUrl(model, it) }
        ImageLoader.getInstance().display(iv_left, model.topIcon)
        ImageLoader.getInstance().display(iv_center, model.topRightImg)
        fillContainer(model.travelDtoList)
    }

    private fun openJumpUrl(model: OrderEmptyBusModel, it: View){
        if(ChangeRegistry.lookup("", 4) != null){
            ChangeRegistry.lookup("", 4).dispatch(4, arrayOf<Any?>(this, model, it), null)
            return
        }
        URIUtil.openURI(context, model.jumpUrl)
    }

}
