package com.app.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * A panel that fades in at the middle of a dimmed page. Tapping the dimmed part hides it.
 */
public class UIMiddlePopupView extends UIBottomPopupView {

    public UIMiddlePopupView(Context context) {
        this(context, null);
    }

    public UIMiddlePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int contentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void animateIn(View content) {
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(250).start();
    }

    @Override
    protected ViewPropertyAnimator animateOut(View content) {
        return content.animate().alpha(0f);
    }
}
