/*
 * Repeats an action while the text is held after a long press. The long click posts a runnable to
 * a main-thread handler; it calls repeatAction right away and then every 100 ms. Lifting or
 * cancelling the touch removes the runnable and calls overAction once. The repeating flag links
 * the long click to onTouchEvent.
 */
package com.zt.base.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that, held down, repeats its action every 100 ms after a long press, and says when the
 * hold ends.
 */
public class LongPressTextView extends AppCompatTextView {

    public interface LongPressRepeatListener {
        void repeatAction(View view);

        void overAction(View view);
    }

    private static final long REPEAT_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LongPressRepeatListener listener;
    private boolean repeating;
    /**
     * The runnable posts itself again after each call, so it runs until removeCallbacks. The
     * listener is read on each run, so it may change or be null mid-hold.
     */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.repeatAction(LongPressTextView.this);
            }
            handler.postDelayed(this, REPEAT_MS);
        }
    };

    public LongPressTextView(Context context) {
        this(context, null);
    }

    public LongPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            repeating = true;
            // The first repeatAction runs on the next turn of the main looper, not inside the long
            // click.
            handler.post(repeat);
            // Returning true consumes the long click, so releasing the press does not also fire a
            // normal click.
            return true;
        });
    }

    public void setLongPressRepeatListener(LongPressRepeatListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only a hold that began with a long press ends here, so short taps pass through
        // untouched.
        if (repeating && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            repeating = false;
            handler.removeCallbacks(repeat);
            if (listener != null) {
                listener.overAction(this);
            }
        }
        // The event still goes through TextView's own handling after the repeat stops.
        return super.onTouchEvent(event);
    }
}
