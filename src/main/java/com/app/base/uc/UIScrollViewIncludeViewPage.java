/*
 * Extends the nested scroll view to report scrolling to two optional listeners. Every scroll
 * position change is passed straight on. The scroll state is worked out from touches: a finger
 * move marks it as scrolling. Lifting the finger starts a check every 100ms that sets it idle once
 * the scroll position stops changing, so a fling counts as scrolling until it ends.
 */
package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that holds pages (view pagers, lists) inside it and reports its scrolling: each
 * position change, and the state (0 still, 1 moving) that follows a touch.
 */
public class UIScrollViewIncludeViewPage extends NestedScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    public interface OnScrollChangeListener {
        void onScrollChanged(UIScrollViewIncludeViewPage v, int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStateChangeListener {
        void onStateChange(int scrollState);
    }

    private OnScrollChangeListener onScrollChangeListener;
    private OnScrollStateChangeListener onScrollStateChangeListener;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * The scroll position seen at the last check, compared against the next one to tell whether
     * motion has stopped.
     */
    private int lastScrollY;

    /** Checks every 100 ms after the finger lifts whether the view has come to rest. */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // Idle only after two readings 100ms apart match; while a fling runs, the check
            // reschedules itself.
            if (getScrollY() == lastScrollY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, 100);
            }
        }
    };

    public UIScrollViewIncludeViewPage(Context context) {
        super(context);
    }

    public UIScrollViewIncludeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIScrollViewIncludeViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
        this.onScrollStateChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A new drag cancels any pending idle check, so the state cannot drop to idle mid-gesture.
        if (action == MotionEvent.ACTION_MOVE) {
            removeCallbacks(idleCheck);
            setScrollState(SCROLL_STATE_SCROLLING);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Records the position when the finger lifts; if nothing moves within 100ms, the first
            // check finds it equal and reports idle.
            lastScrollY = getScrollY();
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, 100);
        }
        return super.onTouchEvent(ev);
    }

    private void setScrollState(int state) {
        // Listeners hear only real changes, so repeated move events report scrolling once.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollStateChangeListener != null) {
                onScrollStateChangeListener.onStateChange(state);
            }
        }
    }
}
