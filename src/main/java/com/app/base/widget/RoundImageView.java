/*
 * Clips the image to a shape through the view outline instead of redrawing the bitmap. The
 * provider set in the constructor reads type and borderRadius each time the outline is rebuilt.
 * The setters invalidate the outline only when a value actually changes.
 */
package com.app.base.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a circle (type 0, the default) or to a rectangle with rounded corners
 * of borderRadius dp (type 1).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private int borderRadius = 10;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Any type other than TYPE_ROUND falls through to the circle.
                if (type == TYPE_ROUND) {
                    // borderRadius is kept in dp and converted to px here, so at density 2 the
                    // default of 10 gives a 20 px radius.
                    float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderRadius,
                            getResources().getDisplayMetrics());
                    outline.setRoundRect(0, 0, width, height, radius);
                } else {
                    // The circle is the largest one that fits and is centred. For 200 x 100 px,
                    // size is 100, left is 50 and top is 0, so the oval runs from (50,0) to
                    // (150,100).
                    int size = Math.min(width, height);
                    int left = (width - size) / 2;
                    int top = (height - size) / 2;
                    outline.setOval(left, top, left + size, top + size);
                }
            }
        });
        // Clipping makes the drawn image follow the outline, not just the shadow.
        setClipToOutline(true);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidateOutline();
        }
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(int borderRadius) {
        if (this.borderRadius != borderRadius) {
            this.borderRadius = borderRadius;
            invalidateOutline();
        }
    }
}
