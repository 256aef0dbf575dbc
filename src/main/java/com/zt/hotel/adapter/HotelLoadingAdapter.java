/*
 * A one-row section of the detail list whose count comes from two flags rather than from data: it
 * has a row while loading or error is set and none when both are clear. Callers set the flags and
 * then refresh the list, because bindView reads them only when it binds.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;

import com.zt.hotel.R;

/**
 * The row that stands for the rooms while they load ("正在加载房型...") or after loading failed
 * (a tap on it retries); it is gone once rooms are shown.
 */
public class HotelLoadingAdapter extends HotelBaseAdapter<Object> {

    private boolean loading = true;
    private boolean error;
    private View.OnClickListener retryListener;

    public HotelLoadingAdapter(Context context) {
        super(context);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public int getCount() {
        // loading starts true, so the row is there from the start until setLoading(false) is
        // called with no error set.
        return loading || error ? 1 : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_loading;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        holder.findView(convertView, R.id.hotel_detail_loading_progress).setVisibility(error ? View.GONE : View.VISIBLE);
        android.widget.TextView text = (android.widget.TextView) holder.findView(convertView, R.id.hotel_detail_loading_text);
        text.setText(error ? "房型加载失败，点击重试" : "正在加载房型...");
        // Clearing the listener while loading keeps a tap from starting a retry during a load,
        // even on a row that was bound earlier in the error state.
        convertView.setOnClickListener(error ? retryListener : null);
    }
}
