package com.app.train.main.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.jsonview.SimpleInputView;

/**
 * The train's JSON view "SignInputView": the input field of the sign-in page.
 */
public class SignInputView extends SimpleInputView {

    public SignInputView(Context context) {
        super(context);
    }

    public SignInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
