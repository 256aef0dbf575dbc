/*
 * Shows one carousel entry as an icon, a title and an action button, and makes the whole view a
 * click target. The click traces and opens jumpUrl for logged-in users, or opens the login route
 * otherwise.
 */
package com.zt.train.personal.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.zt.train.R
import com.app.train.main.personal.model.CarouselModel
import kotlinx.android.synthetic.main.vip_card_notice_view.view.*

/**
 * 展示单条轮播信息的提示控件
 */
class VipCardNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vip_card_notice_view, this)
    }

    fun setData(data: CarouselModel?) {
        // Null data returns early and leaves the previous content and click listener in place.
        if (data == null) return

        ImageLoader.getInstance().display(icon, data.iconUrl)
        desc.text = data.title
        action.text = data.buttonTitle
        // An empty buttonIcon keeps the existing background; otherwise the string is applied as a
        // colour string.
        if (!TextUtils.isEmpty(data.buttonIcon)) {
            action.setBackgroundColorStr(data.buttonIcon)
        }

        // Login state is checked at click time, not bind time. Logged-out clicks log no trace.
        setOnClickListener {
            if (ZTLoginManager.isLogined()) {
                ZTUBTLogUtil.logTrace(data.ubtClick)
                URIUtil.openURI(context, data.jumpUrl)
            } else {
                URIUtil.openURI(context, "/base/login")
            }
        }
    }
}
