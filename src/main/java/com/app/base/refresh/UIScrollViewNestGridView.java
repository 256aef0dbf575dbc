package com.app.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid placed inside a scroll view: it measures to the full height of all its rows instead of
 * scrolling on its own.
 */
public class UIScrollViewNestGridView extends GridView {

    public UIScrollViewNestGridView(Context context) {
        super(context);
    }

    public UIScrollViewNestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIScrollViewNestGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
