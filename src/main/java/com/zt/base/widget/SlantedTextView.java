package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The corner tag of a card: a short text on the tag's background (the order pages' pickup remark).
 */
public class SlantedTextView extends TextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
