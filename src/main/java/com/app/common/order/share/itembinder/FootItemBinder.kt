/*
 * Binds a FootEntity into the inflated footer layout: bindView forwards to bindFoot, which looks
 * up tvTitle and writes the title into it.
 */
package com.app.common.order.share.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.base.widget.ZTTextView
import com.app.main.R

/**
 *
 * 订单分享尾部
 */

class FootItemBinder : BaseShareItemBinder<FootEntity, View>() {

    override fun getDataClass(): Class<out FootEntity> {
        return FootEntity::class.java
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.item_order_share_foot, parent, false)
    }

    override fun bindView(view: View, model: FootEntity) {
        bindFoot(view, model)
    }

    /**
     * 绑定尾部
     */
    fun bindFoot(view: View, model: FootEntity) {
        // Each bind looks the view up again, so the layout must contain a ZTTextView with id
        // tvTitle.
        val tvTitle = view.findViewById<ZTTextView>(R.id.tvTitle)
        tvTitle.text = model.title
    }
}
