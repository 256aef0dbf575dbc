/*
 * Each row view carries its holder as its tag: get reuses the holder of a recycled row and updates
 * its position, or inflates a new row when there is none. getView caches child lookups by id, and
 * the set methods return the holder so one row can be filled in a single chained expression.
 */
package com.app.base.widget.adapter;

import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The views of one {@link CommonAdapter} row, looked up once by id and kept with the row.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    /**
     * Inflating with attachToRoot false applies the parent's layout params but leaves adding the
     * row to the list itself.
     */
    private CommonViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = inflater.inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static CommonViewHolder get(LayoutInflater inflater, View convertView, ViewGroup parent, int layoutId, int position) {
        // When there is no row, or the row's tag is not a CommonViewHolder, a fresh row is
        // inflated instead of attempting a failing cast.
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(inflater, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row is cached as null, so it is searched for again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setHtmlText(int viewId, String html) {
        ((TextView) getView(viewId)).setText(Html.fromHtml(html == null ? "" : html));
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
