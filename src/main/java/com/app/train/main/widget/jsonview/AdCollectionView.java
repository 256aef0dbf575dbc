package com.app.train.main.widget.jsonview;

import android.content.Context;
import android.util.AttributeSet;

import com.app.base.jsonview.CollectionView;

/**
 * The train's JSON view "AdCollectionView": a collection of adverts on the train pages.
 */
public class AdCollectionView extends CollectionView {

    public AdCollectionView(Context context) {
        super(context);
    }

    public AdCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adverts of the page's slots: the ad network is not rebuilt and has none, so the views stay as laid out. */
    public void renderView(android.app.Activity activity) {
    }
}
