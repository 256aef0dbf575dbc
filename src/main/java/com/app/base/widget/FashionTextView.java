/*
 * Both constructors end in the two-argument one, which sets a bold condensed sans-serif face after
 * the superclass has applied the XML attributes, so it replaces any typeface set there.
 */
package com.app.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the condensed display face used for headline figures.
 */
public class FashionTextView extends AppCompatTextView {

    public FashionTextView(Context context) {
        this(context, null);
    }

    public FashionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
