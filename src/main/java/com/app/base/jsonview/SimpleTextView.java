/*
 * A BaseView subclass that adds only the two constructors Android uses to build a view from code
 * or XML.
 */
package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A JSON view of a text.
 */
public class SimpleTextView extends BaseView {

    public SimpleTextView(Context context) {
        super(context);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
