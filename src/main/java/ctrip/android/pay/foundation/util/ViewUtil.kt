/*
 * Collects stateless view and unit helpers: string defaulting, dp and px conversion, screen and
 * status bar sizes, visibility toggling, colour parsing and page-tracking info lookup. Each method
 * body is wrapped in a pair of AppMethodBeat.i and AppMethodBeat.o trace calls sharing one id, and
 * every early return closes that pair first. The dp2px overloads without a context pass
 * FoundationContextHolder.context to the context-taking overloads. Those overloads fall back to
 * the same holder and return 0 when no context exists. Methods that can fail catch exceptions and
 * print them or return null instead of throwing.
 */
package ctrip.android.pay.foundation.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.pageid.UbtPage
import ctrip.base.component.CtripServiceFragment
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.ubt.UBTPageInfo
import ctrip.foundation.util.DeviceUtil

object ViewUtil {

    /**
     * 字符串检查
     */
    fun checkString(str: String?, default: String? = ""): String {
        AppMethodBeat.i(191959)
        // Whitespace-only strings also take the default, and a null default becomes the empty
        // string.
        if (str.isNullOrBlank()) {
            val result = default ?: ""
            AppMethodBeat.o(191959)
            return result
        }
        val result = str
        AppMethodBeat.o(191959)
        return result
    }

    /**
     * 替代代码中多个try catch
     */
    fun Any?.customTry(block: () -> Unit) {
        AppMethodBeat.i(191966)
        try {
            // Only Exception subclasses are caught, so an Error still propagates to the caller.
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(191966)
    }

    /**
     * As [customTry], for callers that pass the receiver as the first argument.
     */
    @JvmName("customTryOn")
    fun customTry(receiver: Any?, block: () -> Unit) {
        // The receiver is only passed through and is never handed to block.
        receiver.customTry(block)
    }

    /**
     * dp转px
     */
    fun dp2px(dp: Float?): Int {
        AppMethodBeat.i(191996)
        // A null dp becomes 0f, which the Float overload returns at once. The result is truncated,
        // e.g. 10dp at density 3 gives 30.5, then 30.
        val result = dp2px(FoundationContextHolder.context, dp ?: 0f).toInt()
        AppMethodBeat.o(191996)
        return result
    }

    /**
     * 获取fragment的 pageViewIdentify
     */
    fun CtripServiceFragment.findPageviewIdentify(): UBTPageInfo? {
        AppMethodBeat.i(192026)
        // For VIEW-type fragments the page info comes from the hosting activity. This is null when
        // the fragment has no activity or the activity is not a CtripBaseActivity.
        val info = if (this.ubtPageType == UbtPage.UbtPageType.VIEW) {
            (this.activity as? CtripBaseActivity)?.ubtPageInfo
        } else {
            this.ubtPageInfo
        }
        AppMethodBeat.o(192026)
        return info
    }

    /**
     * 屏幕默认高度
     */
    fun getScreenHeight(): Int {
        AppMethodBeat.i(192016)
        // Falls back to 1080 when no context has been set, so callers never get 0 before
        // initialisation.
        val result = if (FoundationContextHolder.context != null) DeviceUtil.getScreenHeight() else 1080
        AppMethodBeat.o(192016)
        return result
    }

    /**
     * 屏幕默认宽度
     */
    fun getScreenWidth(): Int {
        AppMethodBeat.i(192021)
        val result = if (FoundationContextHolder.context != null) DeviceUtil.getScreenWidth() else 1080
        AppMethodBeat.o(192021)
        return result
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        AppMethodBeat.i(191945)
        var statusHeight = 0
        try {
            // Reads the platform's internal dimen id by reflection. Any failure in the lookup
            // leaves the height at 0.
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val obj = clazz.newInstance()
            val field = clazz.getField("status_bar_height")
            val temp = Integer.parseInt(field.get(obj).toString())
            statusHeight = context.resources.getDimensionPixelSize(temp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(191945)
        return statusHeight
    }

    /**
     * 布局完成后回调View的宽高
     */
    fun View.getViewWH(block: (View, w: Int, h: Int) -> Unit) {
        AppMethodBeat.i(191957)
        // Width and height are 0 before layout, so the callback waits for the first global layout
        // and then removes itself. As a result, block runs once with measured sizes.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AppMethodBeat.i(191924)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                block.invoke(this@getViewWH, this@getViewWH.width, this@getViewWH.height)
                AppMethodBeat.o(191924)
            }
        })
        AppMethodBeat.o(191957)
    }

    /**
     * 隐藏所有Child
     */
    fun View?.hideAllViews() {
        AppMethodBeat.i(191986)
        // A null receiver or a non-group returns unchanged. Only direct children are hidden, and
        // the view's own visibility is kept.
        this ?: return AppMethodBeat.o(191986)
        if (this !is ViewGroup || this.childCount == 0) {
            AppMethodBeat.o(191986)
            return
        }
        for (i in 0 until this.childCount) {
            // Setting visibility only when it differs avoids redundant setter calls.
            if (this.getChildAt(i)?.visibility != View.GONE) {
                this.getChildAt(i)?.visibility = View.GONE
            }
        }
        AppMethodBeat.o(191986)
    }

    /**
     * textview 内容是否超出view范围
     */
    fun isTextOverViewWidth(textView: TextView?, text: String?): Boolean {
        AppMethodBeat.i(191940)
        // Compares the text's paint width with the view's full width, ignoring padding. A view not
        // yet laid out has width 0, so any nonempty text reports true.
        val result = if (textView == null || text == null) false else textView.paint.measureText(text) > textView.width
        AppMethodBeat.o(191940)
        return result
    }

    /**
     * 解析字符串对应颜色值，字符串形如"#RGB" or "#RRGGBB" 或者#AARRGGBB的颜色描述
     *
     * @return 以int封装的16进制RGB颜色值 如 @android:color/transparent 其颜色值为 0x00000000，解析失败返回null
     */
    fun String?.parseColor(): Int? {
        AppMethodBeat.i(191951)
        // Blank input returns null directly. Color.parseColor throws on unknown formats, and that
        // exception is mapped to null.
        if (this.isNullOrBlank()) {
            AppMethodBeat.o(191951)
            return null
        }
        val result = try {
            Color.parseColor(this)
        } catch (e: Exception) {
            null
        }
        AppMethodBeat.o(191951)
        return result
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dp(context: Context?, px: Int): Int {
        AppMethodBeat.i(191992)
        // Zero returns before any context lookup.
        if (px == 0) {
            AppMethodBeat.o(191992)
            return 0
        }
        val ctx = context ?: FoundationContextHolder.context
        if (ctx == null) {
            AppMethodBeat.o(191992)
            return 0
        }
        val scale = ctx.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest value, e.g. 46px at density 3 gives
        // 15.83, then 16.
        val result = (px / scale + 0.5f).toInt()
        AppMethodBeat.o(191992)
        return result
    }

    /**
     * 脱离父View
     */
    fun View?.recycleView(): View? {
        AppMethodBeat.i(191968)
        if (this != null) {
            (this.parent as? ViewGroup)?.let {
                // The view is released from any pending view transition before removeView detaches
                // it. The same receiver, or null, is returned for chaining.
                it.endViewTransition(this)
                it.removeView(this)
            }
        }
        AppMethodBeat.o(191968)
        return this
    }

    /**
     * 显示所有Child和自己
     */
    fun View?.showAllViews() {
        AppMethodBeat.i(191981)
        this ?: return AppMethodBeat.o(191981)
        // Makes the receiver visible and then each direct child. Deeper descendants keep their
        // visibility.
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }

        if (this !is ViewGroup || this.childCount == 0) {
            AppMethodBeat.o(191981)
            return
        }
        for (i in 0 until this.childCount) {
            if (this.getChildAt(i)?.visibility != View.VISIBLE) {
                this.getChildAt(i)?.visibility = View.VISIBLE
            }
        }
        AppMethodBeat.o(191981)
    }

    /**
     * LayoutParams set
     */
    inline fun <reified T : ViewGroup.LayoutParams> View.updateLayoutParams(block: T?.() -> Unit) {
        AppMethodBeat.i(191976)
        // If layoutParams is null or not a T, block still runs with a null receiver and nothing is
        // written back.
        val params = layoutParams as? T
        params.block()
        // Reassigning layoutParams makes the view pick up the changes made in block.
        params?.let { layoutParams = it }
        AppMethodBeat.o(191976)
    }

    /**
     * 获取Activity的 pageViewIdentify
     */
    fun Context.findPageviewIdentify(): UBTPageInfo? {
        AppMethodBeat.i(192030)
        // Only a context that is itself a CtripBaseActivity yields page info. Any other context
        // gives null.
        val info = if (this is CtripBaseActivity) {
            this
        } else {
            null
        }?.ubtPageInfo
        AppMethodBeat.o(192030)
        return info
    }

    fun dp2px(dp: Int?): Int {
        AppMethodBeat.i(192001)
        // A null dp maps to 0, e.g. 1dp at density 1.5 gives 1.5 + 0.5 = 2.0, then 2.
        val result = dp2px(FoundationContextHolder.context, dp ?: 0)
        AppMethodBeat.o(192001)
        return result
    }

    fun dp2px(context: Context?, dp: Float): Float {
        AppMethodBeat.i(192006)
        if (dp == 0f) {
            AppMethodBeat.o(192006)
            return 0f
        }
        val ctx = context ?: FoundationContextHolder.context
        if (ctx == null) {
            AppMethodBeat.o(192006)
            return 0f
        }
        val scale = ctx.resources.displayMetrics.density
        // Returns the float with the 0.5 bias added but not truncated, so callers that truncate
        // get a rounded value.
        val result = dp * scale + 0.5f
        AppMethodBeat.o(192006)
        return result
    }

    fun dp2px(context: Context?, dp: Int): Int {
        AppMethodBeat.i(192013)
        if (dp == 0) {
            AppMethodBeat.o(192013)
            return 0
        }
        val ctx = context ?: FoundationContextHolder.context
        if (ctx == null) {
            AppMethodBeat.o(192013)
            return 0
        }
        val scale = ctx.resources.displayMetrics.density
        // Example: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
        val result = (dp * scale + 0.5f).toInt()
        AppMethodBeat.o(192013)
        return result
    }
}
