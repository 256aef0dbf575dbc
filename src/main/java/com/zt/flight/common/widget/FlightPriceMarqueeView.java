/*
 * A TextView that counts a price down. initParam stores a start value, an end value and a duration
 * in seconds, and startAnimation runs a ValueAnimator between them, setting the text through
 * FlightPriceTextHelper.buildPriceText on every frame. initParam must be called first; until then
 * all three values are 0 and nothing animates.
 */
package com.zt.flight.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zt.flight.main.helper.FlightPriceTextHelper;

import hotfix.asm.runtime.ASMUtils;

public class FlightPriceMarqueeView extends TextView {

    private int startValue;
    private int endValue;
    private int durationSeconds;

    public FlightPriceMarqueeView(Context context) {
        super(context);
    }

    public FlightPriceMarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightPriceMarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initParam(int startValue, int endValue, int durationSeconds) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{startValue, endValue, durationSeconds}, this);
            return;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        this.durationSeconds = durationSeconds;
    }

    public void startAnimation() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, this);
            return;
        }
        // It animates only downward. For example, 1200 to 980 animates, while equal or rising
        // values leave the text untouched.
        if (endValue < startValue) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
            // Seconds are turned into milliseconds, so 3 gives 3000 ms.
            valueAnimator.setDuration(durationSeconds * 1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{animation}, this);
                        return;
                    }
                    // ofInt yields Integer values, so the current number is turned into a string
                    // before formatting.
                    setText(FlightPriceTextHelper.buildPriceText(getContext(), animation.getAnimatedValue().toString()));
                }
            });
            valueAnimator.start();
        }
    }
}
