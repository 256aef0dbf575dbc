/*
 * Lets the image view measure normally, then replaces the height with one derived from the
 * measured width and the ratio. setScaleRadio requests a layout pass so a new ratio takes effect.
 */
package com.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width by a ratio (width / height); 0 keeps normal
 * measuring.
 */
public class ScaleRadioImageView extends AppCompatImageView {

    private float scaleRadio;

    public ScaleRadioImageView(Context context) {
        super(context);
    }

    public ScaleRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleRadio(float scaleRadio) {
        this.scaleRadio = scaleRadio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRadio > 0) {
            int width = getMeasuredWidth();
            // Example: width 300 with ratio 1.5 gives height 200. The cast truncates, and the
            // incoming height spec is not consulted.
            setMeasuredDimension(width, (int) (width / scaleRadio));
        }
    }
}
