/*
 * Shows a notice banner from VipNoticeInfo, and hides the whole view when there is no info or its
 * desc is null or blank. A non-blank bgUrl shows the logo row, loads the image and left-aligns the
 * title. Otherwise the row is hidden and the title is centered.
 */
package com.app.pay.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.base.utils.ImageLoader
import com.app.main.R
import com.app.pay.model.VipNoticeInfo
import kotlinx.android.synthetic.main.view_pay_info_tips_header.*

class PayInfoTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pay_info_tips_header, this)
    }

    fun setData(info: VipNoticeInfo?) {
        if (info != null && !info.desc.isNullOrBlank()) {
            visibility = View.VISIBLE
            tvHintTitle.text = info.desc
            // Gravity is set in both branches, so rebinding with or without bgUrl always switches
            // the title's alignment.
            if (info.bgUrl.isNullOrBlank()) {
                llVipLayout.visibility = View.GONE
                tvHintTitle.gravity = Gravity.CENTER
            } else {
                llVipLayout.visibility = View.VISIBLE
                tvHintTitle.gravity = Gravity.START
                ImageLoader.getInstance().display(ivVipLogo, info.bgUrl)
            }
        } else {
            visibility = View.GONE
        }
    }

}
