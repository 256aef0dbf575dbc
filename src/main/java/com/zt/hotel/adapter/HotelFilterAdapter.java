package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.uc.HotelTopFilterBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar of room filters over the rooms. setFilters takes the filters the rooms offer, or, when
 * every filter given is already on the bar, the ones selected; a tap on the bar tells the listener
 * the new selection.
 */
public class HotelFilterAdapter extends HotelBaseAdapter<List<HotelFilterItemModel>> {

    private final List<HotelFilterItemModel> filterItems = new ArrayList<>();
    private final List<HotelFilterItemModel> selectedItems = new ArrayList<>();
    private HotelTopFilterBarView.OnTopFilterListener onTopFilterListener;

    public HotelFilterAdapter(Context context) {
        super(context);
    }

    public void setOnTopFilterListener(HotelTopFilterBarView.OnTopFilterListener onTopFilterListener) {
        this.onTopFilterListener = onTopFilterListener;
    }

    public void setFilters(List<HotelFilterItemModel> filters) {
        if (filters == null) {
            return;
        }
        if (filterItems.containsAll(filters) && !filterItems.isEmpty()) {
            selectedItems.clear();
            selectedItems.addAll(filters);
        } else {
            filterItems.clear();
            filterItems.addAll(filters);
            selectedItems.retainAll(filterItems);
        }
        setData(filterItems);
    }

    @Override
    public int getCount() {
        return filterItems.isEmpty() ? 0 : 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_filter;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        HotelTopFilterBarView bar = (HotelTopFilterBarView) holder.findView(convertView, R.id.hotel_detail_filter_bar);
        bar.setFilterData(filterItems, selectedItems);
        bar.setOnTopFilterListener(onTopFilterListener);
    }
}
