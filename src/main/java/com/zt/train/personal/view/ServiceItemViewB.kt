/*
 * Shows one personal-center service entry with a title, an icon and a red dot, and passes clicks
 * on to a JumpListener. setData logs the view trace, keeps the service, tags the view with the
 * service type, binds the title and icon, sets the click handler and refreshes the red dot. The
 * handler reads jumpListener only when a click happens, so setOnJumpListener works whether it is
 * called before or after setData. updateRedPoint can be called again later to recheck the dot
 * against RedPointRules.
 */
package com.zt.train.personal.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.listener.JumpListener
import com.zt.train.personal.model.PersonalCenterService
import com.zt.train.personal.redpoint.RedPointRules

class ServiceItemViewB constructor(
        context: Context
) : FrameLayout(context) {
    private var service: PersonalCenterService? = null
    private var jumpListener: JumpListener? = null

    init {
        inflate(context, R.layout.item_personal_service_b, this)
    }

    fun setData(data: PersonalCenterService) {
        ZTUBTLogUtil.logTrace(data.ubtView)
        service = data
        this.tag = data.type
        findViewById<ZTTextView>(R.id.text_service_title).text = data.title
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.img_service_icon), data.icon)
        setOnClickListener {
            onServiceClick(this, data, it)
        }
        updateRedPoint()
    }

    private fun onServiceClick(itemView: ServiceItemViewB, service: PersonalCenterService, view: View) {
        // The listener is looked up at click time, and the click does nothing if none has been
        // set.
        itemView.jumpListener?.onJump(service)
    }

    fun setOnJumpListener(listener: JumpListener) {
        this.jumpListener = listener
    }

    fun updateRedPoint() {
        // Returns without touching the dot until setData has stored a service.
        val service = service ?: return
        // The dot shows only when both conditions hold: a service with isHasRedPoint true whose
        // type RedPointRules hides still gets GONE.
        findViewById<ImageView>(R.id.point_red).visibility = if (service.isHasRedPoint && !RedPointRules.isHidden(service.type)) View.VISIBLE else View.GONE
    }
}
