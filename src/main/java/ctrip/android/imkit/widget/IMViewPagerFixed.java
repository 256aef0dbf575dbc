package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ctrip.base.ui.gallery.ViewPagerFixed;

/**
 * A ViewPager that takes the height of its tallest page (unless that is turned off, when it
 * keeps the height its parent gives it); as ViewPagerFixed, it ignores the pointer-index errors
 * ViewPager can throw on multi-touch.
 */
public class IMViewPagerFixed extends ViewPagerFixed {
    private boolean heightWrap = true;

    public IMViewPagerFixed(Context context) {
        super(context);
    }

    public IMViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableHeightWrap() {
        heightWrap = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightWrap) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
