/*
 * Pairs one bottom panel with its activity, so popups can inflate their views from the activity
 * and place them in that shared panel.
 */
package com.zt.train.uc;

import android.app.Activity;
import android.view.View;

import com.app.base.uc.UIBottomPopupView;

/**
 * Shows a popup's view in a page's bottom panel.
 */
public class BottomPopupHelper {

    private final UIBottomPopupView popupView;
    private final Activity activity;

    public BottomPopupHelper(UIBottomPopupView popupView, Activity activity) {
        this.popupView = popupView;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Each show sets the panel's content again before opening it, so the panel shows whichever
     * popup called last.
     */
    public void show(View content) {
        popupView.setContentView(content);
        popupView.show();
    }

    public void hide() {
        popupView.hiden();
    }
}
