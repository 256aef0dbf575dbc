/*
 * Draws a two-thumb range bar and turns touches into a chosen range. Thumb places live as
 * fractions (0..1) of the bar's width. toX and xToNormalized map between fractions and pixels, and
 * toValue and toNormalized map between fractions and step values. A touch picks a thumb on down
 * and moves it freely on each move. On up or cancel both thumbs snap to the nearest step, and the
 * listener gets the two values. Setters change the fractions directly and redraw without telling
 * the listener.
 */
package com.app.base.uc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs choosing a range of whole steps between min and max. Values are kept
 * normalized (0..1) and snap to steps; the listener hears the chosen values when a thumb is let go.
 *
 * @param <T> the number type of min and max (Integer steps here)
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * The ends of the range; toValue and toNormalized read them only as doubles.
     */
    private final T absoluteMin;
    private final T absoluteMax;
    private final int step;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * The thumb places as fractions of the bar; every path that sets them keeps 0 <= normalizedMin
     * <= normalizedMax <= 1.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /**
     * Touch state that lives from ACTION_DOWN to ACTION_UP: which thumb moves, whether a drag is
     * under way, whether the thumb is still undecided, and where the finger went down.
     */
    private boolean draggingMin;
    private boolean dragging;
    private boolean choosingThumb;
    private double downPosition;
    private OnRangeSeekBarChangeListener<T> listener;

    /** A bar from min to max moving in steps of step (at least 1). */
    public RangeSeekBar(T min, T max, Context context, int step) {
        super(context);
        this.absoluteMin = min;
        this.absoluteMax = max;
        // A step below 1 is raised to 1 so toValue never divides by zero.
        this.step = Math.max(step, 1);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#1E90FF"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
        // Three thumb radii tall, so the 24dp thumb circle fits with room to spare.
        setMinimumHeight((int) (thumbRadius * 3));
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /** Puts the thumbs at these fractions (0..1) of the bar; min never passes max. */
    public void setNormalizedValue(double min, double max) {
        // Swapped arguments are put in order before clamping, so setNormalizedValue(0.8, 0.2)
        // gives min 0.2 and max 0.8.
        normalizedMin = clamp(Math.min(min, max));
        normalizedMax = clamp(Math.max(min, max));
        invalidate();
    }

    public double getNormalizedMinValue() {
        return normalizedMin;
    }

    public double getNormalizedMaxValue() {
        return normalizedMax;
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMinValue() {
        // The value is always built as an Integer, whatever T is, so T is meant to be Integer.
        return (T) Integer.valueOf(toValue(normalizedMin));
    }

    @SuppressWarnings("unchecked")
    public T getSelectedMaxValue() {
        return (T) Integer.valueOf(toValue(normalizedMax));
    }

    private int toValue(double normalized) {
        double min = absoluteMin.doubleValue();
        double max = absoluteMax.doubleValue();
        // Rounds to the nearest multiple of step: with min 0, max 10 and step 2, a fraction of
        // 0.33 gives 3.3, then 1.65 steps, rounded to 2, which is the value 4.
        long steps = Math.round((min + normalized * (max - min)) / step);
        return (int) (steps * step);
    }

    private double toNormalized(int value) {
        double min = absoluteMin.doubleValue();
        double max = absoluteMax.doubleValue();
        // An empty range (max equal to min) maps every value to 0 instead of dividing by zero; for
        // example 4 in 0..10 gives 0.4.
        return max == min ? 0 : clamp((value - min) / (max - min));
    }

    private static double clamp(double value) {
        return Math.max(0d, Math.min(1d, value));
    }

    private float toX(double normalized) {
        // The track runs from one thumb radius in from each edge so a thumb is never cut off; with
        // a 24px radius and a 500px width, 0.5 lands at 24 + 0.5 * 452 = 250.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double xToNormalized(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout, or when the view is narrower than two thumbs, every touch reads as 0.
        return width <= 0 ? 0 : clamp((x - thumbRadius) / width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(toX(normalizedMin), y, toX(normalizedMax), y, rangePaint);
        canvas.drawCircle(toX(normalizedMin), y, thumbRadius, thumbPaint);
        canvas.drawCircle(toX(normalizedMax), y, thumbRadius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double position = xToNormalized(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the nearer thumb, and the lower one on a tie.
                draggingMin = Math.abs(position - normalizedMin) <= Math.abs(position - normalizedMax);
                // When the thumbs sit together, the choice waits for the first move; move then
                // picks by direction.
                choosingThumb = normalizedMin == normalizedMax;
                downPosition = position;
                dragging = true;
                // Keeps a scrolling parent from taking the gesture away mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the finger at once; an undecided choice is skipped
                // here because the position still equals downPosition.
                move(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    move(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps each thumb to its step, e.g. 0.33 becomes the value 4 and then the
                    // fraction 0.4, so the drawing matches the values sent to the listener.
                    normalizedMin = toNormalized(toValue(normalizedMin));
                    normalizedMax = toNormalized(toValue(normalizedMax));
                    invalidate();
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(double position) {
        if (choosingThumb) {
            if (position == downPosition) {
                return;
            }
            // Moving left takes the lower thumb and moving right the upper one, so two stacked
            // thumbs can be pulled apart either way.
            draggingMin = position < downPosition;
            choosingThumb = false;
        }
        if (draggingMin) {
            // A thumb stops where the other one is instead of crossing it.
            normalizedMin = Math.min(position, normalizedMax);
        } else {
            normalizedMax = Math.max(position, normalizedMin);
        }
        invalidate();
    }

    /** Puts the lower thumb at this fraction (0..1) of the bar, not past the upper one. */
    public void setNormalizedMinValue(double value) {
        normalizedMin = clamp(Math.min(value, normalizedMax));
        invalidate();
    }

    /** Puts the upper thumb at this fraction (0..1) of the bar, not below the lower one. */
    public void setNormalizedMaxValue(double value) {
        normalizedMax = clamp(Math.max(value, normalizedMin));
        invalidate();
    }
}
