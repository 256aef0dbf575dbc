package com.app.common.home.widget.azure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.common.home.tab.HomeTabLayout;

/**
 * Expanded header of the azure home: the search bar over the normal and the smart tab rows (one
 * of them shown at a time). It fades out as the page scrolls and the tool bar takes over.
 */
public class ZTHomeCollapseView extends LinearLayout {
    private final ZTHomeSearchView head;
    private final HomeTabLayout tab;
    private final HomeTabLayout smartTab;

    public ZTHomeCollapseView(Context context) {
        this(context, null);
    }

    public ZTHomeCollapseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZTHomeCollapseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        head = new ZTHomeSearchView(context);
        addView(head, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout tabs = new FrameLayout(context);
        tab = new HomeTabLayout(context);
        smartTab = new HomeTabLayout(context);
        smartTab.setVisibility(View.GONE);
        tabs.addView(tab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabs.addView(smartTab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getHead() {
        return head;
    }

    public HomeTabLayout getTab() {
        return tab;
    }

    public HomeTabLayout getSmartTab() {
        return smartTab;
    }
}
