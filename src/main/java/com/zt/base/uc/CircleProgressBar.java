package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A round spinning progress, shown while a dialog waits on a request. */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
