/*
 * Renders one personal-center service as a tappable card. The constructor inflates the layout into
 * the view itself. setView then fills in the icon, the title and an optional tag badge. Taps go to
 * whatever JumpListener is set when the tap happens.
 */
package com.zt.train.personal.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.StringUtil
import com.zt.train.R
import com.zt.train.personal.listener.JumpListener
import com.zt.train.personal.model.PersonalCenterService
import kotlinx.android.synthetic.main.item_mycenter_activity.view.*

class ActivityItemView(ctx: Context) : FrameLayout(ctx) {

    companion object {
        /**
         * 7 dp in pixels, computed once in the companion and shared by every instance.
         */
        val cornerRadius = AppViewUtil.dp2pxFloat(7)
    }

    private var jumpListener: JumpListener? = null

    init {
        View.inflate(ctx, R.layout.item_mycenter_activity, this)
    }

    fun setOnJumpListener(listener: JumpListener) {
        jumpListener = listener
    }

    fun setView(data: PersonalCenterService) {
        ImageLoader.displayWithGlide(context, iv_icon, data.icon)
        tv_title.text = data.title
        // The lambda reads jumpListener at tap time, so a listener set after setView still works;
        // with none set, taps do nothing.
        setOnClickListener {
            jumpListener?.onJump(data)
        }
        // Three corners use cornerRadius and the last one is 0, so that corner stays square.
        tv_hot.setBackground(
            BackgroundDrawableUtils.getBgFourOvalDrawable(
                "",
                cornerRadius, cornerRadius, cornerRadius, 0f
            )
        )
        if (StringUtil.strIsNotEmpty(data.tagName)) {
            tv_hot.visibility = View.VISIBLE
            tv_hot.text = data.tagName
        } else {
            // GONE rather than INVISIBLE, so an untagged card leaves no empty badge space.
            tv_hot.visibility = View.GONE
        }
    }
}
