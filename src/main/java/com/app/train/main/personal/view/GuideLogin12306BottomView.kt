/*
 * Shows a dismissible banner that asks a logged-in user who has not done the 12306 login to do it.
 * Construction inflates the layout and wires the login and close buttons. The host then calls
 * updateView to set visibility from the login state, a persisted close counter and the in-memory
 * hasShowed flag.
 */
package com.app.train.main.personal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.config.ZTConfigManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.query.HomeQueryState
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class GuideLogin12306BottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val CLOSE_TIMES = "guide_login_12306_close_times"
        const val ICON_12306_TY = "https://images.cdn.example/train/personal/icon_ty_12306@3x.png"
        const val ICON_12306_ZX = "https://images.cdn.example/train/personal/icon_zx_12306@3x.png"
    }
    init {
        AppMethodBeat.i(46420)
        inflate(context, R.layout.layout_guide_login_12306,this)
        initViews();
        AppMethodBeat.o(46420)
    }

    private fun initViews(){
        AppMethodBeat.i(46454)
        val text = ZTConfigManager.getConfig(
            "person_center_v2",
            "",
            String::class.java,
            "铁路局规定实名出行"
        )
        // The icon URL depends on the app build, as reported by AppUtil.isZXApp.
        val icon = if(AppUtil.isZXApp()) ICON_12306_ZX else ICON_12306_TY
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_icon),icon)
        findViewById<ZTTextView>(R.id.tv_desc).text = text
        findViewById<ZTTextView>(R.id.tv_login).setOnClickListener {
            AppMethodBeat.i(14208)
            val param = HashMap<String,String>();
            param["Source"] = "my_center_top"
            ZTUBTLogUtil.logTrace("login_12306_entry_click", param)
            // Users who are not logged in go to the general login page, and logged-in users go
            // straight to the 12306 login page with a loginGuide source.
            if (!ZTLoginManager.isLogined()) {
                URIUtil.openURI(context, "/base/login");
            }else {
                URIUtil.openURI(context, "/train/12306Login?fromPage=loginGuide")
            }
            AppMethodBeat.o(14208)
        }
        findViewById<View>(R.id.v_close).setOnClickListener {
            AppMethodBeat.i(24573)
            ZTUBTLogUtil.logTrace("ZxMeCenter_12306_close_click");
            this.visibility = View.GONE;
            // The close count is kept in shared preferences under one fixed key, so it survives
            // restarts and applies to every instance of this view.
            val times = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)
            ZTSharePrefs.getInstance().putInt(CLOSE_TIMES,times + 1);
            hasShowed = true;
            AppMethodBeat.o(24573)
        }

        AppMethodBeat.o(46454)
    }
    /**
     * Kotlin runs initialisers in declaration order, so this is set after the init block. It
     * becomes true only through the close button and hides the banner for this view instance.
     */
    var hasShowed = false;
    fun updateView(){
        AppMethodBeat.i(46469)
        val times = ZTSharePrefs.getInstance().getInt(CLOSE_TIMES, 0)
        this.visibility = if(ZTLoginManager.isLogined() && !HomeQueryState.isLogin12306()){
            // After two closes, times is 2 and the banner can still show. A third close raises it
            // to 3 and keeps it hidden from then on. Each call that makes the banner visible logs
            // another show event.
            if(times < 3 && !hasShowed){
                val param = HashMap<String,String>();
                param["Source"] = "my_center_top"
                ZTUBTLogUtil.logTrace("login_12306_entry_show", param);
                View.VISIBLE;
            }else{
                View.GONE;
            }
        }else{
            View.GONE;
        }
        AppMethodBeat.o(46469)
    }
}
