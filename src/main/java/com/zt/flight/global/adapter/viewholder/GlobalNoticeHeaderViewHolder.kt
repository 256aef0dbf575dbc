/*
 * Shows a notice title as the header row of the international and Hong Kong/Macau/Taiwan flight
 * list and reports taps to a listener. Binding renders the title from HTML and puts a click
 * handler on the whole row. The handler reads the listener at tap time, so a listener set after
 * binding is still used. The property accessors, bind and the click handler each defer to a
 * ChangeRegistry handler at their own index when one is present.
 */
package com.zt.flight.global.adapter.viewholder

import android.text.Html
import android.view.View
import com.zt.base.adapter.BaseViewHolder
import com.zt.base.widget.ZTTextView
import com.zt.flight.common.list.callback.FlightListCallbacks
import com.zt.flight.main.model.FlightNoticeInfo
import com.zt.main.R
import hotfix.patch.runtime.ChangeRegistry

/**
 * 国际/港澳台 首页列表，公告头部条目
 *
 */
class GlobalNoticeHeaderViewHolder(itemView: View, listener: FlightListCallbacks.NoticeListener?) : BaseViewHolder<FlightNoticeInfo>(itemView) {

    var listener: FlightListCallbacks.NoticeListener? = listener
        get() {
            if (ChangeRegistry.find("", 1) != null) {
                return ChangeRegistry.find("", 1).dispatch(1, arrayOf<Any>(), this) as FlightListCallbacks.NoticeListener?
            }
            return field
        }
        set(value) {
            if (ChangeRegistry.find("", 2) != null) {
                ChangeRegistry.find("", 2).dispatch(2, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    private var titleView: ZTTextView = findViewById(R.id.tv_title)

    override fun bind(bean: FlightNoticeInfo) {
        if (ChangeRegistry.find("", 3) != null) {
            ChangeRegistry.find("", 3).dispatch(3, arrayOf<Any>(bean), this)
            return
        }

        // The title is parsed as HTML, so markup in listTitle shows as styled text.
        titleView.text = Html.fromHtml(bean.listTitle)
        itemView.setOnClickListener {
            if (ChangeRegistry.find("", 4) != null) {
                // Unlike the other redirects, the holder goes into the argument array and the
                // receiver is null, since this code runs inside the lambda.
                ChangeRegistry.find("", 4).dispatch(4, arrayOf<Any>(this, bean, it), null)
                return@setOnClickListener
            }
            // With no listener the tap is taken by the row and nothing else happens.
            listener?.onNoticeClick(bean)
        }
    }
}
