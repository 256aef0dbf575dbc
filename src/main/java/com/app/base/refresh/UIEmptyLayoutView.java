/*
 * Wraps a content view in place by moving it into a new FrameLayout that takes its index and
 * layout params in the old parent. State views are later added into that frame on top of the
 * content. Showing a state hides the other state views and the content; showing content hides
 * every state view. Unless custom views or layouts were set, empty, error and loading views are
 * built lazily as a centered column of an optional image and gray text. Click listeners are kept
 * in fields so they also reach views built later.
 */
package com.app.base.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of four states in the place of a content view: the content itself, a loading view, an
 * empty view or an error view. The content view is wrapped in a frame in its parent, and the state
 * views are laid over it there. Custom state views (or layouts) replace the plain defaults.
 */
public class UIEmptyLayoutView {

    /** State numbers of {@link #setEmptyType(int)}. */
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_CONTENT = 4;

    private final Context context;
    private View contentView;
    private FrameLayout container;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private int emptyDrawableId;
    private int errorDrawableId;
    private int loadingDrawableId;
    private String emptyMessage = "暂无数据";
    private View.OnClickListener emptyButtonClickListener;
    private View.OnClickListener errorButtonClickListener;

    public UIEmptyLayoutView(Context context) {
        this.context = context;
    }

    public UIEmptyLayoutView(Context context, View contentView) {
        this(context);
        setContentView(contentView);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        // The field is cleared first, so a null view or one without a parent leaves no frame;
        // state views then have nowhere to be added and only the content's visibility changes.
        container = null;
        if (contentView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent == null) {
            return;
        }
        // Index and params are read before the removal, so the frame takes exactly the content's
        // place and size in the parent.
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        parent.removeViewAt(index);
        container = new FrameLayout(context);
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
    }

    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        this.emptyButtonClickListener = listener;
        // The listener is also kept in the field because showEmpty sets it again on every show,
        // including on a default view built later.
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        this.errorButtonClickListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
    }

    /**
     * Drawable ids are read only when a default view is built, so they must be set before the
     * first show of that state; 0 means no image.
     */
    public void setEmptyDrawableId(int drawableId) {
        this.emptyDrawableId = drawableId;
    }

    public void setErrorDrawableId(int drawableId) {
        this.errorDrawableId = drawableId;
    }

    public void setLoadingDrawableId(int drawableId) {
        this.loadingDrawableId = drawableId;
    }

    public void setEmptyMessage(String message) {
        this.emptyMessage = message;
    }

    public void setEmptyView(View view) {
        replaceStateView(emptyView, view);
        // The new view is not added anywhere here; show attaches it to the frame the first time
        // its state is shown.
        emptyView = view;
    }

    public void setErrorView(View view) {
        replaceStateView(errorView, view);
        errorView = view;
    }

    public void setLoadingView(View view) {
        replaceStateView(loadingView, view);
        loadingView = view;
    }

    public void setEmptyView(int layoutId) {
        // The layout is inflated with no parent, so its root layout params are dropped and show
        // gives it match-parent params instead.
        setEmptyView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void setErrorView(int layoutId) {
        setErrorView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    /** 1 empty, 2 loading, 3 error, 4 content. */
    public void setEmptyType(int type) {
        switch (type) {
            case TYPE_EMPTY:
                showEmpty();
                break;
            case TYPE_LOADING:
                showLoading();
                break;
            case TYPE_ERROR:
                showError();
                break;
            // TYPE_CONTENT and any unknown number fall through to content.
            default:
                showContent();
                break;
        }
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = buildStateView(emptyDrawableId, emptyMessage, false);
        }
        // The listener is set on every show, so it reaches whichever empty view is current; a null
        // listener removes an earlier one.
        emptyView.setOnClickListener(emptyButtonClickListener);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = buildStateView(errorDrawableId, "加载失败，点击重试", false);
        }
        errorView.setOnClickListener(errorButtonClickListener);
        show(errorView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = buildStateView(loadingDrawableId, "加载中…", true);
        }
        show(loadingView);
    }

    private void show(View stateView) {
        for (View view : new View[]{emptyView, errorView, loadingView}) {
            // The view being shown is skipped here so it is not hidden and shown again in the same
            // pass.
            if (view != null && view != stateView) {
                view.setVisibility(View.GONE);
            }
        }
        if (contentView != null) {
            contentView.setVisibility(stateView == null ? View.VISIBLE : View.GONE);
        }
        if (stateView == null) {
            return;
        }
        // A view that already has a parent is left where it is. A view added to the frame after
        // the content draws above it.
        if (stateView.getParent() == null && container != null) {
            container.addView(stateView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateView.setVisibility(View.VISIBLE);
    }

    private void replaceStateView(View old, View replacement) {
        // Only an old view still attached to a parent is detached; an old view that was never
        // shown has no parent.
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        if (replacement != null) {
            replacement.setVisibility(View.GONE);
        }
    }

    private View buildStateView(int drawableId, String message, boolean loading) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // An image takes precedence over the spinner, so a loading drawable replaces the progress
        // bar; with neither, the view is text only.
        if (drawableId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(drawableId);
            layout.addView(image);
        } else if (loading) {
            layout.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        // The view is built hidden; show makes it visible.
        layout.setVisibility(View.GONE);
        return layout;
    }
}
