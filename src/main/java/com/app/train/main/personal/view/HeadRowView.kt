/*
 * Builds the personal-centre header: it inflates its layout, wires the notification and settings
 * entries, and picks between the image title and the plain text title by AppUtil.isZXLight(). The
 * host then drives it with reactToScroll as the page scrolls, with onPageShow when the page
 * appears to refresh the red dots, and with updateUserInfo and setUserAvatar to fill the user info
 * shown in the collapsed state. Debug mode is read fresh from ZTDebugUtils on each check, so the
 * debug icon is recomputed after every toggle.
 */
package com.app.train.main.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.app.base.debug.util.ZTDebugUtils
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.listener.DurationLongClickListener
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.FashionTextView
import com.app.base.widget.ZTTextView
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.widget.redpoint.RedPointMyNotifyView
import com.app.common.home.widget.redpoint.RedPointSettingNotifyView
import com.app.common.mycenter.AvatarView
import com.app.main.R
import com.app.train.main.personal.redpoint.RedDotManager
import com.facebook.react.uimanager.BaseViewManager

/**
 * desc   : 顶部行布局View
 */
class HeadRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ZXLIGHT_MY_TITLE_IMG = "https://images3.c-ctrip.com/talnotra/train_bin/23-06/zxlx/img_wd@3x.png"
    }

    init {
        View.inflate(context, R.layout.layout_head_row_view, this)
        setViews()
    }

    /**
     * Runs from init. The MissingPermission suppression covers the vibrate call, which needs the
     * app's vibrate permission.
     */
    @SuppressLint("MissingPermission")
    fun setViews() {
        //通知入口
        findViewById<RedPointMyNotifyView>(R.id.view_rp_notify)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                URIUtil.openURI(context, "/app/message")
                ZTUBTLogUtil.logTrace("personcenter_head_message_click")
            }
        })

        //设置点击和长按点击监听
        findViewById<RedPointSettingNotifyView>(R.id.view_rp_setting)?.setOnTouchListener(DurationLongClickListener(5000, object : DurationLongClickListener.OnDurationLongClickListener {
            override fun onDurationLongClick() {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(500)
                // This toggles the mode: an existing debug file is deleted, otherwise one is
                // saved. The icon and the test-id flag are then re-read from the new mode, so they
                // follow the toggle rather than the old state.
                if (ZTDebugUtils.isDebugMode()) {
                    ZTDebugUtils.deleteDebugFile()
                } else {
                    ZTDebugUtils.saveDebugFile()
                }
                updateDebugEntrance()
                BaseViewManager.ENABLE_TEST_ID_DESC = ZTDebugUtils.isDebugMode()
            }
        }, object : View.OnClickListener {
            override fun onClick(v: View) {
                ZTUBTLogUtil.logTrace("personcenter_head_setting_click")
                URIUtil.openURI(context, "/rn_train/index.android.js?CRNModuleName=train&reuseInstance=1&CRNType=1&initialPage=Setting")
            }


        }))

        // Sets the debug icon's first visibility from the mode at construction time.
        updateDebugEntrance()
        //打开调试页面
        findViewById<ImageView>(R.id.img_debug).setOnClickListener(DebugEntranceClickListener)
        if (AppUtil.isZXLight()) {
            //ZXLight显示头部图标
            ImageLoader.getInstance().display(findViewById(R.id.mImgTitle), ZXLIGHT_MY_TITLE_IMG)
            findViewById<ZtLottieImageView>(R.id.mLottie).playNetUrl("https://images3.c-ctrip.com/talnotra/train_bin/23-04/zxlx/xiantiao.json")
            findViewById<RelativeLayout>(R.id.rlLight).visibility = View.VISIBLE
            findViewById<FashionTextView>(R.id.tvTitle).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlLight).visibility = View.GONE
            findViewById<FashionTextView>(R.id.tvTitle).visibility = View.VISIBLE
        }
    }

    /**
     * 更新调试入口显示
     */
    private fun updateDebugEntrance() {
        findViewById<ImageView>(R.id.img_debug).visibility = if (ZTDebugUtils.isDebugMode()) View.VISIBLE else View.GONE
    }

    /**
     * 调试页面的点击事件
     */
    object DebugEntranceClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ZTDebugUtils.goDebugPage()
        }
    }

    /**
     * 根据滚动的变化对View的变化做出反应
     */
    fun reactToScroll(distance: Int, startY: Int, endY: Int) {
        // Once endY reaches distance, the header switches to its collapsed state: mobile number
        // and avatar shown, both titles hidden, and a c_f5f5f9 background. Below that it shows the
        // title for the current variant on white. For example, with distance 200, endY 150 keeps
        // the expanded look and endY 200 collapses it.
        if (endY >= distance) {
            findViewById<ZTTextView>(R.id.tv_mobile).visibility = View.VISIBLE
            findViewById<AvatarView>(R.id.iv_user).visibility = View.VISIBLE
            if (AppUtil.isZXLight()) {
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.GONE
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.GONE
            }

            background = BackgroundDrawableUtils.getBgFourOvalDrawable(R.color.c_f5f5f9, 0f)
        } else {
            // INVISIBLE rather than GONE keeps the space for the mobile number and avatar, so the
            // row does not shift when they reappear.
            findViewById<ZTTextView>(R.id.tv_mobile).visibility = View.INVISIBLE
            findViewById<AvatarView>(R.id.iv_user).visibility = View.INVISIBLE
            if (AppUtil.isZXLight()) {
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.VISIBLE
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.GONE
            } else {
                findViewById<FashionTextView>(R.id.tvTitle).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlLight).visibility = View.GONE
            }
            background = BackgroundDrawableUtils.getBgFourOvalDrawable(R.color.white, 0f)

        }
    }

    /**
     * 查询系统通知消息
     */
    fun onPageShow(lifecycleOwner: LifecycleOwner) {
        // The result arrives through the callback, which shows or hides the settings red dot only
        // if that view and its red point exist. The notification entry then refreshes itself
        // against the given lifecycle.
        RedDotManager.requestRedDot(context, object : RedDotManager.RedDotCallback {
            override fun onResult(isShowRedDot: Boolean) {
                findViewById<RedPointSettingNotifyView>(R.id.view_rp_setting)?.let {
                    it.redPointView?.visibility = if (isShowRedDot) View.VISIBLE else View.GONE
                }

            }
        })
        //系统通知
        findViewById<RedPointMyNotifyView>(R.id.view_rp_notify)?.let {
            it.updateData(lifecycleOwner.lifecycle)
        }
    }

    /**
     * 动画View -> 系统通知
     */
    fun getAnimationView(): ZtLottieImageView? {
        // Returns null when the notification view or its animation view is absent.
        return findViewById<RedPointMyNotifyView>(R.id.view_rp_notify)?.animationView
    }

    /**
     * 设置用户信息
     */
    fun updateUserInfo() {
        // Logged-in users see their masked mobile number; everyone else sees the default name
        // string.
        findViewById<ZTTextView>(R.id.tv_mobile).text = if (ZTLoginManager.isLogined()) {
            ZTLoginManager.getMaskMobileNum()
        } else {
            context.resources.getString(R.string.me_default_name)
        }
    }

    fun setUserAvatar(url: String?) {
        // url may be null; the default avatar drawable is passed along with it.
        findViewById<AvatarView>(R.id.iv_user).setSrcAvatar(url, R.drawable.icon_me_avatar)
    }

}
