/*
 * Renders each AttachEntity as one row of a vertical route made of a dot, a title and a connecting
 * line. createView inflates the row, and createLayoutParams gives it full width, a default height
 * and a left inset. onBindViewHolder then picks dot, title and line visibility from model.style
 * and sets the row height to model.height. The companion computes its sizes once through
 * AppViewUtil.dp2px, exposes them through getters and defines the style values the bind switches
 * on.
 */
package com.app.common.order.share.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.base.utils.AppViewUtil
import com.app.main.R

class DestinationItemBinder : BaseShareItemBinder<AttachEntity, View>() {

    companion object {

        private val ITEM_HEIGHT = AppViewUtil.dp2px(26)
        private val TITLE_HEIGHT = AppViewUtil.dp2px(46)
        private val SPACING_SMALL = AppViewUtil.dp2px(10)
        private val LEFT_MARGIN = AppViewUtil.dp2px(24)
        private val LINE_HEIGHT = AppViewUtil.dp2px(21)
        const val STATE_EMPTY = 0
        const val STATE_TITLE_ONLY = 1
        const val STATE_HIDDEN = 2
        const val STATE_FULL = 3
        /**
         * %1$s is drawn in regular weight and %2$s in bold, both #333333 at size 14, so a caller
         * fills the plain prefix first and the emphasized part second.
         */
        const val TITLE_FORMAT = "<font color='#333333' size='14' face='PingFangSC-Regular'>%1\$s</font><b><font color='#333333' size='14' face='PingFangSC-Medium'>%2\$s</font></b>"

        fun getItemHeight() = ITEM_HEIGHT
        fun getSpacingSmall() = SPACING_SMALL
        fun getTitleHeight() = TITLE_HEIGHT
        fun getLeftMargin() = LEFT_MARGIN
        fun getLineHeight() = LINE_HEIGHT

    }


    /**
     * attachToRoot is false, so the parent only supplies layout params and the view is added to it
     * elsewhere.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.item_order_share_destination, parent, false)
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        // ITEM_HEIGHT is only a starting height; every handled style replaces it with model.height
        // on bind.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT)
        params.leftMargin = LEFT_MARGIN
        return params
    }


    override fun onBindViewHolder(holder: Holder<View>, model: AttachEntity) {
        super.onBindViewHolder(holder, model)
        val target = holder.target
        val imgDot = holder.target.findViewById<ImageView>(R.id.imgDot)
        val tvTitle = holder.target.findViewById<TextView>(R.id.tvTitle)
        val viewLine = holder.target.findViewById<View>(R.id.viewLine)
        // Only the values 0 to 3 are handled; any other style leaves the recycled row exactly as
        // its previous bind set it.
        when (model.style) {
            STATE_EMPTY -> {
                imgDot.visibility = View.GONE
                tvTitle.text = ""
                // Assigning the params back, not just mutating them, makes the view request a new
                // layout so the height change takes effect.
                target.layoutParams = target.layoutParams.apply {
                    height = model.height
                }

                viewLine.visibility = View.VISIBLE
                // 点空的时候, 连接线高度填满父布局
                viewLine.layoutParams = viewLine.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            STATE_TITLE_ONLY -> {
                imgDot.visibility = View.VISIBLE
                tvTitle.text = model.title
                target.layoutParams = target.layoutParams.apply {
                    height = model.height
                }
                viewLine.visibility = View.VISIBLE
                viewLine.layoutParams = viewLine.layoutParams.apply {
                    height = model.height
                }
            }
            STATE_HIDDEN -> {
                imgDot.visibility = View.GONE
                tvTitle.text = ""
                target.layoutParams = target.layoutParams.apply {
                    height = model.height
                }
                // Only here is the line hidden; every other style makes it visible again and sets
                // its height, so nothing from this state carries over.
                viewLine.visibility = View.GONE
            }
            STATE_FULL -> {
                imgDot.visibility = View.VISIBLE
                tvTitle.text = model.title
                target.layoutParams = target.layoutParams.apply {
                    height = model.height
                }
                viewLine.visibility = View.VISIBLE
                viewLine.layoutParams = viewLine.layoutParams.apply {
                    // Unlike style 1, the line keeps the fixed LINE_HEIGHT whatever model.height
                    // is, so it need not span the whole row.
                    height = getLineHeight()
                }
            }
        }
    }

    override fun getDataClass(): Class<out AttachEntity> {
        return AttachEntity::class.java
    }


}
