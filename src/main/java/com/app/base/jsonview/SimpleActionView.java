package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A JSON view of one action row (a title that opens something).
 */
public class SimpleActionView extends BaseView {

    public SimpleActionView(Context context) {
        super(context);
    }

    public SimpleActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
