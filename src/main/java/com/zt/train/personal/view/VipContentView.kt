/*
 * Shows one VIP right as an icon and a name whose color depends on the member grade, and opens
 * that right's link when tapped. setView binds the data and sets a click listener that calls
 * onItemClick. onItemClick sends users who are not logged in to the login route. Otherwise it
 * opens jumpUrl and then logs ubtRightClick.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.train.R
import com.zt.train.personal.model.VipDetailModel
import com.zt.train.personal.services.ThemeColors

import kotlin.jvm.JvmOverloads

class VipContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // View.inflate with this as the root attaches the item layout, so iconImageView and
        // nameTextView can be found in setView.
        View.inflate(context, R.layout.view_vip_content_item, this)
    }

    fun setView(data: VipDetailModel.VipRight?, currentGrade: Int) {
        // A registered hotfix patch takes over this method when present
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 1)
        if (null != change) {
            change.dispatch(1, arrayOf(data, currentGrade), this)
            return
        }
        // A null right sets the whole item to GONE, so content from an earlier bind is not shown
        // and the item takes no layout space.
        if (null == data) {
            visibility = View.GONE
            return
        }
        // Visibility is set back to VISIBLE because this view may have been hidden by an earlier
        // null bind.
        visibility = View.VISIBLE
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iconImageView), data.icon)
        findViewById<ZTTextView>(R.id.nameTextView).text = data.name
        findViewById<ZTTextView>(R.id.nameTextView).setTextColor(ThemeColors.getRightTextColor(currentGrade))
        // The listener captures this data. Each setView call replaces the previous listener, so a
        // tap acts on the latest bound right.
        setOnClickListener { onItemClick(this, data, it) }

    }

    private fun onItemClick(context: VipContentView, data: VipDetailModel.VipRight, it: View) {
        // Patch slot 3 is dispatched with a null target and receives the item view, the right and
        // the tapped view.
        var change = hotfix.patch.core.ChangeRegistry.getChange("", 3)
        if (null != change) {
            change.dispatch(3, arrayOf(context, data, it), null)
            return
        }
        // Logged-out users are sent to the login route. The right's link is not opened and no
        // click trace is logged.
        if (!ZTLoginManager.isLogined()) {
            URIUtil.openURI(context.context, "base/login")
            return
        }
        URIUtil.openURI(context.context, data.jumpUrl)
        // The click trace is logged only after navigation, so only taps by logged-in users are
        // counted.
        ZTUBTLogUtil.logTrace(data.ubtRightClick)
    }
}
