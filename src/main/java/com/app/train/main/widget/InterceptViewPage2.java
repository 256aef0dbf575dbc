package com.app.train.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, when enabled, keeps its parents from taking over a touch it has started
 * handling, so a swipe between its pages is not stolen by an enclosing pager.
 */
public class InterceptViewPage2 extends ViewPager {
    private boolean disallowIntercept;

    public InterceptViewPage2(Context context) {
        super(context);
    }

    public InterceptViewPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDisAllowIntercept(boolean enable) {
        this.disallowIntercept = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (disallowIntercept && getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
