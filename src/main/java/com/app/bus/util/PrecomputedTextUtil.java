/*
 * Sets text on an AppCompatTextView either directly or, on API 28 and above when
 * BusConfigUtil.isSetTextFutureEnabled returns true, through setTextFuture with a
 * PrecomputedTextCompat future built from the view's text metrics params. Both methods share that
 * logic and differ only in taking a SpannableStringBuilder or a String.
 */
package com.app.bus.util;

import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PrecomputedTextUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setSpannableTextPrecomputed(AppCompatTextView view, SpannableStringBuilder text) {
        if (PatchProxy.proxy(new Object[]{view, text}, null, changeQuickRedirect, true, 16865, new Class[]{AppCompatTextView.class, SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(133406);
        if (Build.VERSION.SDK_INT < 28 || !BusConfigUtil.isSetTextFutureEnabled()) {
            view.setText(text);
        } else {
            // Metrics params are read from the view at call time; the null executor makes
            // PrecomputedTextCompat use its default one.
            view.setTextFuture(PrecomputedTextCompat.getTextFuture(text, view.getTextMetricsParamsCompat(), null));
        }
        AppMethodBeat.o(133406);
    }

    public static void setStringTextPrecomputed(AppCompatTextView view, String text) {
        if (PatchProxy.proxy(new Object[]{view, text}, null, changeQuickRedirect, true, 16866, new Class[]{AppCompatTextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(133417);
        if (Build.VERSION.SDK_INT < 28 || !BusConfigUtil.isSetTextFutureEnabled()) {
            view.setText(text);
        } else {
            view.setTextFuture(PrecomputedTextCompat.getTextFuture(text, view.getTextMetricsParamsCompat(), null));
        }
        AppMethodBeat.o(133417);
    }
}
