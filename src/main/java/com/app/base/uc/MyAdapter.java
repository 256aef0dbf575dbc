/*
 * Backs a list view with the list held in a field. setData swaps that list and asks the view to
 * redraw, and the count and items are read straight from the list. Each row's id is its position,
 * and getView hands every row to extralView for a subclass to build.
 */
package com.app.base.uc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses build each row in extralView.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    protected List<T> list = new ArrayList<>();

    public void setData(List<T> data) {
        // A null list becomes an empty one so getCount never meets null; a given list is kept as
        // is, not copied.
        list = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return extralView(position, convertView, parent);
    }

    public abstract View extralView(int position, View convertView, ViewGroup parent);
}
