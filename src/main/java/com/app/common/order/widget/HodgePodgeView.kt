/*
 * Renders an order's discount description as one outlined red tag in a horizontal row. setDiscData
 * rebuilds the row on every call: it clears the existing children, then adds a wrap-content
 * ZTTextView tag only when the Disc carries non-empty discountInfo.
 */
package com.app.common.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.ZTTextView
import com.app.common.order.model.Disc
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

class HodgePodgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private val priceTemplate =
        "<font color='#FE4839' size='10' face='ZX-Regular'>¥</font><font color='#FE4839' size='14' face='ZX-Regular'>%s</font>"
    private val discountPriceTemplate =
        " <del><font color='#CCCCCC' size='10' face='ZX-Regular'>¥</font><font color='#CCCCCC' size='14' face='ZX-Regular'>%s</font></del>"

    init {
        AppMethodBeat.i(66584)
        // Lays children out in a single row, centred vertically.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        AppMethodBeat.o(66584)
    }

    fun setDiscData(discDTO: Disc?, isSingle: Boolean) {
        // The Boolean is passed to the patch proxy as a byte, 1 or 0. When a patch handles the
        // call, nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(discDTO, if (isSingle) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 22724, arrayOf(Disc::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(66616)
        // Clearing first means repeated calls replace the tag rather than stacking tags. A null
        // disc or empty discountInfo leaves the row empty.
        removeAllViews()

        discDTO?.let {
            if (StringUtil.strIsNotEmpty(it.discountInfo)) {
                val title = ZTTextView.Builder(context)
                    .setBgStrokeColor("#FFBCBC")
                    .setStrokeWidth(0.5f)
                    .setBackgroundColor(2131101231)
                    .setBackgroundCorner("4")
                    .setTextColor("#FF5959")
                    .setTextSize(10)
                    .build()
                // In non-single layouts the tag gets a 6×9 dp arrow drawable placed through
                // setRelativeSrc with position 2, plus 1 dp padding. Single layouts clear any
                // drawable, because a reused builder setting may otherwise remain.
                if (!isSingle) {
                    title.setDrawWH(AppViewUtil.dp2px(6), AppViewUtil.dp2px(9))
                    title.setRelativeSrc(R.drawable.ic_pre_sale_arrow, 2)
                    title.compoundDrawablePadding = AppViewUtil.dp2px(1)
                } else {
                    title.clearDrawable()
                }
                // Keeps the tag to one line and truncates long discount text at the end with an
                // ellipsis.
                title.setSingleLine()
                title.ellipsize = TextUtils.TruncateAt.END
                title.gravity = Gravity.CENTER
                title.includeFontPadding = false
                title.setPadding(AppViewUtil.dp2px(3), AppViewUtil.dp2px(1), AppViewUtil.dp2px(3), AppViewUtil.dp2px(1))
                title.text = it.discountInfo

                // The tag sizes to its text. The row's gravity centres it vertically.
                val layoutParams = MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(title, layoutParams)
            }
        }

        AppMethodBeat.o(66616)
    }


}
