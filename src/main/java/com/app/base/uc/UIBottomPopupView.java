package com.app.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom over a dimmed page. Tapping the dimmed part hides it.
 * It holds one content view, set with setContentView.
 */
public class UIBottomPopupView extends FrameLayout {

    private View contentView;
    private boolean showing;

    public UIBottomPopupView(Context context) {
        this(context, null);
    }

    public UIBottomPopupView(Context context, AttributeSet attrs) {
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
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        if (contentView != null) {
            contentView.post(() -> {
                contentView.setTranslationY(contentView.getHeight());
                contentView.animate().translationY(0).setDuration(250).start();
            });
        }
    }

    /** Hides the panel (the name callers use). */
    public void hiden() {
        showing = false;
        if (contentView != null) {
            contentView.animate().translationY(contentView.getHeight()).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }
}
