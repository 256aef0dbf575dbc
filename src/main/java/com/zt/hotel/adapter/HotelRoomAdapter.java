/*
 * A section of the detail list that groups the rates of a HotelRoomModel into room types by base
 * name. regroup rebuilds roomNames and rates from the model and the filters each time either one
 * is set, so counts and rows follow the last call; the owner still has to refresh the list. Each
 * group row is a room type showing its lowest rate, and its children are that type's rates.
 * Opening a type needs both the list view and the parent adapter set, so it can find where this
 * section's rows sit in the whole list.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms of the hotel: one row a room type (its name and lowest price), and under it, once
 * the row is opened, its rates with their facts, price and a book button whose tag is the rate.
 * Rates that lack a filter in force are left out.
 */
public class HotelRoomAdapter extends HotelBaseAdapter<HotelRoomModel> {

    /**
     * Room type names in the order they first appear; the group rows are indexed by this list.
     */
    private final List<String> roomNames = new ArrayList<>();
    /**
     * The rates of each room type, keyed by name; the linked map keeps the same order as
     * roomNames.
     */
    private final Map<String, List<HotelRoomDetailItemModel>> rates = new LinkedHashMap<>();
    private final List<HotelFilterItemModel> filters = new ArrayList<>();
    private ExpandableListView listView;
    private HotelDetailAdapter parentAdapter;
    private View.OnClickListener onRoomClickListener;

    public HotelRoomAdapter(Context context) {
        super(context);
    }

    public void setListView(ExpandableListView listView) {
        this.listView = listView;
    }

    public void setParentAdapter(HotelDetailAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public void setOnRoomClickListener(View.OnClickListener onRoomClickListener) {
        this.onRoomClickListener = onRoomClickListener;
    }

    /** The rooms to show (null while they load). */
    public void setRoomModel(HotelRoomModel roomModel) {
        setData(roomModel);
        regroup();
    }

    /** The filters a rate must have to be shown (copied). */
    public void setFilters(List<HotelFilterItemModel> filterItems) {
        filters.clear();
        if (filterItems != null) {
            filters.addAll(filterItems);
        }
        regroup();
    }

    private void regroup() {
        roomNames.clear();
        rates.clear();
        // Because the lists are cleared first, a null model or a null room list leaves the section
        // with no rows.
        if (data == null || data.getRoomList() == null) {
            return;
        }
        for (HotelRoomDetailItemModel rate : data.getRoomList()) {
            // A rate must carry every filter in force, and with no filters every rate passes; e.g.
            // filters A and B keep a rate with A, B and C, drop a rate with only A, and drop any
            // rate without a filter list.
            if (!filters.isEmpty() && (rate.getFilterList() == null || !rate.getFilterList().containsAll(filters))) {
                continue;
            }
            // A rate with no base name is grouped under the empty name.
            String name = rate.getBaseName() == null ? "" : rate.getBaseName();
            if (!rates.containsKey(name)) {
                roomNames.add(name);
                rates.put(name, new ArrayList<HotelRoomDetailItemModel>());
            }
            rates.get(name).add(rate);
        }
    }

    /** Opens the room type's rates in the list. */
    private void expand(int position) {
        // The offset is -1 while this section is not in the parent, and then nothing opens;
        // otherwise a section starting at 2 opens group 2 + position.
        if (listView != null && parentAdapter != null && parentAdapter.getGroupOffset(this) >= 0) {
            listView.expandGroup(parentAdapter.getGroupOffset(this) + position);
        }
    }

    @Override
    public int getCount() {
        return roomNames.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_room;
    }

    @Override
    void bindView(final int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        String name = roomNames.get(position);
        // -1 stands for no price yet; the first rate sets it and each cheaper rate lowers it, so
        // rates of 300, 260 and 280 give 260 as the lowest.
        double lowest = -1;
        for (HotelRoomDetailItemModel rate : rates.get(name)) {
            if (lowest < 0 || rate.getRoomPrice() < lowest) {
                lowest = rate.getRoomPrice();
            }
        }
        ((TextView) holder.findView(convertView, R.id.hotel_detail_room_name)).setText(name);
        ((TextView) holder.findView(convertView, R.id.hotel_detail_room_price)).setText("¥" + PubFun.subZeroAndDot(lowest) + "起");
        // Only the price text opens the rates; position is final so that the click opens this
        // row's own group.
        holder.findView(convertView, R.id.hotel_detail_room_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand(position);
            }
        });
    }

    @Override
    public int getChildCount(int position) {
        // Counts the rates of this room type that passed the filters.
        return rates.get(roomNames.get(position)).size();
    }

    @Override
    public View getChildView(int position, int childPosition, View convertView, ViewGroup parent) {
        // Rate rows are told apart from other recycled views by the id of their root; any other
        // view is replaced by a freshly inflated rate layout.
        if (convertView == null || convertView.getId() != R.id.hotel_detail_rate_layout) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_detail_rate, parent, false);
        }
        HotelRoomDetailItemModel rate = rates.get(roomNames.get(position)).get(childPosition);
        StringBuilder facts = new StringBuilder();
        if (rate.getRoomBasicList() != null) {
            for (HotelRoomBasicItemModel item : rate.getRoomBasicList()) {
                if (!TextUtils.isEmpty(item.getItemValue())) {
                    facts.append(facts.length() > 0 ? " " : "").append(item.getItemValue());
                }
            }
        }
        ((TextView) convertView.findViewById(R.id.hotel_detail_rate_name)).setText(
                TextUtils.isEmpty(rate.getRoomName()) ? rate.getBaseName() : rate.getRoomName());
        ((TextView) convertView.findViewById(R.id.hotel_detail_rate_facts)).setText(facts);
        ((TextView) convertView.findViewById(R.id.hotel_detail_rate_price)).setText("¥" + PubFun.subZeroAndDot(rate.getRoomPrice()));
        TextView book = (TextView) convertView.findViewById(R.id.hotel_detail_rate_book);
        // A pay type of 1 shows 预订 and any other value shows 到店付.
        book.setText(rate.getPayType() == 1 ? "预订" : "到店付");
        // The rate is stored in the tag, so the shared room click listener can tell which rate was
        // booked.
        book.setTag(rate);
        book.setOnClickListener(onRoomClickListener);
        return convertView;
    }
}
