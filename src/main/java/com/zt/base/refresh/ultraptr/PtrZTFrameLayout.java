package com.zt.base.refresh.ultraptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** The pull-to-refresh frame of the app's lists: the library's frame with its classic header. */
public class PtrZTFrameLayout extends PtrClassicFrameLayout {

    public PtrZTFrameLayout(Context context) {
        super(context);
    }

    public PtrZTFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrZTFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
