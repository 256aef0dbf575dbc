package com.app.base.widget.tab;

import android.content.Context;
import android.widget.FrameLayout;

import com.app.base.loacltab.model.HomePageDestinationTabData;

/**
 * The bubble shown above the local tab for a few seconds after the home page opens.
 */
public class LocalTabHintView extends FrameLayout {
    private HomePageDestinationTabData data;

    public LocalTabHintView(Context context) {
        super(context);
    }

    public void setData(HomePageDestinationTabData data) {
        this.data = data;
    }
}
