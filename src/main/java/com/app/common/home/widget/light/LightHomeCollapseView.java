package com.app.common.home.widget.light;

import android.content.Context;
import android.util.AttributeSet;

import com.app.common.home.widget.azure.ZTHomeCollapseView;

/**
 * Expanded header of the light home: the same search bar and tab rows as the azure header.
 */
public class LightHomeCollapseView extends ZTHomeCollapseView {

    public LightHomeCollapseView(Context context) {
        super(context);
    }

    public LightHomeCollapseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightHomeCollapseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
