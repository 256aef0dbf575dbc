/*
 * Converts dp to pixels and resolves colour resources. The forms without a Context use
 * FoundationContextHolder's context, so that context must already be set.
 */
package ctrip.android.basebusiness.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import ctrip.foundation.FoundationContextHolder;

/**
 * Resource helpers: dp to pixels and colours.
 */
public class ResoucesUtils {

    public static int getPixelFromDip(float dip) {
        return getPixelFromDip(FoundationContextHolder.getContext(), dip);
    }

    public static int getPixelFromDip(Context context, float dip) {
        // Adding 0.5 before the cast rounds: 1 dp at density 2.625 gives 3.125, so 3.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(FoundationContextHolder.getContext(), colorResId);
    }
}
