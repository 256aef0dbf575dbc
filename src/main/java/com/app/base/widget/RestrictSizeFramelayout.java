/*
 * Stores a maximum width and height and passes each incoming measure spec, with its maximum,
 * through RestrictSizeLinearLayout.restrict before FrameLayout measures with the result.
 */
package com.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is never measured larger than its maximum width and height (0: no limit).
 */
public class RestrictSizeFramelayout extends FrameLayout {

    /**
     * Both start at 0, the value the class comment treats as no limit.
     */
    private int maxWidth;
    private int maxHeight;

    public RestrictSizeFramelayout(Context context) {
        super(context);
    }

    public RestrictSizeFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestrictSizeFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        // Setting a maximum asks for a new layout so the next measure pass uses it.
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(RestrictSizeLinearLayout.restrict(widthMeasureSpec, maxWidth),
                RestrictSizeLinearLayout.restrict(heightMeasureSpec, maxHeight));
    }
}
