package com.app.train.main.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.jsonview.SimpleButtonView;

/**
 * The train's JSON view registered under "SimpleButtonView": a button that shows an advert, in
 * place of the plain button.
 */
public class SimpleAdView extends SimpleButtonView {

    public SimpleAdView(Context context) {
        super(context);
    }

    public SimpleAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
