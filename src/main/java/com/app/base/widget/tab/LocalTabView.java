package com.app.base.widget.tab;

import android.content.Context;
import android.widget.FrameLayout;

import com.app.base.loacltab.model.HomePageDestinationTabData;

/**
 * The local (destination) tab that the home tab bar inserts after its second tab.
 */
public class LocalTabView extends FrameLayout {
    private HomePageDestinationTabData data;

    public LocalTabView(Context context) {
        super(context);
    }

    public void setData(HomePageDestinationTabData data) {
        this.data = data;
    }

    public HomePageDestinationTabData getData() {
        return data;
    }
}
