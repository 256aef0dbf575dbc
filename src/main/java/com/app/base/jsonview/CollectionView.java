package com.app.base.jsonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A JSON view that holds other JSON views.
 */
public class CollectionView extends BaseView {

    public CollectionView(Context context) {
        super(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
