package com.app.base.widget.line;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A divider line filled with a left-to-right gradient.
 */
public class ZTLineView extends View {

    public ZTLineView(Context context) {
        super(context);
    }

    public ZTLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the line with the comma-separated colors ("#AARRGGBB" or "#RRGGBB"), from left to
     * right; a single color fills it plainly. Empty or unreadable colors leave it as it is.
     */
    public void setGrdientBg(String colors) {
        if (TextUtils.isEmpty(colors)) {
            return;
        }
        String[] parts = colors.split(",");
        int[] colorValues = new int[Math.max(parts.length, 2)];
        try {
            for (int i = 0; i < parts.length; i++) {
                colorValues[i] = Color.parseColor(parts[i].trim());
            }
        } catch (IllegalArgumentException e) {
            return;
        }
        if (parts.length == 1) {
            colorValues[1] = colorValues[0];
        }
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorValues));
    }
}
