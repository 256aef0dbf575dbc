/*
 * Builds a scroll view whose content is a vertical column: an optional view given to
 * setContentView on top, and under it a nested list that shows the adapter's rows. Loading,
 * refresh and state calls are forwarded to that scroll view, which owns the listener and the
 * empty, error and content states. After a load, stopRefresh ends the refresh and shows the empty
 * view for a null or empty list, or the content otherwise. stopRefreshNoEmptyView shows the
 * content whatever the list holds.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.app.base.refresh.IOnLoadDataListener;
import com.app.base.refresh.UIScrollRefreshView;
import com.app.base.refresh.UIScrollViewNestListView;

import java.util.List;

/**
 * A refreshing scroll view whose content is a view and, under it, the rows of an adapter (a list as tall
 * as its rows). An empty answer shows the empty view in their place.
 */
public class UIScrollRefreshSupportAbsListView extends FrameLayout {

    private final UIScrollRefreshView scrollView;
    /**
     * Column that holds contentView at index 0, when one is set, and the list after it.
     */
    private final LinearLayout content;
    private final UIScrollViewNestListView listView;
    private View contentView;

    public UIScrollRefreshSupportAbsListView(Context context) {
        this(context, null);
    }

    public UIScrollRefreshSupportAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new UIScrollRefreshView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        listView = new UIScrollViewNestListView(context);
        // The list goes in first and wraps its height, so a view added later at index 0 sits above
        // it.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setContentView(content);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public UIScrollRefreshView getScrollView() {
        return scrollView;
    }

    public void setOnLoadDataListener(IOnLoadDataListener listener) {
        scrollView.setOnLoadDataListener(listener);
    }

    public void setContentView(View view) {
        // Only one content view is kept above the list: the old one leaves before the new one goes
        // in, and passing the same view again removes and re-adds it.
        if (contentView != null) {
            content.removeView(contentView);
        }
        contentView = view;
        // Index 0 keeps the view above the list whenever this is called.
        content.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        scrollView.setEnableLoadMore(enableLoadMore);
    }

    public void startRefresh() {
        scrollView.startRefresh();
    }

    public void showContentView() {
        scrollView.showContentView();
    }

    public void showErrorView() {
        scrollView.showErrorView();
    }

    public void stopRefresh(List<?> datas) {
        scrollView.stopRefresh();
        // A null list counts as empty.
        if (datas == null || datas.isEmpty()) {
            scrollView.showEmptyView();
        } else {
            scrollView.showContentView();
        }
    }

    public void stopRefreshNoEmptyView(List<?> datas) {
        // The content is shown even when the list is empty.
        scrollView.stopRefresh();
        scrollView.showContentView();
    }
}
