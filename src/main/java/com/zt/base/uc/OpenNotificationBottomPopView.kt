/*
 * A bottom-anchored dialog asks the user to turn on notifications, showing guide images, optional
 * texts and an animation of a notification row switching on while a hand image slides. show() goes
 * immersive, registers with EventBus, starts the animation, logs the exposure and sets a
 * shared-prefs flag. Tapping open marks hasGoOpen and jumps to the notification settings page. The
 * next activity-resume event then reports the current notification state and dismisses. dismiss()
 * undoes the registration and stops the animation, so every show needs a matching dismiss.
 */
package com.zt.base.uc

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
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.await
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.model.SimpleModel
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.StringUtil
import com.zt.base.widget.ZTTextView

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

/**
 * title and subTitle replace the layout texts only when non-empty; source picks the trace keys and
 * is sent with each trace and with the sync request.
 */
class OpenNotificationBottomPopView @JvmOverloads constructor(val mContext: Context, val title: String? = null, val subTitle: String? = null, val source: String? = "") : Dialog(mContext) {
    /**
     * Set only by the open button and cleared by the next resume event, so each trip to settings
     * causes one sync and one dismiss.
     */
    private var hasGoOpen: Boolean = false

    companion object {
        const val BG_IMG = "https://images.cdn.example/train_bin/8yue/tongzhiquanxian/img_tanchuang_bg@3x.png"
        const val PHONE_IMG = "https://images.cdn.example/train_bin/8yue/tongzhiquanxian/img_shouji@3x.png"
        const val NOTIFY_ROW_IMG = ""
        const val GESTURE_IMG = "https://images.cdn.example/train_bin/8yue/tongzhiquanxian/img_shou@3x.png"
        /**
         * Converted from dp to px once in the companion object and shared by all instances.
         */
        val SLIDE_X = AppViewUtil.dp2px(22).toFloat()
        val RADIUS = AppViewUtil.dp2px(20).toFloat()
    }

    /**
     * The content view must be set before initViews, because every view is looked up by id in it.
     */
    init {
        setContentView(R.layout.push_guild_bottom_pop_layout)
        window?.apply {
            this.setGravity(Gravity.BOTTOM)
            decorView.run {
                this.setBackgroundColor(Color.parseColor(""))
                this.setPadding(0, 0, 0, 0)
            }
            // Full width with wrapped height, so with bottom gravity the dialog sits as a sheet
            // along the screen's bottom edge.
            this.attributes = this.attributes.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        initViews()
    }

    /**
     * Hides the navigation bar with sticky immersive mode; the flags are applied only from API 19
     * on.
     */
    private fun fullScreenImmersive(view: View) {
        view.apply {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            if (Build.VERSION.SDK_INT >= 19) {
                systemUiVisibility = uiOptions
            }
        }
    }

    private fun initViews() {
        // 背景区域
        findViewById<ConstraintLayout>(R.id.cl_guide).run {
            // Only the two top corners get RADIUS; the bottom ones stay square because the sheet
            // touches the screen's bottom edge.
            this.background = BackgroundDrawableUtils.getBgFourOvalDrawable("", RADIUS, RADIUS, 0f, 0f)
        }
        // 背景图
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_bg), BG_IMG)
        // 手机图
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_phone), PHONE_IMG)
        // 通知栏图
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_notification), NOTIFY_ROW_IMG)
        // 手势图
        AppViewUtil.displayImage(findViewById<ImageView>(R.id.iv_ali_guide), GESTURE_IMG)

        // A null or empty value keeps the text from the layout.
        if (StringUtil.strIsNotEmpty(title)) {
            findViewById<ZTTextView>(R.id.tv_title).text = title
        }
        if (StringUtil.strIsNotEmpty(subTitle)) {
            findViewById<ZTTextView>(R.id.tv_sub_title).text = subTitle
        }
        findViewById<ZTTextView>(R.id.tv_open).let {
            it.setOnClickListener {
                // Home source logs a different event key and also adds the biz value to the trace
                // map.
                log(if (isHomeSource()) "" else "pushGuideModule_open_click", "enablePushClick");
                this.hasGoOpen = true
                AppUtil.jumpNotifySettingPage(mContext as? Activity)
            }
        }
        findViewById<ZTTextView>(R.id.tv_cancel).let {
            it.setOnClickListener {
                log(if (isHomeSource()) "" else "pushGuideModule_refuseOpen_click", "cannotPushClick")
                // cancel() ends in dismiss(), so the override below still unregisters and stops
                // the animation.
                this@OpenNotificationBottomPopView.cancel()
            }
        }
    }

    private fun isHomeSource() = "home" == source

    /**
     * The map gets source whenever it is non-null; biz is added only for the home source and only
     * when it is non-empty.
     */
    private fun log(sourceKey: String, biz: String? = null) {
        val map = hashMapOf<String, String>()
        source?.apply {
            map["source"] = this
        }
        if (isHomeSource() && StringUtil.strIsNotEmpty(biz)) {
            map[""] = biz.orEmpty()
        }
        ZTUBTLogUtil.logTrace(sourceKey, map)
    }

    /**
     * Reads the system notification state at resume time, 1 if enabled and 0 if not, and posts it
     * with source; any failure is caught by the empty handler.
     */
    private fun notifyOpenResult() {
        trainScope {
            val pushStatus = if (AppUtil.checkNotifyEnabled(mContext)) 1 else 0

            val params = JSONObjectBuilder.get()
                    .add("pushSwitch", pushStatus)
                    .add("source", source)
                    .build()

            val api = Api(14156, "UmpushSwitchSync")
            val response = ZTRequest.build(api.code, api.name, SimpleModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                    .await()

        }.catch {
        }
    }

    /**
     * Delivered by EventBus only while registered, which is between show() and dismiss().
     */
    @Subcriber(tag = "activity_resume_event")
    private fun onActivityResume(code: Int) {
        if (hasGoOpen) {
            // Cleared before syncing so a later resume can't send the result twice.
            hasGoOpen = false
            notifyOpenResult()
            dismiss()
        }
    }

    /**
     * Lazy so the views are looked up after the layout exists; together the four fade the off row
     * out, fade the on row in and slide the anchor and hand SLIDE_X to the right.
     */
    private val alphaAnimator1 by lazy { ObjectAnimator.ofFloat(findViewById<View>(R.id.iv_notification_row_off), "alpha", 1f, 0f) }
    private val alphaAnimator2 by lazy { ObjectAnimator.ofFloat(findViewById<View>(R.id.iv_notification_row_on), "alpha", 0f, 1f) }
    private val moveAnimator1 by lazy { ObjectAnimator.ofFloat(findViewById<View>(R.id.view_pos_anchor), "translationX", 0f, SLIDE_X.toFloat()) }
    private val moveAnimator2 by lazy { ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_ali_guide), "translationX", 0f, SLIDE_X.toFloat()) }
    private val animSet = AnimatorSet()


    /**
     * All four animators run together for 500 ms after a 300 ms delay.
     */
    private fun showAnim() {
        animSet.apply {
            duration = 500
            startDelay = 300
            play(alphaAnimator1).with(alphaAnimator2).with(moveAnimator1).with(moveAnimator2)
            start()
        }
    }

    /**
     * Unregistering first stops further resume events; cancelling stops animators still running on
     * views that are going away.
     */
    override fun dismiss() {
        EventBus.getDefault().unregister(this)
        if (animSet.isStarted) {
            animSet.cancel()
        }
        super.dismiss()
    }

    override fun show() {
        super.show()
        // Called after super.show(), once the window and its decor view exist.
        fullScreenImmersive(this@OpenNotificationBottomPopView.window!!.decorView)
        EventBus.getDefault().register(this)
        showAnim()
        log(if (isHomeSource()) "" else "pushGuideModule_open_show", "enablePushPopUpShow")
        // Stores true under this key each time the dialog is shown.
        ZTSharePrefs.getInstance().commitData("key_home_manual_notify", true)
    }
}
