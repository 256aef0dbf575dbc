package com.zt.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.base.refresh.IOnLoadDataListener;
import com.app.base.refresh.UIScrollRefreshView.RefreshHintView;

import java.util.List;

/**
 * A list that refreshes in pages: pulled down from its top it asks its listener for page 1 (true); scrolled
 * to its end with load-more on it asks for the next page (false) while the last answer filled its pages.
 * An empty answer shows the empty message in place of the list.
 */
public class UIListRefreshView extends FrameLayout {

    private final RefreshListView listView;
    private final TextView emptyText;
    private IOnLoadDataListener onLoadDataListener;
    private boolean enableLoadMore = true;
    private boolean hasMore;
    private int currentPage = 1;
    private int pageSize = 10;

    public UIListRefreshView(Context context) {
        this(context, null);
    }

    public UIListRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new RefreshListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(context);
        emptyText.setGravity(android.view.Gravity.CENTER);
        emptyText.setTextColor(android.graphics.Color.GRAY);
        emptyText.setText("暂无数据");
        emptyText.setVisibility(GONE);
        addView(emptyText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RefreshListView getRefreshListView() {
        return listView;
    }

    public void setOnLoadDataListener(IOnLoadDataListener listener) {
        this.onLoadDataListener = listener;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        listView.footer.setVisibility(enableLoadMore && hasMore ? VISIBLE : GONE);
    }

    public void setEmptyMessage(String message) {
        emptyText.setText(message);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The page being asked for, counted from 1. */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** The listener hears positions in the adapter's rows (the pull header is not counted). */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position - listView.getHeaderViewsCount(), id);
            }
        });
    }

    public void setOnItemLongClickListener(final AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener == null ? null : new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return listener.onItemLongClick(parent, view, position - listView.getHeaderViewsCount(), id);
            }
        });
    }

    public void startRefresh() {
        listView.startRefresh();
    }

    /** Ends the load with the whole list shown so far; an empty one shows the empty message. */
    public void stopRefresh(List<?> datas) {
        stopRefreshNoEmptyView(datas);
        boolean empty = datas == null || datas.isEmpty();
        emptyText.setVisibility(empty ? VISIBLE : GONE);
        listView.setVisibility(empty ? GONE : VISIBLE);
    }

    /** Ends the load and keeps the list in view even when it is empty. */
    public void stopRefreshNoEmptyView(List<?> datas) {
        int size = datas == null ? 0 : datas.size();
        hasMore = enableLoadMore && size > 0 && size >= currentPage * pageSize;
        listView.loadingMore = false;
        listView.header.setState(RefreshHintView.NORMAL);
        listView.footer.setState(RefreshHintView.NORMAL);
        listView.footer.setVisibility(hasMore ? VISIBLE : GONE);
        emptyText.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
    }

    /** The list itself: its header opens when pulled, its footer loads the next page. */
    public class RefreshListView extends ListView {
        final RefreshHintView header;
        final RefreshHintView footer;
        boolean loadingMore;

        RefreshListView(Context context) {
            super(context);
            header = new RefreshHintView(context, true);
            footer = new RefreshHintView(context, false);
            // A list lays out its header and footer with list params even before it has an adapter.
            header.setLayoutParams(new AbsListView.LayoutParams(header.getLayoutParams()));
            footer.setLayoutParams(new AbsListView.LayoutParams(footer.getLayoutParams()));
            addHeaderView(header, null, false);
            addFooterView(footer, null, false);
            footer.setVisibility(GONE);
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (enableLoadMore && hasMore && !loadingMore && !header.isLoading() && visibleItemCount > 0
                            && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        loadMore();
                    }
                }
            });
        }

        /** Shows the header loading and asks for page 1. */
        public void startRefresh() {
            setSelection(0);
            currentPage = 1;
            header.setState(RefreshHintView.LOADING);
            if (onLoadDataListener != null) {
                onLoadDataListener.onLoadData(true);
            }
        }

        private void loadMore() {
            loadingMore = true;
            currentPage++;
            footer.setState(RefreshHintView.LOADING);
            if (onLoadDataListener != null) {
                onLoadDataListener.onLoadData(false);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return header.pullStarts(this, ev) || super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            header.pullStarts(this, ev);
            if (header.pull(ev)) {
                if (header.isLoading()) {
                    startRefresh();
                }
                return true;
            }
            return super.onTouchEvent(ev);
        }
    }
}
