/*
 * Base class for banner images whose animation follows both the host activity's lifecycle and
 * whether the banner's page is selected. While attached to a window, the view observes the
 * FragmentActivity lifecycle. A pause event always calls pagePause, and a resume event calls
 * pageResume only if the page is currently selected. onPageSelected and onPageUnSelected set that
 * flag and resume or pause directly, while subclasses supply the two abstract hooks.
 */
package ctrip.android.adlib.nativead.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ctrip.android.adlib.nativead.listener.IPageSelectListener;
import ctrip.android.adlib.util.AdLogUtil;

public abstract class BannerAnimationView extends ImageView implements LifecycleObserver, IPageSelectListener {
    private static final String TAG = "BannerAnimationView";

    /**
     * Starts false, so an activity resume does not start the animation until onPageSelected has
     * been called at least once.
     */
    private boolean pageSelected;

    public BannerAnimationView(Context context) {
        super(context);
    }

    public BannerAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindLifecycle() {
        AdLogUtil.d(TAG, "bindLifecycle");
        Context context = this.getContext();
        // Only FragmentActivity contexts are observed. With any other context, lifecycle events
        // never reach this view, and only page selection drives the hooks.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        AdLogUtil.d(TAG, "onPause, pageSelected = " + pageSelected);
        pagePause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        AdLogUtil.d(TAG, "onResume, pageSelected = " + pageSelected);
        // An unselected page stays paused when the activity resumes, so off-screen banners stay
        // still.
        if (pageSelected) {
            pageResume();
        }
    }

    private void unBindLifecycle() {
        AdLogUtil.d(TAG, "unBindLifecycle");
        Context context = this.getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getLifecycle().removeObserver(this);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindLifecycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the observer on detach stops the activity from holding this view and calling it
        // after it leaves the window; reattaching adds the observer again.
        unBindLifecycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageSelected() {
        AdLogUtil.d(TAG, "onPageSelected");
        pageSelected = true;
        pageResume();
    }

    @Override
    public void onPageUnSelected() {
        AdLogUtil.d(TAG, "onPageUnSelected");
        pageSelected = false;
        pagePause();
    }

    protected abstract void pagePause();

    protected abstract void pageResume();

}
