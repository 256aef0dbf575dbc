/*
 * Covers its parent with a translucent dark layer and shows one content view over it. Until show
 * is called the layer stays gone, and a click on the layer itself hides it. show and hiden set the
 * showing flag and tell the listener before any animation starts. The slide-in, slide-out and the
 * content's gravity are protected hooks a subclass can replace.
 */
package com.app.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * A panel that slides up from the bottom over a dimmed page. Tapping the dimmed part hides it.
 * It holds one content view, set with setContentView.
 */
public class UIBottomPopupView extends FrameLayout {

    private View contentView;
    private boolean showing;
    private IPopupBottomVisiableListener popupVisiableListener;

    /** Told when the panel shows (true) or hides (false). */
    public interface IPopupBottomVisiableListener {
        void showState(boolean isShow);
    }

    public UIBottomPopupView(Context context) {
        this(context, null);
    }

    public UIBottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, and the whole layer is clickable so a tap outside the content closes it.
        setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> hiden());
    }

    public void setContentView(View view) {
        // Only one content view is kept; the old one is taken off before the new one goes in.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            // A clickable content view takes its own taps, so tapping it does not reach the
            // layer's hide listener.
            view.setClickable(true);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity()));
        }
    }

    public void setPopupVisiableListener(IPopupBottomVisiableListener listener) {
        this.popupVisiableListener = listener;
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        // Calling show while already shown replays the listener call and the slide-in.
        showing = true;
        setVisibility(VISIBLE);
        if (popupVisiableListener != null) {
            popupVisiableListener.showState(true);
        }
        if (contentView != null) {
            animateIn(contentView);
        }
    }

    /** Hides the panel, with its slide-out when animate, else at once. */
    public void hiden(boolean animate) {
        // An animated hide is the same as hiden(); otherwise the layer goes at once, but the
        // listener still hears false.
        if (animate) {
            hiden();
            return;
        }
        showing = false;
        if (popupVisiableListener != null) {
            popupVisiableListener.showState(false);
        }
        setVisibility(GONE);
    }

    /** Hides the panel (the name callers use). */
    public void hiden() {
        showing = false;
        if (popupVisiableListener != null) {
            popupVisiableListener.showState(false);
        }
        if (contentView != null) {
            // The layer stays visible for the 200ms slide-out and goes only in its end action; the
            // listener has already been told false.
            animateOut(contentView).setDuration(200).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Content sits along the bottom edge, full width and its own height.
     */
    protected int contentGravity() {
        return Gravity.BOTTOM;
    }

    protected void animateIn(View content) {
        // Posted so the content has been measured; it starts one full height lower and slides up
        // to its place in 250ms.
        content.post(() -> {
            content.setTranslationY(content.getHeight());
            content.animate().translationY(0).setDuration(250).start();
        });
    }

    protected ViewPropertyAnimator animateOut(View content) {
        return content.animate().translationY(content.getHeight());
    }
}
