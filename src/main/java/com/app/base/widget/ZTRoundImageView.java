/*
 * Clips the image to a rounded rectangle covering the whole view, through the view outline rather
 * than by redrawing the bitmap.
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
 * An image view clipped to rounded corners (6dp).
 */
public class ZTRoundImageView extends AppCompatImageView {

    public ZTRoundImageView(Context context) {
        this(context, null);
    }

    public ZTRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZTRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 6 dp radius is converted to px once, from the display density at construction; at
        // density 3 it is 18 px.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping makes the drawn content follow the outline, not only the shadow.
        setClipToOutline(true);
    }
}
