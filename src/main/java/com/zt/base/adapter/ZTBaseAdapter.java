package com.zt.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows report clicks to the page as (view, type, extras, tag): the row's kind and data,
 * and a tag naming the action.
 */
public abstract class ZTBaseAdapter extends BaseAdapter {

    public interface OnZTItemClickListener {
        void onZTItemClick(View view, int type, Object extras, String tag);
    }

    protected final Context context;
    protected final LayoutInflater inflater;
    protected OnZTItemClickListener onZTItemClickListener;

    public ZTBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnZTItemClickListener(OnZTItemClickListener listener) {
        this.onZTItemClickListener = listener;
    }

    /** Tells the listener, if any, of a click in a row. */
    protected void onItemClick(View view, int type, Object extras, String tag) {
        if (onZTItemClickListener != null) {
            onZTItemClickListener.onZTItemClick(view, type, extras, tag);
        }
    }
}
