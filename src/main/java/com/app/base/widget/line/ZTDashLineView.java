package com.app.base.widget.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A dashed line across the view's middle, inside its padding: horizontal, or vertical when the
 * view is taller than wide.
 */
public class ZTDashLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ZTDashLineView(Context context) {
        this(context, null);
    }

    public ZTDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws the line in the color, with dashes and gaps of the given lengths in dp; a dash length
     * of 0 draws a solid line.
     */
    public void render(int color, int dashWidth, int dashGap) {
        paint.setColor(color);
        if (dashWidth <= 0) {
            paint.setPathEffect(null);
        } else {
            paint.setPathEffect(new DashPathEffect(new float[]{dp(dashWidth), dp(dashGap)}, 0));
        }
        invalidate();
    }

    /** As {@link #render(int, int, int)}, with the line's thickness in dp. */
    public void render(int strokeWidth, int color, int dashWidth, int dashGap) {
        paint.setStrokeWidth(dp(strokeWidth));
        render(color, dashWidth, dashGap);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        if (getHeight() > getWidth()) {
            // a view taller than wide holds a vertical line
            float x = getWidth() / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getHeight() - getPaddingBottom());
        } else {
            float y = getHeight() / 2f;
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getWidth() - getPaddingRight(), y);
        }
        canvas.drawPath(path, paint);
    }
}
