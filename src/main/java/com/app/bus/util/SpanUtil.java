package com.app.bus.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Spans of the bus pages' price texts.
 */
public class SpanUtil {

    /**
     * Raises the text by shift pixels (a negative baseline shift) and changes its size by
     * sizeDelta pixels, as the small "起" after a price.
     */
    public static class BaselineShiftSpan extends MetricAffectingSpan {

        private final int shift;
        private final float sizeDelta;

        public BaselineShiftSpan(int shift, float sizeDelta) {
            this.shift = shift;
            this.sizeDelta = sizeDelta;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(TextPaint paint) {
            paint.baselineShift -= shift;
            paint.setTextSize(paint.getTextSize() + sizeDelta);
        }
    }
}
