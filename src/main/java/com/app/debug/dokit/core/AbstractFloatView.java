package com.app.debug.dokit.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view FloatViewManager floats over each resumed activity. FloatViewManager makes the root
 * container first (getView), then asks for the layout, lets the item create its content view into
 * the root and finally reports the root as created.
 */
public abstract class AbstractFloatView {
    private FrameLayout rootView;

    /**
     * The root container, or null before the view is created.
     */
    public FrameLayout getView() {
        return rootView;
    }

    void setView(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public abstract void setVisible(boolean visible);

    public abstract boolean isVisible();

    public abstract void initLayoutParams(FloatViewConfig config);

    public abstract void onCreate(Context context);

    public abstract View createView(Context context, FrameLayout parent);

    public abstract void onViewCreated(FrameLayout layout);
}
