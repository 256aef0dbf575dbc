/*
 * Adds no behaviour of its own: each constructor hands its arguments to the matching
 * ZtLottieImageView constructor, which sets up the failure and loaded listeners.
 */
package com.app.base.widget.tab.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The animated icon of a home tab.
 */
public class HomeTabLottieImageView extends ZtLottieImageView {

    public HomeTabLottieImageView(Context context) {
        super(context);
    }

    public HomeTabLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
