package com.app.base.refresh;

import android.content.Context;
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
 * Shows, in place of a content view, its loading, empty or error state (or the content itself).
 * The content view is wrapped in a frame that holds the state views over it. Types for
 * setEmptyType: 1 empty, 2 loading, 3 error, 4 content.
 */
public class UIEmptyLayoutView {

    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_CONTENT = 4;

    private final Context context;
    private FrameLayout frame;
    private View contentView;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private String emptyMessage = "暂无数据";
    private int emptyDrawableId;
    private int errorDrawableId;
    private int loadingDrawableId;
    private View.OnClickListener emptyButtonClickListener;
    private View.OnClickListener errorButtonClickListener;

    public UIEmptyLayoutView(Context context) {
        this.context = context;
    }

    public UIEmptyLayoutView(Context context, View contentView) {
        this(context);
        setContentView(contentView);
    }

    /** Wraps contentView (in its parent, at its place) so the state views can cover it. */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        frame = new FrameLayout(context);
        ViewGroup parent = contentView != null ? (ViewGroup) contentView.getParent() : null;
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(LayoutInflater.from(context).inflate(layoutId, frame, false));
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view);
    }

    public void setErrorView(int layoutId) {
        setErrorView(LayoutInflater.from(context).inflate(layoutId, frame, false));
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(LayoutInflater.from(context).inflate(layoutId, frame, false));
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public void setEmptyDrawableId(int id) {
        this.emptyDrawableId = id;
    }

    public void setErrorDrawableId(int id) {
        this.errorDrawableId = id;
    }

    public void setLoadingDrawableId(int id) {
        this.loadingDrawableId = id;
    }

    public void setEmptyButtonClickListener(View.OnClickListener listener) {
        this.emptyButtonClickListener = listener;
    }

    public void setErrorButtonClickListener(View.OnClickListener listener) {
        this.errorButtonClickListener = listener;
    }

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
            default:
                showContent();
                break;
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = replace(null, stateView(emptyDrawableId, emptyMessage, emptyButtonClickListener));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = replace(null, stateView(errorDrawableId, "网络不给力，点击重试", errorButtonClickListener));
        }
        show(errorView);
    }

    public void showLoading() {
        if (loadingView == null) {
            View view;
            if (loadingDrawableId != 0) {
                view = stateView(loadingDrawableId, "加载中...", null);
            } else {
                ProgressBar progress = new ProgressBar(context);
                FrameLayout holder = new FrameLayout(context);
                holder.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                view = holder;
            }
            loadingView = replace(null, view);
        }
        show(loadingView);
    }

    private View stateView(int drawableId, String message, View.OnClickListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (drawableId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(drawableId);
            layout.addView(image);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        layout.setOnClickListener(listener);
        return layout;
    }

    private View replace(View old, View view) {
        if (frame != null) {
            if (old != null) {
                frame.removeView(old);
            }
            if (view != null && view.getParent() == null) {
                view.setVisibility(View.GONE);
                frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return view;
    }

    private void show(View shown) {
        View[] all = {contentView, emptyView, errorView, loadingView};
        for (View view : all) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
