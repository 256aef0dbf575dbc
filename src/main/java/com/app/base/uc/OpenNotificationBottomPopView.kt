/*
 * Shows a bottom-anchored dialog that asks the user to turn on system notifications, plays a short
 * animation of a switch sliding on, and logs show and click traces. The confirm button sets
 * hasGoOpen and opens the notification settings page. While the dialog is showing, it is
 * registered on EventBus, so the next "activity_resume_event" sends the current notification state
 * to the server and closes the dialog. It also implements Displayable so a display manager can
 * order it by priority and page.
 */
package com.app.base.uc

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.app.base.core.scope.baseScope
import com.app.base.dialog.manager.model.HomeDialogType
import com.app.base.helper.ZTSharePrefs
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.SimpleModel
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.lib.display.core.Displayable
import com.app.lib.display.model.DisplayExt
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import com.app.main.R

import ctrip.common.MainApplication

import java.util.HashMap

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

/**
 * whenBack shows the back button, which finishes the current activity, and chooses which
 * preference key show() marks. source selects the trace names and bizKey logic, with "home" as the
 * special value.
 */
class OpenNotificationBottomPopView @JvmOverloads constructor(
    val mContext: Context,
    val title: String? = null,
    val subTitle: String? = null,
    val source: String? = "",
    val whenBack: Boolean = false
) : Dialog(mContext), Displayable {

    companion object {
        // 弹窗背景图
        const val BG_IMG =
            "https://images.example/app/notify/popup_bg@3x.png"

        // 关闭按钮图标
        const val IMG_CANCEL =
                "https://images.example/app/notify/icon_close@3x.png"

        //积分图标
        const val IMG_POINTS =
                "https://images.example/app/notify/icon_points@3x.png"

        // 手机图标
        const val PHONE_IMG =
            "https://images.example/app/notify/phone@3x.png"

        // 通知行图标
        const val NOTIFY_ROW_IMG =
            "https://images.example/app/notify/notify_switch@3x.png"

        // 手势按钮
        const val GESTURE_IMG =
            "https://images.example/app/notify/gesture@3x.png"

        //弹窗圆角
        val RADIUS: Float = AppViewUtil.dp2pxFloat(20)

        //弹窗按钮内的小球滑动距离
        val SLIDE_X: Float = AppViewUtil.dp2pxFloat(22)
    }

    init {
        // The layout must be set before initViews(), since every findViewById there depends on it.
        setContentView(R.layout.layout_open_notification_bottom_popup)
        if (window != null) {
            with(window!!) {
                setGravity(Gravity.BOTTOM)
                // A transparent decor with zero padding lets the container's own white rounded
                // background span the full screen width.
                decorView.setBackgroundColor(Color.parseColor("#00000000"))
                decorView.setPadding(0, 0, 0, 0)
                val lp: WindowManager.LayoutParams = attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = lp
            }
        }
        initViews()
    }

    private var hasGoOpen = false

    @SuppressWarnings("all")
    private fun fullScreenImmersive(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            view.setSystemUiVisibility(uiOptions)
        }
    }

    private fun initViews() {
        val container = findViewById<ConstraintLayout>(R.id.container)
        // Two corners are rounded by RADIUS (20dp) and two are square.
        container.background = BackgroundDrawableUtils.getBgFourOvalDrawable(
            "#FFFFFF", RADIUS, RADIUS, 0f, 0f
        )

        AppViewUtil.displayImage(findViewById<ImageView>(R.id.bg_img), BG_IMG)
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_phone), PHONE_IMG)
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_notify_row), NOTIFY_ROW_IMG)
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_gesture), GESTURE_IMG)


        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_cancel), IMG_CANCEL)
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_get_points), IMG_POINTS)

        // Blank title or subTitle keeps the layout's default text.
        if (StringUtil.strIsNotEmpty(title)) {
            findViewById<ZTTextView>(R.id.tv_title).text = title
        }
        if (StringUtil.strIsNotEmpty(subTitle)) {
            findViewById<ZTTextView>(R.id.tv_desc).text = subTitle
        }

        if (whenBack) {
            findViewById<ZTTextView>(R.id.tv_back).visibility = View.VISIBLE
        } else {
            findViewById<ZTTextView>(R.id.tv_back).visibility = View.GONE
        }

        findViewById<ZTTextView>(R.id.tv_back).setOnClickListener {
            MainApplication.getCurrentActivity()?.finish()
        }

        // hasGoOpen is the only link to onActivityResume; without it, returning from settings
        // would not report or close the dialog.
        findViewById<ZTTextView>(R.id.tv_confirm).setOnClickListener {
            log(if (isHomeSource()) "c_trn_z_10320660181" else "pushGuideModule_open_click", "enablePushClick")
            hasGoOpen = true
            AppUtil.jumpNotifySettingPage(mContext as? Activity)
        }

        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            // On the home source, confirm and cancel share one trace name and are told apart only
            // by bizKey. cancel() closes the dialog via dismiss(), so unregistering happens there
            // too.
            log(if (isHomeSource()) "c_trn_z_10320660181" else "pushGuideModule_refuseOpen_click", "cannotPushClick")
            cancel()
        }
    }

    private fun isHomeSource() = "home" == source

    /**
     * Example: source "home" with bizKey "enablePushClick" gives map {source=home,
     * bizKey=enablePushClick}. Any other non-null source gives only {source=...}, and a null
     * source gives an empty map.
     */
    private fun log(traceName: String, bizKey: String? = null) {
        val map: MutableMap<String, String> = HashMap()
        source?.let { map["source"] = it }
        if (isHomeSource() && StringUtil.strIsNotEmpty(bizKey)) {
            map["bizKey"] = bizKey!!
        }
        ZTUBTLogUtil.logTrace(traceName, map)
    }

    private fun notifyOpenResult() {
        baseScope {
            // Reads the notification permission at resume time, so the value sent (1 or 0) is what
            // the user actually set, not whether they tapped confirm.
            val pushSwitch = if (AppUtil.checkNotifyEnabled(mContext)) 1 else 0
            val jsonObject = JSONObjectBuilder.get().add("pushSwitch", pushSwitch)
                .add("source", source).add("addCredit", true)
                .add("code", "guide_app_push_switch").build()
            val statusCode = StatusCode(14156, "UmpushSwitchSync")
            val request = RequestBuilder.create(statusCode.code, statusCode.name, SimpleModel::class.java)
                .config(mDefaultConfig).config(null).params(jsonObject)
            val model = await<SimpleModel>(request)
        }.catch {

        }
    }

    /**
     * Only delivered between show() and dismiss(), while registered. Clearing hasGoOpen first
     * means a later resume does nothing.
     */
    @Subcriber(tag = "activity_resume_event")
    private fun onActivityResume(code: Int) {
        if (hasGoOpen) {
            hasGoOpen = false
            notifyOpenResult()
            dismiss()
        }
    }

    /**
     * A single AnimatorSet is kept so dismiss() can cancel a running animation.
     */
    private var animSet: AnimatorSet = AnimatorSet()

    private fun showAnim() {
        val grayAlpha = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.bg_gray), "alpha", 1f, 0f
        )
        val greenAlpha = ObjectAnimator.ofFloat(
            findViewById<View>(R.id.bg_green), "alpha", 0f, 1f
        )

        val targetX = SLIDE_X
        val sliderX =
            ObjectAnimator.ofFloat(findViewById<View>(R.id.view_slider), "translationX", 0f, targetX)
        val gestureX =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_gesture), "translationX", 0f, targetX)

        // After a 300ms delay, all four animators run together for 500ms. The gray track fades
        // out, the green one fades in, and the slider and gesture icon both move SLIDE_X (22dp) to
        // the right.
        animSet.duration = 500
        animSet.startDelay = 300
        animSet.play(grayAlpha).with(greenAlpha).with(sliderX).with(gestureX)
        animSet.start()
    }

    override fun show() {
        super.show()
        fullScreenImmersive(window!!.decorView)
        // Registration here is paired with unregister in dismiss(). This limits resume events to
        // the time the dialog is visible.
        EventBus.getDefault().register(this)
        showAnim()
        log(if (isHomeSource()) "s_trn_z_trace_10320660181" else "pushGuideModule_open_show", "enablePushPopUpShow")
        // Separate keys record whether the back-variant or the normal popup has been shown.
        if (whenBack) {
            ZTSharePrefs.getInstance().commitData("key_home_manual_notify_when_back", true)
        } else {
            ZTSharePrefs.getInstance().commitData("key_home_manual_notify", true)
        }
    }

    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        if (animSet.isStarted) {
            animSet.cancel()
        }
        super.dismiss()
    }

    override fun getPriority(): Int {
        return HomeDialogType.APP_NOTIFY.priority
    }

    override fun ext(): DisplayExt {
        return DisplayExt(showInPage = "HOME_TRAIN")
    }

    /**
     * Always reports success right after show(), without waiting for the user to respond.
     */
    override suspend fun display(manager: FragmentManager, tag: String?): Boolean {
        show()
        return true
    }
}
