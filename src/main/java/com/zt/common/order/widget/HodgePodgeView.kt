/*
 * Shows an optional discount tag in a horizontal row whose children are centred vertically.
 * setDiscData is the only method here that adds children, and it clears the row first. Each call
 * therefore leaves the row either empty or holding exactly one tag.
 */
package com.zt.common.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.StringUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.order.model.Disc
import com.zt.main.R
import patch.runtime.redirect.ChangeRegistry
import kotlin.jvm.JvmOverloads

class HodgePodgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val priceFormat: String = "<font color='#FE4839' size='10' face='ZX-Regular'>¥</font><font color='#FE4839' size='14' face='ZX-Regular'>%s</font>"
    private val strikePriceFormat: String = " <del><font color='#CCCCCC' size='10' face='ZX-Regular'>¥</font><font color='#CCCCCC' size='14' face='ZX-Regular'>%s</font></del>"

    init {
        orientation = HORIZONTAL;
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Adds a tag only when discDTO is non-null and StringUtil.strIsNotEmpty accepts its
     * discountInfo. With a null model or empty info the row stays empty. isSingle decides whether
     * the tag carries a trailing arrow drawable.
     */
    fun setDiscData(discDTO: Disc?, isSingle: Boolean) {
        // Hands the call to a runtime patch when one is installed
        if (ChangeRegistry.getPatch("", 1) != null) {
            val propertiesView = arrayOfNulls<Any>(2)
            propertiesView[0] = discDTO
            // The Boolean is packed as a Byte, 1 for true and 0 for false, in the argument array
            // passed to the patch.
            propertiesView[1] = java.lang.Byte.valueOf(if (isSingle) 1.toByte() else 0.toByte())
            ChangeRegistry.getPatch("", 1).dispatch(1, propertiesView, this)
            return
        }
        // Clearing before building keeps repeated calls from stacking tags, so one view can be
        // re-bound to new data.
        removeAllViews()
        if (discDTO != null && StringUtil.strIsNotEmpty(discDTO.discountInfo)) {
            var tagView = ZTTextView.Builder(context)
                    .setBgStrokeColor("")
                    .setStrokeWidth(0.5f)
                    .setBackgroundColor(R.color.app_main_color)
                    .setBackgroundCorner("4")
                    .setTextColor("")
                    .setTextSize(10)
                    .build()
            // In the non-single case the arrow is drawn at 6 by 9 dp, with 1 dp between it and the
            // text. The single case clears any drawable, so a re-bound view does not keep an arrow
            // from an earlier call.
            if (!isSingle) {
                tagView.setDrawWH(AppViewUtil.dp2px(6), AppViewUtil.dp2px(9))
                tagView.setRelativeSrc(R.drawable.ic_pre_sale_arrow, 2)
                tagView.compoundDrawablePadding = AppViewUtil.dp2px(1)
            } else {
                tagView.clearDrawable()
            }
            // Long discount text stays on one line and is cut with a trailing ellipsis. No font
            // padding and 3 by 1 dp insets keep the tag compact.
            tagView.setSingleLine()
            tagView.setEllipsize(TextUtils.TruncateAt.END)
            tagView.gravity = Gravity.CENTER
            tagView.setIncludeFontPadding(false)
            tagView.setPadding(AppViewUtil.dp2px(3), AppViewUtil.dp2px(1), AppViewUtil.dp2px(3), AppViewUtil.dp2px(1))
            tagView.text = discDTO.discountInfo
            // Wrap-content size in both directions lets the tag take only the width its text and
            // drawable need.
            addView(tagView, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

}
