package com.app.base.refresh;

/**
 * Asked by a refresh view for data: true on a refresh (first page), false when the next page is wanted.
 */
public interface IOnLoadDataListener {
    void onLoadData(boolean isRefresh);
}
