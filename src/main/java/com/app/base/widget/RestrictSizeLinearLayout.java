/*
 * Caps the measure specs handed in by the parent before LinearLayout measures, so the layout and
 * its children are measured within the capped size. Each setter stores its cap and requests a
 * layout pass, which reaches onMeasure.
 */
package com.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is never measured larger than its maximum width and height (0: no limit).
 */
public class RestrictSizeLinearLayout extends LinearLayout {

    private int maxWidth;
    private int maxHeight;

    public RestrictSizeLinearLayout(Context context) {
        super(context);
    }

    public RestrictSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestrictSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(restrict(widthMeasureSpec, maxWidth), restrict(heightMeasureSpec, maxHeight));
    }

    /**
     * Example with max 300: EXACTLY 500 becomes EXACTLY 300, AT_MOST 200 stays AT_MOST 200, and
     * UNSPECIFIED becomes AT_MOST 300, because an unspecified spec has no size to shrink.
     */
    static int restrict(int measureSpec, int max) {
        // Zero or negative means no cap, so the spec passes through unchanged.
        if (max <= 0) {
            return measureSpec;
        }
        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
