package com.app.base.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter that inflates one item layout for every row and hands each row's holder and item to
 * {@link #convert}. The list is the caller's, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonAdapter extends BaseAdapter {

    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List<?> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<?> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mInflater, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder holder, Object item);
}
