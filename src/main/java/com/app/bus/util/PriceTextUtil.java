/*
 * Formats prices for display. trimTrailingZero turns a double into text with no fraction when it
 * is whole. buildPriceSpan puts a currency sign before the price text and scales only that sign.
 * appendStartSuffix appends a one-character suffix with a baseline shift whose offset is given in
 * dp. The two span helpers can be chained by passing the builder from buildPriceSpan into
 * appendStartSuffix.
 */
package com.app.bus.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import com.app.base.utils.AppUtil;
import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PriceTextUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String trimTrailingZero(double d) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(d)}, null, changeQuickRedirect, true, 16808, new Class[]{Double.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(164261);
        // For a whole number the remainder is zero, so 12.0 goes through the long cast and becomes
        // "12". 12.5 leaves 0.5 and keeps String.valueOf's "12.5"; NaN also fails the test and
        // prints as "NaN".
        if (d % 1.0d == 0.0d) {
            String valueOf = String.valueOf((long) d);
            AppMethodBeat.o(164261);
            return valueOf;
        }
        String valueOf2 = String.valueOf(d);
        AppMethodBeat.o(164261);
        return valueOf2;
    }

    public static SpannableStringBuilder buildPriceSpan(String price, float signScale) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{price, new Float(signScale)}, null, changeQuickRedirect, true, 16809, new Class[]{String.class, Float.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        AppMethodBeat.i(164268);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u00a5");
        // The sign is the builder's first character, so the span below always covers exactly [0,
        // 1), whatever price text follows.
        spannableStringBuilder.append(PubFun.subZeroAndDot(price));
        // Scale only the currency sign
        spannableStringBuilder.setSpan(new RelativeSizeSpan(signScale), 0, 1, 18);
        AppMethodBeat.o(164268);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder appendStartSuffix(Context context, SpannableStringBuilder spannableStringBuilder, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, new Integer(i)}, null, changeQuickRedirect, true, 16810, new Class[]{Context.class, SpannableStringBuilder.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        AppMethodBeat.i(164276);
        // append changes the builder passed in and returns that same object, so the caller's
        // builder also gains the suffix; the baseline span is set only on the copy made next.
        SpannableStringBuilder append = spannableStringBuilder.append("\u8d77");
        // With "¥12" plus the suffix the length is 4, so the span covers [3, 4), the suffix alone.
        int length = append.length();
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(append);
        // i is passed through AppUtil.dip2px before it reaches BaselineShiftSpan.
        spannableStringBuilder2.setSpan(new SpanUtil.BaselineShiftSpan(AppUtil.dip2px(context, i), -2.0f), length - 1, length, 18);
        AppMethodBeat.o(164276);
        return spannableStringBuilder2;
    }

}
