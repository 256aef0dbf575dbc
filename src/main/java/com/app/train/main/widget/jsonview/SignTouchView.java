package com.app.train.main.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.jsonview.SimpleActionView;

/**
 * The train's JSON view "SignTouchView": the touch area of the sign-in page.
 */
public class SignTouchView extends SimpleActionView {

    public SignTouchView(Context context) {
        super(context);
    }

    public SignTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
