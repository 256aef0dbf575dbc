/*
 * Renders a ticket recommendation popup. setDataOnly styles the container, close icon and button
 * from a PopContent. It then fills the title, icon, price, optional tag, time and button text from
 * the model, logs a view trace and wires up two click targets. Tapping the close icon runs the
 * caller's closeAnim callback. Tapping elsewhere logs a click trace and opens the model's target
 * URL. PopContent keeps the visual resources separate from the data, and setDataOnly always uses
 * DefaultPopContent for them.
 */
package com.zt.common.home.trippop

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zt.base.log.ZTUBTLogUtil
import com.app.base.mvvm.lifecycle.LifecycleFrameLayout
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.home.trippop.model.TicketsWarningNoticeModel
import com.zt.main.R

import kotlin.jvm.JvmOverloads

class HomePreciseRecommendPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleFrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls in setDataOnly can find them.
        LayoutInflater.from(context).inflate(R.layout.view_tickets_precise_warning, this)
    }

    /**
     * When closeAnim is null, tapping the close icon does nothing. When model is null, the method
     * returns early: no views change and no listeners are set.
     */
    fun setDataOnly(
        model: TicketsWarningNoticeModel?, closeAnim: (() -> Unit)? = null
    ) {
        if (model == null) {
            return
        }
        val popContent = DefaultPopContent()
        // The background is a rounded drawable with a 16 dp radius, converted to pixels by
        // dp2pxFloat, tinted with the colour string from popContent.
        findViewById<ConstraintLayout>(R.id.layout_tickets_recommend_pop_view).background =
            BackgroundDrawableUtils.getBgFourOvalDrawable(
                popContent.backgroundColor(),
                AppViewUtil.dp2pxFloat(16)
            )
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_close_recommend_pop), popContent.closeIconUrl())
        findViewById<ZTTextView>(R.id.tv_tickets_recommend_button).setBackgroundColorStr(popContent.buttonBackgroundColor())

        // Because the close icon has its own listener, it consumes its own taps, so they do not
        // reach the view-level listener that opens the URL.
        findViewById<ImageView>(R.id.iv_close_recommend_pop).setOnClickListener {
            closeAnim?.invoke()
        }
        findViewById<ZTTextView>(R.id.tv_tickets_recommend_title).text = model.title
        ImageLoader.getInstance().display(findViewById<ImageView>(R.id.iv_tickets_recommend_icon), model.icon)
        findViewById<ZTTextView>(R.id.tv_tickets_recommend_content_price).text = model.subTitle
        // TextUtils.isEmpty treats null as empty, so a missing tag and a blank tag both hide the
        // tag view.
        if (TextUtils.isEmpty(model.tag)) {
            findViewById<ZTTextView>(R.id.tv_tickets_recommend_content_if_rf).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_tickets_recommend_content_if_rf).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_tickets_recommend_content_if_rf).text = model.tag
        }
        findViewById<ZTTextView>(R.id.tv_tickets_recommend_content_depart_arriveTime).text = model.content
        findViewById<ZTTextView>(R.id.tv_tickets_recommend_button).text = model.buttonText
        // The view trace is logged on every call, including repeated calls with the same model.
        ZTUBTLogUtil.logTrace(model.ubtView)
        // This listener captures the model from this call, and the next call replaces it.
        setOnClickListener {
            ZTUBTLogUtil.logTrace(model.ubtClick)
            URIUtil.openURI(context, model.targetUrl)
        }
    }

    /** Visual resources of the pop: close icon, background colour, bubble drawable and button colour. */
    interface PopContent {
        fun closeIconUrl(): String
        fun backgroundColor(): String
        fun bubbleRes(): Int
        fun buttonBackgroundColor(): String
    }

    /**
     * This is the instance setDataOnly creates on every call. Its bubbleRes returns bg_bubble_pr.
     */
    class DefaultPopContent : PopContent {
        override fun closeIconUrl(): String {
            return ""
        }

        override fun backgroundColor(): String {
            return ""
        }

        override fun bubbleRes(): Int {
            return R.drawable.bg_bubble_pr
        }

        override fun buttonBackgroundColor(): String {
            return ""
        }
    }

    /**
     * Every method returns the same value as the matching method in DefaultPopContent.
     */
    class AltPopContent : PopContent {
        override fun closeIconUrl(): String {
            return ""
        }

        override fun backgroundColor(): String {
            return ""
        }

        override fun bubbleRes(): Int {
            return R.drawable.bg_bubble_pr
        }

        override fun buttonBackgroundColor(): String {
            return ""
        }

    }

    companion object {
        val TAG: String = ""
    }
}
