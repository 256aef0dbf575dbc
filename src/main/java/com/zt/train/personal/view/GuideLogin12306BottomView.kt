/*
 * A banner that leads the user to the 12306 login. It stays hidden once HomeQueryConfig reports a
 * 12306 login, or after the user has closed it three times. The close count lives in ZTSharePrefs
 * under CLOSE_TIMES, so it outlasts this view. Construction inflates the layout, wires the clicks,
 * then runs updateView. Callers can rerun updateView to refresh visibility.
 */
package com.zt.train.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zt.base.config.ZTConfigManager
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.home.query.HomeQueryConfig
import com.zt.train.R

class GuideLogin12306BottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Preference key counting close taps; updateView hides the banner once the count reaches
         * 3.
         */
        const val CLOSE_TIMES = "guide_login_12306_close_times"
        const val ICON_12306_ZX = "https://images.cdn.example/train/center/icon_primary_12306@3x.png"
        const val ICON_12306_TY = "https://images.cdn.example/train/center/icon_secondary_12306@3x.png"
    }

    init {
        inflate(context, R.layout.view_guide_login_12306_bottom, this)
        initViews()
        updateView()
    }

    private fun initViews() {
        val text = ZTConfigManager.getConfig("person_center_v2", "", String::class.java, "铁路局规定实名出行")
        // The icon depends only on AppUtil.isZXApp, not on login state.
        val iconUrl = if (AppUtil.isZXApp()) {
            ICON_12306_ZX
        } else {
            ICON_12306_TY
        }

        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon), iconUrl)
        findViewById<ZTTextView>(R.id.ztTextView1).text = text
        findViewById<ZTTextView>(R.id.ztTextView2).setOnClickListener {
            val trace = HashMap<String, String>()
            trace["Source"] = "my_center_top"
            ZTUBTLogUtil.logTrace("login_12306_entry_click", trace)
            // A user not logged into the app goes to the base login first; a logged-in user goes
            // straight to the 12306 login route.
            if(ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "/train/12306Login")
            } else {
                URIUtil.openURI(context, "/base/login")
            }
        }

        findViewById<View>(R.id.mAddMoreDetail2).setOnClickListener {
            ZTUBTLogUtil.logTrace("ZxMeCenter_12306_close_click")
            // Hides at once, then persists the incremented count, so after the third close
            // updateView keeps it hidden in later screens too.
            visibility = View.GONE
            val times = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)
            ZTSharePrefs.getInstance().putInt(CLOSE_TIMES, times + 1)
        }
    }

    fun updateView() {
        val times = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)

        // With times 2 and no 12306 login, the banner shows; with times 3 it stays gone. Each call
        // that shows the banner logs another show trace.
        if (HomeQueryConfig.instance.isLogin12306() || times >= 3) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val trace = HashMap<String, String>()
            trace["Source"] = "my_center_top"
            ZTUBTLogUtil.logTrace("login_12306_entry_show", trace)
        }
    }
}
