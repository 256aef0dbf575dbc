/*
 * Wraps a UIScrollRefreshView in a FrameLayout and stacks optional custom loading, empty and error
 * views above it, showing at most one of them at a time. startRefresh shows the error state when
 * the network check is on and fails; otherwise it shows loading and starts the scroll view's
 * refresh. stopRefresh picks the empty or content state from the list it is given. Where a custom
 * view is missing, the scroll view's own state is shown instead. onCreateView must run before
 * startRefresh or stopRefresh, since both call into the scroll view.
 */
package com.app.base.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.base.utils.AppUtil;

import java.util.List;

/**
 * Lays a refresh view's states over it: a loading view until the first answer, an empty view when the answer
 * holds nothing, an error view when there is no network (when asked to check). States not set fall back to
 * the refresh view's own.
 */
public class BaseRefreshView {

    private final Context context;
    private FrameLayout root;
    private UIScrollRefreshView refreshView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private boolean hasCheckNetWork;

    public BaseRefreshView(Context context) {
        this.context = context;
        root = new FrameLayout(context);
    }

    public void setHasCheckNetWork(boolean hasCheckNetWork) {
        this.hasCheckNetWork = hasCheckNetWork;
    }

    public View onCreateView(UIScrollRefreshView view) {
        refreshView = view;
        // Index 0 puts the refresh view below any state views the setters already added, so those
        // draw on top of it.
        root.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void startRefresh() {
        if (hasCheckNetWork && !AppUtil.isNetworkAvailable(context)) {
            showOnly(errorView);
            // With no custom error view, every custom view is hidden and the scroll view's own
            // error text shows instead.
            if (errorView == null) {
                refreshView.showErrorView();
            }
            return;
        }
        showOnly(loadingView);
        refreshView.startRefresh();
    }

    public void stopRefresh(List<?> datas) {
        refreshView.stopRefresh();
        // A null list and an empty list both count as no data.
        if (datas == null || datas.isEmpty()) {
            showOnly(emptyView);
            if (emptyView == null) {
                refreshView.showEmptyView();
            }
        } else {
            // null matches none of the custom views, so all of them are hidden and the scroll
            // view's content shows through.
            showOnly(null);
            refreshView.showContentView();
        }
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(inflate(layoutId));
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setEmptyView(int layoutId) {
        emptyView = replace(emptyView, inflate(layoutId));
    }

    public void setErrorView(int layoutId) {
        errorView = replace(errorView, inflate(layoutId));
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    private View replace(View old, View view) {
        if (old != null) {
            root.removeView(old);
        }
        // The view is added hidden and last, so it sits above the refresh view until showOnly
        // makes it visible.
        view.setVisibility(View.GONE);
        root.addView(view);
        return view;
    }

    private void showOnly(View shown) {
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
