/*
 * Header row of the personal page. Inflating the layout in init also wires the notify, setting and
 * debug buttons through setViews. The owner then drives the row from outside: onPageShow refreshes
 * the setting red point and the notify view's data, reactToScroll swaps the header between a solid
 * and a transparent look, and updateUserInfo and setUserAvatar fill in the account details. Click
 * handling lives in private companion functions that take the view as a parameter. A long press on
 * the setting button toggles debug mode, which shows or hides the debug icon and copies the mode
 * into BaseViewManager.ENABLE_TEST_ID_DESC.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.uimanager.BaseViewManager
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.listener.DurationLongClickListener
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.base.widget.tab.lottie.ZtLottieImageView
import com.zt.common.home.widget.redpoint.RedPointMyNotifyView
import com.zt.common.home.widget.redpoint.RedPointSettingNotifyView
import com.zt.common.mycenter.AvatarView
import com.zt.main.R
import com.zt.train.personal.redpoint.SettingRedPointChecker
import hotfix.patch.change.ChangeRegistry

class HeadRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.light_train_head_row_view, this)
        setViews()
    }

    /**
     * 获取消息icon
     */
    val animationView: ZtLottieImageView?
        get() {
            // Every method first asks ChangeRegistry for a change under its own index. If one
            // exists, the call and its arguments are forwarded there and the code below is
            // skipped. Here the forwarded result is cast back to the getter's type.
            if (ChangeRegistry.getChange("", 3) != null) {
                return ChangeRegistry.getChange("", 3).dispatch(3, arrayOf<Any>(), this) as ZtLottieImageView?
            }
            // Returns null when the layout has no btn_notify view; otherwise it returns that
            // view's animationView.
            return findViewById<RedPointMyNotifyView>(R.id.btn_notify)?.animationView
        }

    /**
     * 页面展示
     */
    fun onPageShow(lifecycleOwner: LifecycleOwner) {
        if (ChangeRegistry.getChange("", 2) != null) {
            ChangeRegistry.getChange("", 2).dispatch(2, arrayOf<Any>(lifecycleOwner), this)
            return
        }
        // The checker reports a Boolean through the callback, and updateRedPoint shows the setting
        // button's red point for true and removes it for false.
        SettingRedPointChecker.check(context) { updateRedPoint(this, it) }
        findViewById<RedPointMyNotifyView>(R.id.btn_notify)?.updateData(lifecycleOwner.lifecycle)
    }

    /**
     * 根据滑动距离切换头部显示
     * @param distance 切换显示的滑动距离
     */
    fun reactToScroll(distance: Int, startY: Int, endY: Int) {
        if (ChangeRegistry.getChange("", 4) != null) {
            ChangeRegistry.getChange("", 4).dispatch(4, arrayOf<Any>(distance, startY, endY), this)
            return
        }
        // When endY is at or past the threshold, the phone number and avatar are shown over a
        // white background. Below it they become INVISIBLE, keeping their layout space, over a
        // transparent background. Example: with distance 200, endY 250 takes the white branch and
        // endY 150 takes the transparent one.
        if (endY >= distance) {
            findViewById<ZTTextView>(R.id.tv_mobile).visibility = View.VISIBLE
            findViewById<AvatarView>(R.id.avatar).visibility = View.VISIBLE
            background = BackgroundDrawableUtils.getBgFourOvalDrawable(R.color.white,
                    0f)
        } else {
            findViewById<ZTTextView>(R.id.tv_mobile).visibility = View.INVISIBLE
            findViewById<AvatarView>(R.id.avatar).visibility = View.INVISIBLE
            background = BackgroundDrawableUtils.getBgFourOvalDrawable(R.color.transparent,
                    0f)
        }
    }

    fun setUserAvatar(url: String?) {
        if (ChangeRegistry.getChange("", 7) != null) {
            ChangeRegistry.getChange("", 7).dispatch(7, arrayOf<Any?>(url), this)
            return
        }
        // Passes R.drawable.icon_me_avatar alongside the url, which may be null, to the avatar
        // view.
        findViewById<AvatarView>(R.id.avatar).setSrcAvatar(url, R.drawable.icon_me_avatar)
    }

    @SuppressLint("MissingPermission")
    fun setViews() {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, arrayOf<Any>(), this)
            return
        }
        findViewById<RedPointMyNotifyView>(R.id.btn_notify)?.setOnClickListener { onNotifyClick(this, it) }
        // The touch listener is given 5000L and two callbacks. The first toggles debug mode
        // through onSettingLongClick; the second logs a trace and opens a URI through
        // onSettingClick.
        findViewById<RedPointSettingNotifyView>(R.id.btn_setting)?.setOnTouchListener(
                DurationLongClickListener(5000L, {
                    onSettingLongClick(this)
                }, {
                    onSettingClick(this, it)
                })
        )
        // Sets the debug icon's initial visibility before its click handler is attached.
        updateDebugIcon()
        findViewById<ImageView>(R.id.iv_debug).setOnClickListener {
            if (ChangeRegistry.getChange("", 12) != null) {
                ChangeRegistry.getChange("", 12).dispatch(12, arrayOf<Any>(it), null)
                return@setOnClickListener
            }
            ZTDebugUtils.goDebugPage()
        }
    }

    fun updateUserInfo() {
        if (ChangeRegistry.getChange("", 5) != null) {
            ChangeRegistry.getChange("", 5).dispatch(5, arrayOf<Any>(), this)
            return
        }
        // A logged-in user sees the masked mobile number; otherwise the home_head_info_tip string
        // is shown.
        findViewById<ZTTextView>(R.id.tv_mobile).text = if (ZTLoginManager.isLogined()) {
            ZTLoginManager.getMaskMobileNum()
        } else {
            context.resources.getString(R.string.home_head_info_tip)
        }
    }

    private fun updateDebugIcon() {
        if (ChangeRegistry.getChange("", 6) != null) {
            ChangeRegistry.getChange("", 6).dispatch(6, arrayOf<Any>(), this)
            return
        }
        findViewById<ImageView>(R.id.iv_debug).visibility = if (ZTDebugUtils.isDebugMode()) {
            View.VISIBLE
        } else View.GONE
    }

    companion object {

        private fun updateRedPoint(view: HeadRowView, show: Boolean) {
            if (ChangeRegistry.getChange("", 13) != null) {
                // The Boolean is passed to the registered change as a Byte, 1 for true and 0 for
                // false.
                ChangeRegistry.getChange("", 13).dispatch(13, arrayOf<Any>(view, (if (show) 1 else 0).toByte()), null)
                return
            }
            view.findViewById<RedPointSettingNotifyView>(R.id.btn_setting)?.redPointView?.apply {
                visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        private fun onNotifyClick(view: HeadRowView, it: View) {
            if (ChangeRegistry.getChange("", 9) != null) {
                ChangeRegistry.getChange("", 9).dispatch(9, arrayOf<Any>(view, it), null)
                return
            }
            URIUtil.openURI(view.context, "")
            ZTUBTLogUtil.logTrace("")

        }

        // 长按设置按钮：切换调试模式
        private fun onSettingLongClick(view: HeadRowView) {
            if (ChangeRegistry.getChange("", 10) != null) {
                ChangeRegistry.getChange("", 10).dispatch(10, arrayOf<Any>(view), null)
                return
            }
            val vibrator = view.context.getSystemService("") as Vibrator
            vibrator.vibrate(500L)
            // Flips the debug mode: when it is on, the debug file is deleted, and when it is off,
            // the file is saved. Afterwards the icon and the test-id flag are both refreshed from
            // isDebugMode, so they follow the new state.
            if (ZTDebugUtils.isDebugMode()) {
                ZTDebugUtils.deleteDebugFile()
            } else {
                ZTDebugUtils.saveDebugFile()
            }
            view.updateDebugIcon()
            BaseViewManager.ENABLE_TEST_ID_DESC = ZTDebugUtils.isDebugMode()
        }

        private fun onSettingClick(view: HeadRowView, it: View) {
            if (ChangeRegistry.getChange("", 11) != null) {
                ChangeRegistry.getChange("", 11).dispatch(11, arrayOf<Any>(view, it), null)
                return
            }
            ZTUBTLogUtil.logTrace("")
            URIUtil.openURI(view.context, "")
        }
    }

}
