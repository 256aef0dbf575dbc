/*
 * Shows a rounded tip row that lists price strings separated by small split views. setData hides
 * the whole view for empty input. Otherwise it rebuilds the price row from scratch: a text view
 * for the first string, then a split view and a text view for each later one. createText and
 * createSplit build these single-line, centered text views. Like setData, they first dispatch to a
 * ChangeQuickRedirect replacement if findChange returns one, and they return its result cast to
 * View.
 */
package com.zt.common.order.widget.empty

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.widget.ZTTextView
import com.zt.main.R
import hotfix.patch.redirect.ChangeQuickRedirect
import kotlin.jvm.JvmOverloads

class PkTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pk_tip_price, this)
        (findViewById<LinearLayout>(R.id.llPkTip)).background = BackgroundDrawableUtils.getBgFourOvalDrawable("", AppViewUtil.dp2pxFloat(5))
    }

    fun setData(otaPrices: List<String>?) {
        var that = this
        var change = ChangeQuickRedirect.findChange("", 1)
        if (null != change) {
            ChangeQuickRedirect.findChange("", 1).dispatch(1, arrayOf(otaPrices), that)
            return
        }
        // A null or empty list hides the view entirely, so none of the row's old content stays
        // visible.
        if (PubFun.isEmpty(otaPrices)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivPkTipQuestion),"")
        // The row is cleared first, so calling setData again replaces the prices instead of
        // appending to them.
        findViewById<LinearLayout>(R.id.llPkTipPrice).removeAllViews()
        // For example, ["a", "b"] yields three children: text "a", a split, then text "b". The
        // split and the second text each get a 3dp left margin.
        otaPrices!!.forEachIndexed { index, s ->
            if (index != 0) {
                findViewById<LinearLayout>(R.id.llPkTipPrice).addView(createSplit(), LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = AppViewUtil.dp2px(3)
                })
            }
            findViewById<LinearLayout>(R.id.llPkTipPrice).addView(
                createText(s),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    if (index != 0) {
                        leftMargin = AppViewUtil.dp2px(3)
                    }
                })
        }
    }


    /**
     * This builds one price label at 10sp. The split views use 9sp, so they read smaller than the
     * prices.
     */
    fun createText(tag: String): View {
        if (null != ChangeQuickRedirect.findChange("", 2)) {
            return ChangeQuickRedirect.findChange("", 2).dispatch(2, arrayOf(tag), this) as View
        }
        return ZTTextView(context).apply {
            textSize = 10f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor(""))
            text = tag
            setSingleLine(true)
        }
    }


    fun createSplit(): View {
        if (null != ChangeQuickRedirect.findChange("", 3)) {
            return ChangeQuickRedirect.findChange("", 3).dispatch(3, arrayOf(), this) as View
        }
        return ZTTextView(context).apply {
            textSize = 9f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor(""))
            text = ""
            setSingleLine(true)
        }
    }

}
