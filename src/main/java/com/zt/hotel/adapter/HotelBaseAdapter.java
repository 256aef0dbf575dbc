package com.zt.hotel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One section of the hotel detail list (HotelDetailAdapter): its rows (getCount, by default one
 * while it holds data), each inflated from getLayoutId and bound by bindView, and the rows under
 * each of them (none by default). isSameItem tells bindView that the row shows the data it showed
 * last time.
 */
public abstract class HotelBaseAdapter<T> {

    protected final Context context;
    protected T data;

    public HotelBaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getCount() {
        return data == null ? 0 : 1;
    }

    public abstract int getLayoutId();

    abstract void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /** The layout of rows of this view type. */
    public int getLayoutId(int viewType) {
        return getLayoutId();
    }

    public int getChildCount(int position) {
        return 0;
    }

    public View getChildView(int position, int childPosition, View convertView, ViewGroup parent) {
        return convertView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
            convertView.setTag(new ViewHolder());
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        boolean isSameItem = holder.boundData == data && holder.boundPosition == position;
        holder.boundData = data;
        holder.boundPosition = position;
        bindView(position, viewType, convertView, holder, isSameItem);
        return convertView;
    }

    /** The views of a row, looked up once. */
    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private Object boundData;
        private int boundPosition = -1;

        public View findView(View root, int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
