/*
 * A frame view that inflates its container layout once and then stacks one PermissionTipView per
 * tip entry in the inner tipLayout.
 */
package com.app.base.utils.permission.tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.base.R

class PermissionTipContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.base_permission_tip_container, this)
    }

    fun setData(data: List<PermissionTipInfo>) {
        val size = data.size
        data.forEachIndexed { index, info ->
            val tipView = PermissionTipView(context)
            // Each tip gets its position in the list. For three tips the flags are
            // (true,false,false), (false,false,false) and (false,true,false). A single tip gets
            // (true,true,true).
            tipView.setInfo(info, index == 0, index == (size - 1), size == 1)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Views are appended after any children already present, so calling setData again adds
            // to the list instead of replacing it.
            findViewById<LinearLayout>(R.id.tipLayout).addView(tipView, layoutParams)
        }
    }
}
