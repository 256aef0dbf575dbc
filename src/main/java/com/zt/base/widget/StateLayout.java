/*
 * Wraps one content view together with loading, empty, error and filler views that are inflated
 * from a state layout resource and switched by view id. The constructor reads attributes that pick
 * that layout, the default texts, the image resources, the Lottie file names and the filler
 * height. Adding the content view, whether through XML inflation, addView or setContentView,
 * inflates the state layout once. Each show method makes one of loading, empty, error or content
 * visible and hides the others. The lookups by fixed id need the state layout to be present, so a
 * content view must be added before any show, get or cancel call.
 */
package com.zt.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.R;
import com.app.base.utils.AppViewUtil;
import com.app.base.widget.tab.lottie.ZtLottieImageView;

/**
 * 在没有添加子view前不要调用获取其中的子view
 * 内部view的id不要设置为-1，不然有BUG
 * 每次调用方法时，只能控制一个view，使其他两个view处于无效状态，防止view的重叠
 */
public class StateLayout extends FrameLayout {
    // ids of the content view and of the views inflated from the state layout
    private static final int VIEW_ID_CONTENT = 2131369090;
    /**
     * The state layout resource must give its views these ids, because every lookup below uses
     * them.
     */
    private static final int VIEW_ID_EMPTY = 2131369091;
    private static final int VIEW_ID_ERROR = 2131369092;
    private static final int VIEW_ID_FILLER = 2131369093;
    private static final int VIEW_ID_EMPTY_IMAGE = 2131369094;
    private static final int VIEW_ID_ERROR_IMAGE = 2131369095;
    private static final int VIEW_ID_LOADING = 2131369098;

    /**
     * Stays -1 until a content view is added; after that it holds the content view's own id, or
     * VIEW_ID_CONTENT if that view had none.
     */
    private int contentId = -1;
    /**
     * Guards the one-time inflation of the state layout.
     */
    private boolean otherStateViewInstalled;

    /**
     * Layout resource inflated for the state views; defaults to the library's layout_state
     * resource.
     */
    private int layoutState;
    private String loadingStr;
    private String emptyStr;
    private String errorStr;
    /**
     * 0 means no image resource, in which case the Lottie file name, if any, is used instead.
     */
    private int emptyResId;
    private int errorResId;
    private String emptyLottieFileName;
    private String errorLottieFileName;
    /**
     * Pixel height forced on the filler view each time its visibility is set; 0 keeps its layout
     * height.
     */
    private int fillerHeight;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When an attribute is absent, strings come back null and image resources and the filler
        // height come back 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.state_layout);
        layoutState = typedArray.getResourceId(R.styleable.state_layout_layout_state, R.layout.layout_state);
        loadingStr = typedArray.getString(R.styleable.state_layout_loading_str);
        emptyStr = typedArray.getString(R.styleable.state_layout_empty_str);
        errorStr = typedArray.getString(R.styleable.state_layout_error_str);
        emptyResId = typedArray.getResourceId(R.styleable.state_layout_empty_resId, 0);
        errorResId = typedArray.getResourceId(R.styleable.state_layout_error_resId, 0);
        emptyLottieFileName = typedArray.getString(R.styleable.state_layout_empty_lottie_fileName);
        errorLottieFileName = typedArray.getString(R.styleable.state_layout_error_lottie_fileName);
        fillerHeight = typedArray.getDimensionPixelSize(R.styleable.state_layout_filler_height, 0);
        typedArray.recycle();
    }

    /**
     * Adds through super so that this class's addView does not take the state layout for a new
     * content view. Inflating with attachToRoot false lets it be inserted at index 0 with default
     * params.
     */
    private void addStateViewIfNeed() {
        if (!otherStateViewInstalled) {
            otherStateViewInstalled = true;
            super.addView(LayoutInflater.from(getContext()).inflate(layoutState, this, false), 0, generateDefaultLayoutParams());
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any child added from outside is routed to setContentView and its params are dropped for
        // default ones. Once two children are attached (content plus state layout), a further add
        // throws.
        if (super.getChildCount() > 1) {
            throw new IllegalArgumentException("");
        }

        setContentView(child);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Removes the previous content view, found by contentId, and records the new view's id so the
     * show methods can toggle it. Example: a view with no id (-1) is given VIEW_ID_CONTENT, while
     * a view that already has an id keeps it. The state layout is inflated after the first content
     * view is added.
     */
    public void setContentView(@NonNull View contentView) {
        View tag_container = findViewById(contentId);
        if (tag_container != null) {
            super.removeView(tag_container);
        }
        if (contentView.getId() == -1) {
            contentView.setId(VIEW_ID_CONTENT);
            contentId = VIEW_ID_CONTENT;
        } else {
            contentId = contentView.getId();
        }

        super.addView(contentView, 0, generateDefaultLayoutParams());
        addStateViewIfNeed();
    }

    //==============================================================================================

    // placeHolder View
    public View getFillerView() {
        return findViewById(VIEW_ID_FILLER);
    }

    /**
     * Uses the view that AppViewUtil.setVisibility returns and skips the resize when that view is
     * null. A non-zero fillerHeight, e.g. 120 px from the attribute, overwrites the filler's
     * layout height on every call.
     */
    public void setFillerViewVisibility(int visibility) {
        View fillerView = AppViewUtil.setVisibility(this, VIEW_ID_FILLER, visibility);
        if (fillerView != null && fillerHeight != 0) {
            fillerView.getLayoutParams().height = fillerHeight;
        }
    }

    public View getLoadingView() {
        return findViewById(VIEW_ID_LOADING);
    }

    public View getEmptyView() {
        return findViewById(VIEW_ID_EMPTY);
    }

    public View getErrorView() {
        return findViewById(VIEW_ID_ERROR);
    }

//==============================================================================================

    public void showContentView() {
        // Hides the three state views, shows the content and stops both image animations so they
        // do not keep running while hidden.
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.GONE);
        AppViewUtil.setVisibility(this, contentId, View.VISIBLE);

        cancelEmptyViewAnim();
        cancelErrorViewAnim();
    }

    /**
     * The loading text is replaced only when the loadingStr attribute is non-empty; otherwise the
     * layout's own text, or whatever an earlier call set, stays.
     */
    public void showLoadingView() {
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.VISIBLE);
        AppViewUtil.setVisibility(this, contentId, View.GONE);

        cancelEmptyViewAnim();
        cancelErrorViewAnim();
        if (!TextUtils.isEmpty(loadingStr)) {
            ((TextView) getLoadingView().findViewById(R.id.text)).setText(loadingStr);
        }
    }

    /**
     * Same as showLoadingView() but uses the given text, which shadows the field without changing
     * it; a null or empty value leaves the current text.
     */
    public void showLoadingView(String loadingStr) {
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.VISIBLE);
        AppViewUtil.setVisibility(this, contentId, View.GONE);

        cancelEmptyViewAnim();
        cancelErrorViewAnim();
        if (!TextUtils.isEmpty(loadingStr)) {
            ((TextView) getLoadingView().findViewById(R.id.text)).setText(loadingStr);
        }
    }

    /**
     * Shows the empty view and picks its image. An image resource wins over a Lottie file name;
     * with neither set, the image view keeps what it had, and playAnimation runs in every case.
     */
    public void showEmptyView() {
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.VISIBLE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.GONE);
        AppViewUtil.setVisibility(this, contentId, View.GONE);
        cancelErrorViewAnim();
        if (!TextUtils.isEmpty(emptyStr)) {
            ((TextView) getEmptyView().findViewById(R.id.text)).setText(emptyStr);
        }
        ZtLottieImageView imageView = getEmptyView().findViewById(VIEW_ID_EMPTY_IMAGE);
        if (emptyResId != 0) {
            imageView.setImageResource(emptyResId);
        } else if (!TextUtils.isEmpty(emptyLottieFileName)) {
            imageView.setAnimationFromUrlCustom("" + emptyLottieFileName);
        }
        imageView.playAnimation();
    }

    /**
     * Same as showEmptyView() but with the given text; the image still comes from the attributes.
     */
    public void showEmptyView(String emptyStr) {
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.VISIBLE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.GONE);
        AppViewUtil.setVisibility(this, contentId, View.GONE);
        cancelErrorViewAnim();
        if (!TextUtils.isEmpty(emptyStr)) {
            ((TextView) getEmptyView().findViewById(R.id.text)).setText(emptyStr);
        }
        ZtLottieImageView imageView = getEmptyView().findViewById(VIEW_ID_EMPTY_IMAGE);
        if (emptyResId != 0) {
            imageView.setImageResource(emptyResId);
        } else if (!TextUtils.isEmpty(emptyLottieFileName)) {
            imageView.setAnimationFromUrlCustom("" + emptyLottieFileName);
        }
        imageView.playAnimation();
    }

    /**
     * Mirror of showEmptyView for the error state, with the same order of resource first, then
     * Lottie file.
     */
    public void showErrorView() {
        AppViewUtil.setVisibility(this, VIEW_ID_EMPTY, View.GONE);
        AppViewUtil.setVisibility(this, VIEW_ID_ERROR, View.VISIBLE);
        AppViewUtil.setVisibility(this, VIEW_ID_LOADING, View.GONE);
        AppViewUtil.setVisibility(this, contentId, View.GONE);
        cancelEmptyViewAnim();
        if (!TextUtils.isEmpty(errorStr)) {
            ((TextView) getErrorView().findViewById(R.id.text)).setText(errorStr);
        }
        ZtLottieImageView imageView = getErrorView().findViewById(VIEW_ID_ERROR_IMAGE);
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        } else if (!TextUtils.isEmpty(errorLottieFileName)) {
            imageView.setAnimationFromUrlCustom("" + errorLottieFileName);
        }
        imageView.playAnimation();
    }

    /**
     * Needs the state layout to be installed; before any content view is added, getEmptyView finds
     * nothing and the call fails.
     */
    public void cancelEmptyViewAnim() {
        ZtLottieImageView imageView = getEmptyView().findViewById(VIEW_ID_EMPTY_IMAGE);
        imageView.cancelAnimation();
    }

    /**
     * Same precondition as cancelEmptyViewAnim.
     */
    public void cancelErrorViewAnim() {
        ZtLottieImageView imageView = getErrorView().findViewById(VIEW_ID_ERROR_IMAGE);
        imageView.cancelAnimation();
    }
}
