package com.zt.base.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Builds one view per item into a plain layout (no recycling), for short lists inside scrolling pages. */
public abstract class ListLinearLayoutAdapter<T> {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    private final List<T> list = new ArrayList<>();
    private int layoutResId;

    public ListLinearLayoutAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public ListLinearLayoutAdapter(Context context, List<T> list, int layoutResId) {
        this(context);
        if (list != null) {
            this.list.addAll(list);
        }
        this.layoutResId = layoutResId;
    }

    public abstract View getView(T viewData, ViewGroup parentView, int position);

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /** Replaces the layout's children with one view per item of the adapter. */
    public static <T> void bindLayout(ViewGroup parentView, ListLinearLayoutAdapter<T> adapter) {
        parentView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            parentView.addView(adapter.getView(adapter.getItem(i), parentView, i));
        }
    }
}
