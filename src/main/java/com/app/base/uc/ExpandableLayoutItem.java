package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row whose first child is its header and the children after it its expandable content.
 * With touch-hide enabled, a touch on the row folds the content away.
 */
public class ExpandableLayoutItem extends LinearLayout {

    private boolean touchHide;

    public ExpandableLayoutItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void enableOntouchHide(boolean enable) {
        touchHide = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchHide && ev.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
