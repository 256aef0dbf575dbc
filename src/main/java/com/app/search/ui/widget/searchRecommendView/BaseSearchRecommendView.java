/*
 * Only passes the three standard view constructors through to FrameLayout. It builds no children,
 * so each subclass must inflate and wire its own content after super returns.
 */
package com.app.search.ui.widget.searchRecommendView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the search page's recommendation blocks.
 */
public abstract class BaseSearchRecommendView extends FrameLayout implements ISearchRecommendView {

    public BaseSearchRecommendView(Context context) {
        super(context);
    }

    public BaseSearchRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
