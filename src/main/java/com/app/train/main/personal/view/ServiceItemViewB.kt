/*
 * setData binds one PersonalCenterService to the inflated layout. It logs the service's view
 * trace, tags the view with its type and wires clicks to the listener set by setOnJumpListener.
 * updateRedPoint recomputes the dot from the stored service and RedPointHelper, and can be called
 * again after a click is recorded.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.listener.PersonalCenterServiceCallback
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.redpoint.RedPointHelper

/**
 * One service entry of the "me" page's service card: icon, title and a red point that stays until
 * the service's type is recorded as clicked. Tagged with the service type.
 */
class ServiceItemViewB(context: Context) : FrameLayout(context) {
    private var service: PersonalCenterService? = null
    private var jumpListener: PersonalCenterServiceCallback? = null

    init {
        inflate(context, R.layout.item_personal_service_b, this)
    }

    fun setData(data: PersonalCenterService) {
        ZTUBTLogUtil.logTrace(data.ubtView)
        service = data
        this.tag = data.type
        findViewById<ZTTextView>(R.id.text_service_title).text = data.title
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.img_service_icon), data.icon)
        // The listener is read at click time, so setOnJumpListener may come before or after
        // setData.
        setOnClickListener {
            jumpListener?.onService(data)
        }
        updateRedPoint()
    }

    fun setOnJumpListener(listener: PersonalCenterServiceCallback) {
        this.jumpListener = listener
    }

    fun updateRedPoint() {
        // Does nothing until setData has stored a service.
        val service = service ?: return
        // For example, isHasRedPoint true with the type not yet clicked gives VISIBLE; a false
        // flag or a recorded click gives GONE.
        findViewById<ImageView>(R.id.point_red).visibility =
            if (service.isHasRedPoint && !RedPointHelper.isRedPointClicked(service.type)) View.VISIBLE else View.GONE
    }
}
