/*
 * Shows or hides a coloured notice strip for a ticket based on its ticketStatusType, and tells the
 * caller whether the strip is showing. setData picks a message and a background/accent colour pair
 * for each status code. It passes the background colour to applyBackgroundColor, which paints the
 * inner ZTLinearLayout, and the accent colour to applyAccentColor, which tints the text, its
 * compound drawables and the icon. Every method first offers the call to PatchProxy and skips its
 * body if the call is supported. The layout inflated in init must exist before any of these
 * methods run.
 */
package com.app.common.order.experimentc.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.widget.ZTLinearLayout
import com.app.base.widget.ZTTextView
import com.app.common.order.experimentc.model.TicketBasicInfo
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class OrderCTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * 返回是否展示提示
     */
    fun setData(ticketBasicInfo: TicketBasicInfo?): Boolean {
        // Unlike the void methods, a supported call must supply the return value itself, so the
        // primitive boolean type is passed and the result is cast back to Boolean.
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(ticketBasicInfo),
            this,
            changeQuickRedirect,
            false,
            21984,
            arrayOf(TicketBasicInfo::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        AppMethodBeat.i(99651)
        var result: Boolean
        // Codes 1001, 1002, 2001 and 2004 get the #FFF2F2 background with the #FF5959 accent,
        // while 2002 and 2003 get #FFFAF5 with #FD9227. A null ticketBasicInfo, or any other code
        // such as 3000, reaches the else branch.
        when (ticketBasicInfo?.ticketStatusType) {
            1001, 1002 -> {
                // Each branch sets the visibility again, because the view may be reused after an
                // earlier call hid it.
                setVisibility(View.VISIBLE)
                this.applyBackgroundColor("#FFF2F2")
                findViewById<ZTTextView>(R.id.txtContent).setText("此行程有退改，最新状态请去订单详情")
                this.applyAccentColor("#FF5959")
                result = true
            }
            2001 -> {
                setVisibility(View.VISIBLE)
                this.applyBackgroundColor("#FFF2F2")
                findViewById<ZTTextView>(R.id.txtContent).setText("航班取消，最新状态请去订单详情")
                this.applyAccentColor("#FF5959")
                result = true
            }
            2002 -> {
                setVisibility(View.VISIBLE)
                this.applyBackgroundColor("#FFFAF5")
                findViewById<ZTTextView>(R.id.txtContent).setText("航班变更，最新状态请去订单详情")
                this.applyAccentColor("#FD9227")
                result = true
            }
            2003 -> {
                setVisibility(View.VISIBLE)
                this.applyBackgroundColor("#FFFAF5")
                findViewById<ZTTextView>(R.id.txtContent).setText("航班延误，最新状态请去订单详情")
                this.applyAccentColor("#FD9227")
                result = true
            }
            2004 -> {
                setVisibility(View.VISIBLE)
                this.applyBackgroundColor("#FFF2F2")
                findViewById<ZTTextView>(R.id.txtContent).setText("此行程有改签，最新状态请去订单详情")
                this.applyAccentColor("#FF5959")
                result = true
            }
            else -> {
                // A hidden strip keeps its old text and colours; they are replaced only when a
                // later call matches a code.
                setVisibility(View.GONE)
                result = false
            }
        }
        AppMethodBeat.o(99651)
        return result
    }

    private fun applyBackgroundColor(colorHex: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(colorHex),
                this,
                changeQuickRedirect,
                false,
                21985,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(99655)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
        // callers in this class pass only fixed #RRGGBB values.
        findViewById<ZTLinearLayout>(R.id.llLayout).render {
            mZtBackgroundColor = Color.parseColor(colorHex)
        }
        AppMethodBeat.o(99655)
    }

    private fun applyAccentColor(colorHex: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(colorHex),
                this,
                changeQuickRedirect,
                false,
                21986,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        AppMethodBeat.i(99664)
        // The colour is parsed once, so the text, its compound drawables and the icon all get the
        // same value.
        val parseColor = Color.parseColor(colorHex)
        findViewById<ZTTextView>(R.id.txtContent).setTextColor(parseColor)
        TextViewCompat.setCompoundDrawableTintList(
            findViewById<ZTTextView>(R.id.txtContent),
            ColorStateList.valueOf(parseColor)
        )
        // The icon is replaced with the drawable that getTintDrawable returns for
        // ic_one_task_introduce and the parsed colour.
        findViewById<ImageView>(R.id.imgIcon).setImageDrawable(
            BackgroundDrawableUtils.getTintDrawable(
                R.drawable.ic_one_task_introduce,
                parseColor
            )
        )
        AppMethodBeat.o(99664)
    }

    /**
     * Inflating into this FrameLayout creates llLayout, txtContent and imgIcon, which setData and
     * both colour helpers look up by id.
     */
    init {
        AppMethodBeat.i(99607)
        LayoutInflater.from(context).inflate(R.layout.item_orderc_include_ticket_tips, this)
        AppMethodBeat.o(99607)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
