/*
 * Shows the title of a flash-sale banner in the international flight list and opens a web page
 * when the row is tapped. Bind sets the banner text and a click handler that builds the page
 * address from the banner link plus a partner parameter, then launches the in-app browser with it.
 * As in the other holders, the accessors, bind and the click handler defer to a ChangeRegistry
 * handler at their own index when one exists.
 */
package com.zt.flight.global.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.zt.base.adapter.BaseViewHolder
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.utils.AppUtil
import com.zt.flight.common.list.callback.FlightListCallbacks
import com.zt.flight.global.model.GlobalSecKillBanner
import com.zt.main.R
import hotfix.patch.runtime.ChangeRegistry

class GlobalOneYuanPayHolder(itemView: View, listener: FlightListCallbacks.NoticeListener?) : BaseViewHolder<GlobalSecKillBanner>(itemView) {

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

    private var titleView: TextView = findViewById(R.id.tv_one_yuan_title)

    override fun bind(bean: GlobalSecKillBanner) {
        if (ChangeRegistry.find("", 3) != null) {
            ChangeRegistry.find("", 3).dispatch(3, arrayOf<Any>(bean), this)
            return
        }

        titleView.text = bean.text
        itemView.setOnClickListener {
            if (ChangeRegistry.find("", 4) != null) {
                ChangeRegistry.find("", 4).dispatch(4, arrayOf<Any>(this, bean, it), null)
                return@setOnClickListener
            }
            // The link is used as a prefix with no separator added, so it must already end in "?"
            // or "&". For link "a?" with AppUtil.isZX() true the result is
            // "a?partner=zhixing&isHideNavBar=YES", and with it false the partner is "tieyou".
            val url = String.format(
                "%spartner=%s&isHideNavBar=YES", bean.link,
                if (AppUtil.isZX()) "zhixing" else "tieyou"
            )
            // The address is built anew on each tap, so the partner value reflects AppUtil.isZX()
            // at the moment of the tap rather than at bind time.
            BaseActivityHelper.ShowBrowseActivity(context, "", url)
        }
    }
}
