package com.app.base.promotion

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.base.promotion.widget.BackThirdAppView
import com.app.base.utils.AppViewUtil
import java.lang.ref.WeakReference

/**
 * When another app opens this one by a deep link that carries a way back (backurl, with the button
 * text in btn_name), shows a "back" button over the opened page until it is used or closed.
 */
object ThirdPromotionManager {

    private var backView: WeakReference<BackThirdAppView>? = null

    fun detectJumpUrl(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val backUrl = uri.getQueryParameter("backurl")
        if (backUrl.isNullOrEmpty()) return
        val activity = context as? Activity ?: return
        hideBackView()
        val view = BackThirdAppView(activity)
        view.setData(backUrl, uri.getQueryParameter("btn_name"))
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.BOTTOM
        )
        params.bottomMargin = AppViewUtil.dp2px(120)
        (activity.window.decorView as ViewGroup).addView(view, params)
        backView = WeakReference(view)
    }

    fun hideBackView() {
        backView?.get()?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
        backView = null
    }
}
