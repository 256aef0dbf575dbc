package com.app.common.order.widget.wx

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.app.base.model.train6.WechatBindModel
import com.app.base.utils.uri.URIUtil

/**
 * Bar at the bottom of the order page offering WeChat trip reminders. It shows while binding is
 * switched on and the account is not bound yet; a tap opens the binding page.
 */
class OrderWxNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        addView(TextView(context).apply {
            text = "开启微信通知，出行提醒不错过"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
        }, LayoutParams(LayoutParams.MATCH_PARENT, (44 * density).toInt()))
        setBackgroundColor(Color.parseColor("#FFF7E6"))
        visibility = GONE
    }

    /**
     * callback gets whether the bar is shown, so the list can keep room for it.
     */
    fun setData(model: WechatBindModel?, callback: (Boolean) -> Unit) {
        val url = model?.url
        val show = model != null && model.bindSwitch == 1 && model.status != STATUS_BOUND && !url.isNullOrEmpty()
        visibility = if (show) VISIBLE else GONE
        setOnClickListener(if (show) OnClickListener { URIUtil.openURI(context, url) } else null)
        callback(show)
    }

    private companion object {
        const val STATUS_BOUND = 1
    }
}
