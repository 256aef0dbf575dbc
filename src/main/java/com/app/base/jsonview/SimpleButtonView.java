/*
 * A BaseView subclass that adds only the two constructors Android uses to build a view from code
 * or from XML.
 */
package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A JSON view of a button.
 */
public class SimpleButtonView extends BaseView {

    public SimpleButtonView(Context context) {
        super(context);
    }

    public SimpleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
