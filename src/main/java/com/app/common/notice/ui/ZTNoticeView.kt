/*
 * A notice bar view whose layout, icon and rounded styling depend on ZTABHelper.isTabB().
 * Construction inflates the layout from getLayoutId into this frame, and in the B case loads a
 * remote icon into imgNotice. setData makes the view visible and writes the title into
 * tvNoticeTitle, setNoticeText overwrites that same text, and hide collapses the view with GONE.
 * Views are looked up by id on each call, so every id used here must exist in whichever layout was
 * inflated.
 */
package com.app.common.notice.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.base.helper.ZTABHelper
import com.app.base.model.PublicNoticeModel
import com.app.base.utils.AppViewUtil
import com.app.base.utils.ImageLoader
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class ZTNoticeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attributeSet, defStyleAttr) {


    init {
        AppMethodBeat.i(64638)
        // getLayoutId runs only here, so the layout is fixed at construction, and a later change
        // in isTabB() does not re-inflate it.
        FrameLayout.inflate(context, getLayoutId(), this)
        loadNoticeImage()
        AppMethodBeat.o(64638)
    }

    private fun loadNoticeImage() {
        AppMethodBeat.i(64651)
        if (ZTABHelper.isTabB()) {
            ImageLoader.getInstance()
                .display(
                    findViewById<ImageView>(R.id.imgNotice),
                    "https://images.example/notice/icon_tz@3x.webp"
                )
        }
        AppMethodBeat.o(64651)
    }

    fun getLayoutId(): Int {

        AppMethodBeat.i(64653)
        // Example: isTabB() true gives view_public_notice_v2, false gives view_public_notice.
        val layoutId = if (ZTABHelper.isTabB()) R.layout.view_public_notice_v2 else R.layout.view_public_notice
        AppMethodBeat.o(64653)

        return layoutId
    }

    fun hide() {
        AppMethodBeat.i(64671)
        visibility = View.GONE
        AppMethodBeat.o(64671)
    }

    fun setData(publicNoticeModel: PublicNoticeModel) {
        AppMethodBeat.i(64667)
        // The view is set VISIBLE before the title is written, which undoes an earlier hide().
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNoticeTitle).text = publicNoticeModel.title
        AppMethodBeat.o(64667)
    }

    fun setNoticeText(content: String?) {
        AppMethodBeat.i(64659)
        findViewById<TextView>(R.id.tvNoticeTitle).text = content
        AppMethodBeat.o(64659)
    }

    fun setRoundStyle() {
        AppMethodBeat.i(64677)
        // This only applies to the non-B layout; in the B case the call changes nothing. The
        // height becomes 36 dp, converted to pixels by AppViewUtil.dp2px.
        if (!ZTABHelper.isTabB()) {
            findViewById<LinearLayout>(R.id.layoutRoot).background = resources.getDrawable(R.drawable.bg_round_notice)
            findViewById<LinearLayout>(R.id.layoutRoot).layoutParams.height = AppViewUtil.dp2px(36)
        }
        AppMethodBeat.o(64677)
    }
}
