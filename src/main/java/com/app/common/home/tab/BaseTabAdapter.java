package com.app.common.home.tab;

import android.content.Context;
import android.view.ViewGroup;

import com.app.base.widget.ZTTextView;
import com.app.base.widget.tab.lottie.HomeTabLottieImageView;

/**
 * Adapter of a HomeTabLayout: creates and binds one holder per tab and fills the hint views the
 * layout puts on each tab. Adapters override whichever of the equivalent hooks below they use
 * (count, create, bind, text hint, lottie hint); the layout calls the first of each group, and
 * each hook falls through to the next by default.
 */
public abstract class BaseTabAdapter {
    protected Context context;

    public BaseTabAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return getItemCount();
    }

    public int getItemCount() {
        return 0;
    }

    public BaseTabViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createTab(context, parent);
    }

    public BaseTabViewHolder createTab(Context context, ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no tab holders");
    }

    public void onBindViewHolder(BaseTabViewHolder holder, int position, boolean selected) {
        bindViewHolder(holder, position, selected);
    }

    public void bindViewHolder(BaseTabViewHolder holder, int position, boolean selected) {
        bindTab(holder, position, selected);
    }

    public void bindTab(BaseTabViewHolder holder, int position, boolean selected) {
    }

    /**
     * Text hint (coupon tag) of the tab at position.
     */
    public void bindHint(ZTTextView hintTextView, int position) {
        bindTabHint(hintTextView, position);
    }

    public void bindTabHint(ZTTextView hintTextView, int position) {
        bindHintText(hintTextView, position);
    }

    public void bindHintText(ZTTextView hintTextView, int position) {
        configureHintView(hintTextView, position);
    }

    public void configureHintView(ZTTextView hintTextView, int position) {
        resetHint(hintTextView, position);
    }

    public void resetHint(ZTTextView hintTextView, int position) {
    }

    /**
     * Animated hint (dynamic tag) of the tab at position, shown in place of the text hint.
     */
    public void bindTagHint(ZTTextView hintTextView, HomeTabLottieImageView lottieImageView, int position) {
        bindLottieHint(hintTextView, lottieImageView, position);
    }

    public void bindLottieHint(ZTTextView hintTextView, HomeTabLottieImageView lottieImageView, int position) {
        bindHintViews(hintTextView, lottieImageView, position);
    }

    public void bindHintViews(ZTTextView hintTextView, HomeTabLottieImageView lottieImageView, int position) {
    }

    /**
     * Plays the activity animation of the tab at position, if it has one.
     */
    public void updateActivityAnimation(ZTTextView hintTextView, BaseTabViewHolder holder, int position, boolean selected) {
        bindTabHint(hintTextView, holder, position, selected);
    }

    public void bindTabHint(ZTTextView hintTextView, BaseTabViewHolder holder, int position, boolean selected) {
    }
}
