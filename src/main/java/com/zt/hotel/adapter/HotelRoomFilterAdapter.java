/*
 * Shows the active room filters as a single list item: getCount is 0 or 1, and bindView rebuilds a
 * row of tappable chips from the adapter's own copy of the filters. The empty note reads the count
 * of the HotelRoomAdapter passed to setRoomAdapter when this item is bound, so it reflects the
 * room count at the last bind. A chip tap only reports its filter through FilterRemoveListener.
 * The filters here change only when the caller passes a new list to setFilters.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Under the rooms: the room filters in force, each with "×" to drop it, and a note when no room
 * is left by them.
 */
public class HotelRoomFilterAdapter extends HotelBaseAdapter<List<HotelFilterItemModel>> {

    /** Hears a filter the user dropped. */
    public interface FilterRemoveListener {
        void onFilterRemoved(View v, HotelFilterItemModel filterItem);
    }

    /**
     * setFilters refills this list in place and passes it to setData, and getCount and bindView
     * read it directly.
     */
    private final List<HotelFilterItemModel> filters = new ArrayList<>();
    private FilterRemoveListener filterRemoveListener;
    /**
     * Only its count is read, at bind time. While it is null the empty note stays hidden.
     */
    private HotelRoomAdapter roomAdapter;

    public HotelRoomFilterAdapter(Context context) {
        super(context);
    }

    public void setFilterRemoveListener(FilterRemoveListener filterRemoveListener) {
        this.filterRemoveListener = filterRemoveListener;
    }

    public void setRoomAdapter(HotelRoomAdapter roomAdapter) {
        this.roomAdapter = roomAdapter;
    }

    /** The filters in force (copied; null for none). */
    public void setFilters(List<HotelFilterItemModel> filterItems) {
        filters.clear();
        if (filterItems != null) {
            filters.addAll(filterItems);
        }
        setData(filters);
    }

    @Override
    public int getCount() {
        // All the filters share one item, so they take one row whatever their number: two filters
        // give a count of 1 with two chips, and no filters give 0, so nothing is bound.
        return filters.isEmpty() ? 0 : 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_room_filter;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        TextView empty = (TextView) holder.findView(convertView, R.id.hotel_detail_room_filter_empty);
        // The note is shown only when a room adapter is set and holds no rows.
        empty.setVisibility(roomAdapter != null && roomAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        ViewGroup container = (ViewGroup) holder.findView(convertView, R.id.hotel_detail_room_filter_layout);
        // A recycled view may still hold earlier chips, so the container is emptied first. Without
        // this, each rebind would add the filters again.
        container.removeAllViews();
        for (final HotelFilterItemModel filter : filters) {
            TextView chip = new TextView(context);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // For example, a filter named "Breakfast" shows as "Breakfast ×".
            chip.setText(filter.getName() + " ×");
            int padding = context.getResources().getDimensionPixelSize(R.dimen.px_10);
            chip.setPadding(padding, padding, padding, padding);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterRemoveListener != null) {
                        // The chip does not remove itself. The filter leaves the list only if the
                        // listener calls setFilters with a list that no longer holds it.
                        filterRemoveListener.onFilterRemoved(v, filter);
                    }
                }
            });
            container.addView(chip);
        }
    }
}
