/*
 * Draws each entry of the letter array centred in an equal horizontal slot of the view's height,
 * and maps a touch's y to the slot under it. The listener hears of a slot only when a down or move
 * enters a new one. Any other action, such as up or cancel, forgets the last slot.
 */
package com.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a list: its letters stacked from top to bottom; touching or sliding over
 * one tells the listener which.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] DEFAULT_LETTERS = {"常用", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * By default there are 28 entries, two word labels before A to Z; setLetterList replaces them
     * and redraws.
     */
    private String[] letters = DEFAULT_LETTERS;
    private OnTouchingLetterChangedListener listener;
    private int touched = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setLetterData(String[] letters) {
        setLetterList(letters);
    }

    public void setLetterList(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float slot = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits at the slot's centre plus half the text size, which roughly
            // centres the glyphs. With a height of 560 and 28 entries, each slot is 20 px.
            canvas.drawText(letters[i], getWidth() / 2f, slot * i + slot / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // In the same example, y 100 gives 100 / 560 * 28 = 5, which is entry D. The cast
        // truncates toward zero, so a y just above the top still maps to 0.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touched && index >= 0 && index < letters.length) {
                    touched = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                }
                return true;
            default:
                // Clearing touched lets the next touch report the same entry again.
                touched = -1;
                return true;
        }
    }
}
