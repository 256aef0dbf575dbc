/*
 * Renders one personal-center service as a white card with rounded corners, showing its title,
 * description, remote icon and a tinted arrow. setData fills the views and installs the click
 * handler. A tap sends logged-out users to the login route; otherwise it opens the service's jump
 * URL and logs a click trace.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.app.train.main.personal.model.PersonalCenterService
import com.app.train.main.personal.services.PersonalService

class PersonCAroundItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.layout_person_around_item, this)
        // Corner radius here is 11 dp.
        background = BackgroundDrawableUtils.getBgFourOvalDrawable(
            "#ffffff",
            AppViewUtil.dp2pxFloat(11)
        )
    }

    fun setData(data: PersonalCenterService) {
        findViewById<ZTTextView>(R.id.tv_title).text = data.title
        findViewById<ZTTextView>(R.id.tv_desc).text = data.desc
        findViewById<ImageView>(R.id.iv_arrow).setImageDrawable(BackgroundDrawableUtils.getTintDrawable(R.drawable.zt_person_center_b_arrow, Color.parseColor("#999999")))
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon), data.icon)
        findViewById<ZTTextView>(R.id.tv_desc).setTextColor(Color.parseColor("#999999"))
        // 设置点击事件
        setOnClickListener {
            // Unlike the activity strip, no per-item flag skips this login check.
            if(!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "/base/login")
                return@setOnClickListener
            }
            URIUtil.openURI(context, data.jumpUrl)
            val attr = HashMap<String, Any>()
            attr["PageId"] = PersonalService.getDefaultJumpUrl()
            // A null title is logged as an empty string so the map value stays non-null.
            attr["TypeSndAttr"] = data.title?: ""
            ZTUBTLogUtil.logTrace("TZACenter_ServicesModule_click", attr)
        }
    }
}
