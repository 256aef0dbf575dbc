/*
 * setListener builds an instance that hooks a global layout listener onto the activity's decor
 * view, and no method here removes it. On each layout pass, onLayout compares the window's visible
 * height with the last height it recorded. It reports the difference to the callback only when the
 * change passes the threshold.
 */
package com.app.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of a page opens or closes, from how much of the page's window stays
 * visible: a drop of more than 200 px counts as the keyboard showing.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayout();
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private void onLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // The first layout pass only records a baseline and reports nothing.
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        // Example: with a baseline of 1800 and 1100 now visible, keyBoardShow(700) is called and
        // the baseline becomes 1100; shifts of 200 or less leave the baseline as it is.
        if (visibleHeight - height > KEYBOARD_MIN_HEIGHT) {
            listener.keyBoardShow(visibleHeight - height);
            visibleHeight = height;
        } else if (height - visibleHeight > KEYBOARD_MIN_HEIGHT) {
            listener.keyBoardHide(height - visibleHeight);
            visibleHeight = height;
        }
    }
}
