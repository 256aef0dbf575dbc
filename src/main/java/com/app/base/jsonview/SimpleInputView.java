package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A JSON view of an input field.
 */
public class SimpleInputView extends BaseView {

    public SimpleInputView(Context context) {
        super(context);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
