/*
 * Builds styled Android text from plain strings, and converts strings to numbers with fallback
 * defaults. MultiSpanBuilder grows one SpannableStringBuilder through chained append calls.
 * SpanBuilder layers spans onto ranges of a single fixed string, and the result can be appended to
 * a MultiSpanBuilder. SilentTextSpan is the clickable span used by both. The top-level helpers
 * split "**"-marked text and feed alternating segments into a MultiSpanBuilder, and every method
 * pairs AppMethodBeat.i with AppMethodBeat.o on each return path so the call is traced.
 */
package ctrip.android.pay.foundation.util

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.content.res.ResourcesCompat
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.R
import ctrip.android.pay.foundation.text.CharsSplitter
import ctrip.android.pay.foundation.view.MiddleImageSpan
import ctrip.foundation.FoundationContextHolder
import java.math.BigDecimal
import java.text.DecimalFormat

object CharsHelper {

    /**
     * A null or empty origin returns an empty string. Otherwise even-indexed segments are appended
     * unstyled, and the formatter gets the shared builder, the segment index and the segment. The
     * formatter must append the segment itself, or that marked text is left out of the result.
     */
    @JvmStatic
    fun formatTextWithAsterisk(origin: String?, formater: (MultiSpanBuilder, Int, CharSequence) -> Unit): CharSequence {
        AppMethodBeat.i(188738)
        return if (TextUtils.isEmpty(origin)) {
            // The early branch closes the trace before returning, so each AppMethodBeat.i still
            // has its matching o.
            AppMethodBeat.o(188738)
            ""
        } else {
            val resultSSBuilder = MultiSpanBuilder()
            val splitor = CharsSplitter(origin, "**")
            // Odd segments are the ones wrapped in "**" markers and go through the formatter
            splitor.forEachIndexed { index, substring ->
                if (index % 2 == 0)
                    resultSSBuilder.append(substring)
                else
                    formater(resultSSBuilder, index, substring)
            }
            val result = resultSSBuilder.build()
            AppMethodBeat.o(188738)
            result
        }
    }

    /**
     * Null or blank input gives "". "RMB" and "CNY" are matched case-insensitively, so "rmb" also
     * maps to the string resource. Any other code is returned unchanged.
     */
    @JvmStatic
    fun getFormatCurrency(currency: String?): String {
        AppMethodBeat.i(188722)
        val result = if (currency.isNullOrBlank()) "" else {
            if (currency.equals("RMB", true) || currency.equals("CNY", true))
                PayResourcesUtil.getString(R.string.pay_currency_rmb_1)
            else currency
        }
        AppMethodBeat.o(188722)
        return result
    }

    /**
     * DecimalFormat uses the default locale's symbols. With the default pattern, 3.14159 becomes
     * "3.14" and 2.5 becomes "2.50".
     */
    fun formatNumber(num: Double, pattern: String = "0.00"): String {
        AppMethodBeat.i(188705)
        val result = DecimalFormat(pattern).format(num)
        AppMethodBeat.o(188705)
        return result
    }

    /**
     * Uses plain String.split and styles every segment, unmarked ones included. For example,
     * "a**b**c" splits to ["a","b","c"], and only "b" at index 1 gets specialStyle. "**x**" splits
     * to ["", "x", ""], so the empty ends still take defaultStyle.
     */
    fun resetDiscountText(discountText: String, specialStyle: Int, defaultStyle: Int): SpannableStringBuilder {
        AppMethodBeat.i(188747)
        val spanArray = discountText.split("**")
        val builder = MultiSpanBuilder()
        spanArray.forEachIndexed { index, s ->
            builder.appendAppearance(s, if (index % 2 == 1) specialStyle else defaultStyle)
        }
        val result = builder.build()
        AppMethodBeat.o(188747)
        return result
    }

    /**
     * Null returns defaultF. Unparsable text such as "abc" throws inside the try and also returns
     * defaultF.
     */
    fun toFloat(text: String?, defaultF: Float = 0.toFloat()): Float {
        AppMethodBeat.i(188645)
        val result = try {
            text?.toFloat() ?: defaultF
        } catch (e: Exception) {
            defaultF
        }
        AppMethodBeat.o(188645)
        return result
    }

    /**
     * A decimal such as "1.5", or a value beyond Int range such as "3000000000", fails to parse
     * and yields defaultD.
     */
    fun toInt(text: String?, defaultD: Int = 0): Int {
        AppMethodBeat.i(188661)
        val result = try {
            text?.toInt() ?: defaultD
        } catch (e: Exception) {
            defaultD
        }
        AppMethodBeat.o(188661)
        return result
    }

    /**
     * Parsing through BigDecimal accepts decimals and exponents, and toLong drops the fraction
     * toward zero. For example, "12.9" gives 12, "-12.9" gives -12 and "1e3" gives 1000.
     */
    fun toLong(text: String?, defaultL: Long = 0L): Long {
        AppMethodBeat.i(188681)
        val result = try {
            text?.let { BigDecimal(it) }?.toLong() ?: defaultL
        } catch (e: Exception) {
            defaultL
        }
        AppMethodBeat.o(188681)
        return result
    }

    /**
     * Every append mutates the same ssBuilder and returns this, so calls chain, and the text keeps
     * the order of the calls.
     */
    class MultiSpanBuilder {
        companion object {
            /**
             * The placeholder is 7 characters long. Each appendImage overload covers its span over
             * the last 7 characters right after appending it, so the two must stay in step.
             */
            const val PLACE_HOLDER = "[IMAGE]"
        }

        private val ssBuilder: SpannableStringBuilder = SpannableStringBuilder()

        /**
         * Returns the live builder rather than a copy, so later appends also change a result
         * already handed out.
         */
        @JvmOverloads
        fun build(): SpannableStringBuilder {
            return ssBuilder
        }

        @JvmOverloads
        fun append(text: CharSequence?): MultiSpanBuilder {
            AppMethodBeat.i(188246)
            ssBuilder.append(text ?: "")
            AppMethodBeat.o(188246)
            return this
        }

        @JvmOverloads
        fun append(builder: SpanBuilder): MultiSpanBuilder {
            AppMethodBeat.i(188239)
            ssBuilder.append(builder.build())
            AppMethodBeat.o(188239)
            return this
        }
        @JvmOverloads
        fun appendSpace(): MultiSpanBuilder {
            AppMethodBeat.i(188253)
            ssBuilder.append(" ")
            AppMethodBeat.o(188253)
            return this
        }

        /**
         * The TextAppearanceSpan covers the whole appended text. The default colorList of -1 is
         * passed through when no color list is given.
         */
        @JvmOverloads
        fun appendAppearance(text: CharSequence?, @StyleRes appearance: Int, @StyleableRes colorList: Int = -1): MultiSpanBuilder {
            AppMethodBeat.i(188264)
            val context = FoundationContextHolder.context
            val ss = SpannableString(text ?: "")
            ss.setSpan(TextAppearanceSpan(context, appearance, colorList), 0, text?.length
                    ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssBuilder.append(ss)
            AppMethodBeat.o(188264)
            return this
        }

        /**
         * colorRes is a resource id resolved through ResourcesCompat with no theme. This differs
         * from SpanBuilder.foregroundColorSpanFrom, which takes a color int.
         */
        @JvmOverloads
        fun appendForegroundColor(text: CharSequence?, colorRes: Int): MultiSpanBuilder {
            AppMethodBeat.i(188287)
            val ss = SpannableString(text ?: "")
            @SuppressLint("ResourceType") val color = ResourcesCompat.getColor(FoundationContextHolder.context.resources, colorRes, null)
            ss.setSpan(ForegroundColorSpan(color), 0, text?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssBuilder.append(ss)
            AppMethodBeat.o(188287)
            return this
        }

        /**
         * The style is always Typeface.BOLD. SpanBuilder.styleSpanFrom accepts other styles.
         */
        fun appendStyleSpan(text: CharSequence?): MultiSpanBuilder {
            AppMethodBeat.i(188296)
            val ss = SpannableString(text ?: "")
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, text?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssBuilder.append(ss)
            AppMethodBeat.o(188296)
            return this
        }

        /**
         * The MiddleImageSpan is set over the placeholder just appended, so it spans exactly those
         * 7 characters.
         */
        @JvmOverloads
        fun appendImage(@DrawableRes resId: Int): MultiSpanBuilder {
            AppMethodBeat.i(188307)
            ssBuilder.append(PLACE_HOLDER)
            val span = MiddleImageSpan(FoundationContextHolder.context, resId, -100)
            span.setAvoidSuperChangeFontMetrics(true)
            ssBuilder.setSpan(span, ssBuilder.length - 7, ssBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188307)
            return this
        }

        /**
         * The drawable is sized to a square of iconSize pixels. If PayResourcesUtil returns no
         * drawable, no span is set and the literal placeholder stays in the text.
         */
        @JvmOverloads
        fun appendImage(@DrawableRes resId: Int, iconSize: Int): MultiSpanBuilder {
            AppMethodBeat.i(188313)
            ssBuilder.append(PLACE_HOLDER)
            val d = PayResourcesUtil.getDrawable(resId)?.apply {
                setBounds(0, 0, iconSize, iconSize)
            }
            d?.let {
                val span = ImageSpan(it)
                ssBuilder.setSpan(span, ssBuilder.length - 7, ssBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            AppMethodBeat.o(188313)
            return this
        }

        /**
         * Sets an ImageSpan and a SilentTextSpan over the same placeholder range, so the icon is
         * tappable. A null listener makes taps do nothing. Both spans are skipped when the
         * drawable is missing.
         */
        @JvmOverloads
        fun appendImage(@DrawableRes resId: Int, iconSize: Int, listener: View.OnClickListener?): MultiSpanBuilder {
            AppMethodBeat.i(188324)
            ssBuilder.append(PLACE_HOLDER)
            val d = PayResourcesUtil.getDrawable(resId)?.apply {
                setBounds(0, 0, iconSize, iconSize)
            }
            d?.let {
                val span = ImageSpan(it)
                val end = ssBuilder.length
                val start = end - 7
                ssBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssBuilder.setSpan(SilentTextSpan(listener, ResourcesCompat.getColor(FoundationContextHolder.context.resources, R.color.pub_pay_clickable_span_color_660F1D2E, null)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            AppMethodBeat.o(188324)
            return this
        }

        /**
         * Applies any caller-supplied span object over the whole text, for styles that have no
         * dedicated method.
         */
        @JvmOverloads
        fun append(text: CharSequence?, what: Any): MultiSpanBuilder {
            AppMethodBeat.i(188333)
            val ss = SpannableString(text ?: "")
            ss.setSpan(what, 0, text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssBuilder.append(ss)
            AppMethodBeat.o(188333)
            return this
        }
    }

    /**
     * Null text becomes an empty SpannableString, and each method adds one span to that same
     * string. Ranges outside the text make setSpan throw IndexOutOfBoundsException.
     */
    class SpanBuilder(text: CharSequence?) {
        private val sString: SpannableString = SpannableString(text ?: "")

        /**
         * start and end default to the whole string, so Kotlin callers name color. JvmOverloads
         * gives Java callers a color-only overload that covers the full text.
         */
        @JvmOverloads
        fun foregroundColorSpanFrom(start: Int = 0, end: Int = sString.length, color: Int): SpanBuilder {
            AppMethodBeat.i(188457)
            sString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188457)
            return this
        }

        /**
         * style takes Typeface constants such as Typeface.BOLD or Typeface.ITALIC.
         */
        @JvmOverloads
        fun styleSpanFrom(start: Int = 0, end: Int = sString.length, style: Int): SpanBuilder {
            AppMethodBeat.i(188442)
            sString.setSpan(StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188442)
            return this
        }

        /**
         * AbsoluteSizeSpan(int) reads the size as pixels, not sp or dp.
         */
        @JvmOverloads
        fun setSymbolPixelSize(start: Int = 0, end: Int = sString.length, @Dimension dimenPixelSize: Int): SpanBuilder {
            AppMethodBeat.i(188470)
            sString.setSpan(AbsoluteSizeSpan(dimenPixelSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188470)
            return this
        }

        /**
         * Uses the same TextAppearanceSpan construction as MultiSpanBuilder.appendAppearance, but
         * on a chosen range.
         */
        @JvmOverloads
        fun appearanceSpanFrom(start: Int = 0, end: Int = sString.length, appearance: Int, colorList: Int = -1): SpanBuilder {
            AppMethodBeat.i(188483)
            val context = FoundationContextHolder.context
            sString.setSpan(TextAppearanceSpan(context, appearance, colorList), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188483)
            return this
        }

        /**
         * color is a resolved color int, not a resource id, and SilentTextSpan draws it as is.
         */
        @JvmOverloads
        fun clickableSpanFrom(start: Int = 0, end: Int = sString.length, listener: View.OnClickListener?, color: Int): SpanBuilder {
            AppMethodBeat.i(188493)
            sString.setSpan(SilentTextSpan(listener, color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188493)
            return this
        }

        @JvmOverloads
        fun setStrikethSpan(start: Int = 0, end: Int = sString.length): SpanBuilder {
            AppMethodBeat.i(188505)
            sString.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            AppMethodBeat.o(188505)
            return this
        }

        /**
         * Returns the same SpannableString instance, so spans added later also appear in it.
         */
        @JvmOverloads
        fun build(): SpannableString {
            return sString
        }
    }

    /**
     * Overrides ClickableSpan's default link look: it forces the given color, removes the
     * underline and clears any shadow layer. The listener and color are mutable, so the span can
     * be updated after creation.
     */
    class SilentTextSpan(internal var listener: View.OnClickListener?, @ColorInt internal var color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            AppMethodBeat.i(188405)
            ds.color = color
            ds.isUnderlineText = false
            ds.clearShadowLayer()
            AppMethodBeat.o(188405)
        }

        /**
         * Forwards the tapped view to the listener. A null listener makes the tap a no-op.
         */
        override fun onClick(widget: View) {
            AppMethodBeat.i(188410)
            listener?.onClick(widget)
            AppMethodBeat.o(188410)
        }
    }
}
