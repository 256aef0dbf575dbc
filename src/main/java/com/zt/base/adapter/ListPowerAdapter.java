/*
 * Binds list items to rows by reflection. The constructor turns each field name into a no-argument
 * getter ("price" becomes getPrice). getView calls the i-th getter on the item and shows the value
 * in the view with the i-th id, writing "" for null. addAll either replaces or extends the items
 * and then refreshes the list.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that binds each item by name: the row layout's text views (ids) show the item's
 * properties (fields, read through their getters), one by one.
 */
public class ListPowerAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    private final int[] viewIds;
    private final Method[] getters;
    private final List<T> items = new ArrayList<>();

    public ListPowerAdapter(Context context, int layoutId, int[] viewIds, Class<T> itemClass, String[] fields) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.getters = new Method[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Only the first letter is capitalised, and an empty field name throws
            // StringIndexOutOfBoundsException.
            String name = "get" + Character.toUpperCase(fields[i].charAt(0)) + fields[i].substring(1);
            try {
                getters[i] = itemClass.getMethod(name);
            } catch (NoSuchMethodException e) {
                // A missing getter leaves null in its slot, so its view always shows an empty
                // string.
                e.printStackTrace();
            }
        }
    }

    /** Shows the items after those shown (append) or in their place. */
    public void addAll(List<T> list, boolean append) {
        if (!append) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, which is why every bound view is overwritten below.
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        T item = items.get(position);
        // Ids and getters pair by index and stop at the shorter array, so surplus ids or fields
        // are ignored.
        for (int i = 0; i < viewIds.length && i < getters.length; i++) {
            TextView text = (TextView) view.findViewById(viewIds[i]);
            Object value = null;
            try {
                value = getters[i] == null ? null : getters[i].invoke(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            text.setText(value == null ? "" : String.valueOf(value));
        }
        return view;
    }
}
