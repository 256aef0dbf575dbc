package com.app.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that fades in at the middle of a dimmed page. Tapping the dimmed part hides it.
 * It holds one content view, set with setContentView.
 */
public class UIMiddlePopupView extends FrameLayout {

    private View contentView;
    private boolean showing;

    public UIMiddlePopupView(Context context) {
        this(context, null);
    }

    public UIMiddlePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> hiden());
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            view.setClickable(true);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(250).start();
        }
    }

    /** Hides the panel (the name callers use). */
    public void hiden() {
        showing = false;
        if (contentView != null) {
            contentView.animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }
}
