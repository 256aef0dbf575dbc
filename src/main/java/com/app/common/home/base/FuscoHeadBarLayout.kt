package com.app.common.home.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.app.base.home.letter.MailPopupManager
import com.app.base.utils.AppViewUtil
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.widget.redpoint.RedPointMyNotifyView

/**
 * Head bar of a home child page: an animated logo on the left and the message bell on the right,
 * which opens the message page.
 */
class FuscoHeadBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val logoView = ZtLottieImageView(context)
    private val notifyView = RedPointMyNotifyView(context)

    init {
        val padding = AppViewUtil.dp2px(12)
        setPadding(padding, padding, padding, padding)
        addView(logoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(notifyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        notifyView.setOnClickListener { URIUtil.openURI(context, "/app/message") }
    }

    /** Plays the logo animation once. */
    fun playLottie() {
        logoView.playAnimation()
    }

    fun playMsgAnim() {
        MailPopupManager.playReceiveAnim(notifyView.animationView)
    }

    fun onPageShow(lifecycle: Lifecycle?) {
        notifyView.updateData(lifecycle)
    }
}
