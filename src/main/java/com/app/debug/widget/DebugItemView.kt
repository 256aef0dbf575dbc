/*
 * Provides a list row for debug screens: it inflates a layout holding a title, a description and
 * an arrow icon into itself, then fills them from XML attributes or from the companion factories.
 * The init block runs initView, which must inflate before any setter runs, because every setter
 * finds its child with findViewById. The factories build the row in code with no attributes, so
 * attribute defaults apply before the given title and description are set. Each method first
 * returns a PatchProxy result when one is supported, and brackets its body with paired
 * AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.app.debug.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import android.content.res.TypedArray

import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.utils.ResoucesUtils

/**
 * defStyleAttr defaults to -1 and goes to LinearLayout and on to initView, where
 * obtainStyledAttributes is called without it.
 */
class DebugItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Builds a row with only a title, through buildView2, so the description keeps whatever
         * text the inflated layout has.
         */
        @JvmStatic
        fun buildView(context: Context, title: String?): DebugItemView {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context,
                    title
                ) as Array<Any>?, null, changeQuickRedirect, true, 25602, arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ), DebugItemView::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as DebugItemView
            }
            AppMethodBeat.i(108258)
            val debugItemView: DebugItemView = buildView2(context, title)
            AppMethodBeat.o(108258)
            return debugItemView
        }

        /**
         * Builds a row with a title and a description; a null for either leaves the layout's own
         * text in place.
         */
        @JvmStatic
        fun buildView(context: Context, title: String?, desc: String?): DebugItemView {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context,
                    title,
                    desc
                ) as Array<Any>?, null, changeQuickRedirect, true, 25601, arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ), DebugItemView::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as DebugItemView
            }
            AppMethodBeat.i(108254)
            val buildViewWithDesc: DebugItemView = buildViewWithDesc(context, title, desc)
            AppMethodBeat.o(108254)
            return buildViewWithDesc
        }

        fun buildView2(context: Context, title: String?): DebugItemView {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context,
                    title
                ) as Array<Any>?, this, changeQuickRedirect, false, 25605, arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ), DebugItemView::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as DebugItemView
            }
            AppMethodBeat.i(112274)
            val buildViewWithDesc: DebugItemView = buildViewWithDesc(context, title, null)
            AppMethodBeat.o(112274)
            return buildViewWithDesc
        }

        /**
         * Creates the row with the one-argument constructor, so attrs is null and initView applies
         * its defaults: 50 dp height, icon shown and the normal title color. Title and description
         * are set afterwards.
         */
        fun buildViewWithDesc(context: Context, title: String?, desc: String?): DebugItemView {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context,
                    title,
                    desc
                ) as Array<Any>?, this, changeQuickRedirect, false, 25603, arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ), DebugItemView::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as DebugItemView
            }
            AppMethodBeat.i(112265)
            val debugItemView: DebugItemView = DebugItemView(context)
            debugItemView.setDebugTitle(title)
            debugItemView.setDebugDesc(desc)
            AppMethodBeat.o(112265)
            return debugItemView
        }
    }

    /**
     * Runs after the LinearLayout constructor, so this view exists when initView inflates into it.
     */
    init {
        AppMethodBeat.i(108188)
        initView(context, attrs, defStyleAttr)
        AppMethodBeat.o(108188)
    }

    private fun initView(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) {
        val proxy = PatchProxy.proxy(
            arrayOf(
                context,
                attributeSet,
                Integer.valueOf(defStyleAttr)
            ) as Array<Any?>,
            this,
            changeQuickRedirect,
            false,
            25592,
            arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java, Int::class.java), Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108199)
        // Inflates with this as the parent, attaching the layout's views as children; every later
        // findViewById call depends on this step.
        inflate(context, R.layout.view_debug_item, this)
        val obtainStyledAttributes: TypedArray? =
            context!!.obtainStyledAttributes(attributeSet, com.app.debug.R.styleable.DebugItemView)
        // Reads styleable entries by index: 1 is the height with a 50 dp default, 4 the title, 0
        // the description, 2 icon visibility defaulting to shown, and 3 emphasis defaulting to
        // off. The TypedArray is recycled once all five are read and must not be used after that.
        setDebugHeight(obtainStyledAttributes!!.getDimensionPixelSize(1, AppViewUtil.dp2px(50)))
        setDebugTitle(obtainStyledAttributes.getString(4))
        setDebugDesc(obtainStyledAttributes.getString(0))
        setDebugShowIcon(obtainStyledAttributes.getBoolean(2, true))
        setDebugStress(obtainStyledAttributes.getBoolean(3, false))
        obtainStyledAttributes.recycle()
        AppMethodBeat.o(108199)
    }


    /**
     * Reads the text back from the title view, so it reflects the last setDebugTitle call or else
     * the layout's own text.
     */
    val debugTitle: CharSequence
        get() {
            val proxy = PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 25596, arrayOfNulls<Class<*>>(
                    0
                ), CharSequence::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as CharSequence
            }
            AppMethodBeat.i(108224)
            val text: CharSequence = findViewById<ZTTextView>(R.id.tvDebugTitle).text
            AppMethodBeat.o(108224)
            return text
        }

    fun setDebugTitle(title: String?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(title),
            this,
            changeQuickRedirect,
            false,
            25595,
            arrayOf<Class<*>>(String::class.java), Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108220)
        // A null title is ignored rather than clearing the view, so the previous text stays.
        if (title == null) {
            AppMethodBeat.o(108220)
            return
        }
        findViewById<ZTTextView>(R.id.tvDebugTitle).text = title
        AppMethodBeat.o(108220)
    }

    fun setDebugDesc(desc: String?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(desc),
            this,
            changeQuickRedirect,
            false,
            25597,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108228)
        // Null leaves the description unchanged, while an empty string clears it.
        if (desc == null) {
            AppMethodBeat.o(108228)
            return
        }
        findViewById<ZTTextView>(R.id.tvDebugDesc).text = desc
        AppMethodBeat.o(108228)
    }

    fun setDebugHeight(height: Int?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(height),
            this,
            changeQuickRedirect,
            false,
            25594,
            arrayOf<Class<*>>(Int::class.javaObjectType), Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108214)
        // A null height does nothing. The height is in pixels and goes onto the existing layout
        // params of llRootView, and assigning the params back makes that view request a new
        // layout. If the root has no params yet, the call has no effect.
        if (height != null) {
            val layoutParams: ViewGroup.LayoutParams? = (findViewById<View>(R.id.llRootView) as LinearLayout).layoutParams
            if (layoutParams != null) {
                layoutParams.height = height.toInt()
                (findViewById<View>(R.id.llRootView) as LinearLayout).layoutParams = layoutParams
            }
            AppMethodBeat.o(108214)
            return
        }
        AppMethodBeat.o(108214)
    }

    fun setDebugStress(stress: Boolean) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>((if (stress) 1 else 0).toByte()), this, changeQuickRedirect, false, 25593, arrayOf<Class<*>>(
                Boolean::class.java
            ), Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108203)
        // True draws the title in the main color, and false sets the default color, so calling
        // with false undoes an earlier true.
        if (stress) {
            findViewById<ZTTextView>(R.id.tvDebugTitle)
                .setTextColor(ResoucesUtils.getColor(cn.suanya.ticket.R.color.main_color))
        } else {
            // default title text color
            findViewById<ZTTextView>(R.id.tvDebugTitle)
                .setTextColor(ResoucesUtils.getColor(2131100274))
        }
        AppMethodBeat.o(108203)
    }

    private fun setDebugShowIcon(show: Boolean) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 25598, arrayOf<Class<*>>(
                Boolean::class.java
            ), Void.TYPE
        )
        if (proxy.isSupported) {
            return
        }
        AppMethodBeat.i(108232)
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden arrow also gives up its space in the
        // row.
        findViewById<ImageView>(R.id.ivArrowIcon).visibility = if (show) 0 else 8
        AppMethodBeat.o(108232)
    }
}
