/*
 * Builds a fixed two-level view tree at construction: an inner FrameLayout wrapping one
 * HomeTabLayout, both full width and wrap-content high. It hands out both through getters, so the
 * owner can reach the tab row and its container separately.
 */
package com.app.common.home.widget.light;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.common.home.tab.HomeTabLayout;

/**
 * Collapsed tool bar of the light home: a tab row that fades in as the page scrolls up.
 */
public class LightHomeToolView extends FrameLayout {
    private final FrameLayout tabVg;
    private final HomeTabLayout tab;

    public LightHomeToolView(Context context) {
        this(context, null);
    }

    public LightHomeToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here with defStyleAttr 0, so the children
     * exist whichever constructor creates the view.
     */
    public LightHomeToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabVg = new FrameLayout(context);
        tab = new HomeTabLayout(context);
        tabVg.addView(tab, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabVg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HomeTabLayout getTab() {
        return tab;
    }

    public ViewGroup getTabVg() {
        return tabVg;
    }
}
