/*
 * Shows one VIP banner row in the alternate item_vip_banner_b layout. It binds the same model
 * fields as the first banner view but takes its colors from the B variants in ThemeColors. setView
 * hides the row for null data; otherwise it shows the row, binds the icon, texts, arrow and
 * divider, and sets a click handler. That handler sends users who are not logged in to the login
 * route. Logged-in users go to jumpUrl, and the click trace is recorded only then.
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
import com.zt.train.personal.model.VipBannerItemModel
import com.zt.train.personal.services.ThemeColors
import kotlin.jvm.JvmOverloads

/**
 * The JvmOverloads constructors pass -1 as defStyleAttr when no style attribute is given.
 */
class VipBannerItemViewB @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.item_vip_banner_b, this)
    }

    fun setView(data: VipBannerItemModel?, isLast: Boolean, grade: Int) {
        if (data == null) {
            // Returns without clearing earlier bindings or the click listener, so a later non-null
            // call must rebind everything.
            visibility = View.GONE
            return
        }
        // Resets visibility so a reused view hidden by a null call reappears.
        visibility = View.VISIBLE
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.img_image), data.icon)
        findViewById<ZTTextView>(R.id.text_title).text = data.title
        // titleColorB, descColorB and lineColorB keep this layout's palette apart from the first
        // banner view, still chosen by grade.
        findViewById<ZTTextView>(R.id.text_title).setTextColor(ThemeColors.titleColorB(grade))
        findViewById<ZTTextView>(R.id.text_desc).text = data.desc
        findViewById<ZTTextView>(R.id.text_desc).setTextColor(ThemeColors.descColorB(grade))
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.img_arrow), data.arrowUrl)
        // The listener captures this call's data, and a new setView replaces it.
        setOnClickListener {
            onBannerClick(this, data, it)
        }
        // The divider is drawn only between rows, so the last row passes isLast true and has none.
        findViewById<View>(R.id.line).visibility = if (isLast) View.GONE else View.VISIBLE
        findViewById<View>(R.id.line).setBackgroundColor(ThemeColors.lineColorB(grade))
    }

    private fun onBannerClick(itemView: VipBannerItemViewB, data: VipBannerItemModel, view: View) {
        // A click while not logged in opens only the login route, with no jump and no trace.
        if (!ZTLoginManager.isLogined()) {
            URIUtil.openURI(itemView.context, "base/login")
            return
        }
        // The trace is logged after the jump URL is opened, so it records only logged-in clicks.
        URIUtil.openURI(itemView.context, data.jumpUrl)
        ZTUBTLogUtil.logTrace(data.ubtClick)
    }
}
