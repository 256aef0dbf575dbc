package ctrip.foundation.collect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import ctrip.foundation.collect.UbtCollectUtils;

/**
 * A ScrollView that reports each scroll gesture (how far it moved) when the finger lifts.
 */
public class UbtCollectableScrollView extends ScrollView {
    private int startX;
    private int startY;

    public UbtCollectableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = getScrollX();
            startY = getScrollY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            UbtCollectUtils.collectScroll(this, getScrollX() - startX, getScrollY() - startY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
