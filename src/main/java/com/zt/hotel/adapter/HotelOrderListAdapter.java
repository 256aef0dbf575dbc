/*
 * Shows the orders in a plain list, one list_item_hotel_order row for each order held in
 * orderList. setData either replaces the orders or appends a page, clearData empties them, and
 * both refresh the list. getOrderList hands out the live list itself, so changes made through it
 * show only after the next notify.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelOrderListModel;
import com.zt.hotel.R;

import java.util.ArrayList;
import java.util.List;

/** The user's hotel orders: hotel, room, stay, price and state. */
public class HotelOrderListAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotelOrderListModel> orderList = new ArrayList<>();

    public HotelOrderListAdapter(Context context) {
        this.context = context;
    }

    /** A refresh replaces the orders, another page is added under them. */
    public void setData(boolean isRefresh, List<HotelOrderListModel> orders) {
        // E.g. with ten orders held and a page of ten arriving, isRefresh true ends with ten
        // orders and false with twenty.
        if (isRefresh) {
            orderList.clear();
        }
        // A null page adds nothing, so a refresh with null leaves the list empty.
        if (orders != null) {
            orderList.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        orderList.clear();
        notifyDataSetChanged();
    }

    public List<HotelOrderListModel> getOrderList() {
        return orderList;
    }

    public HotelOrderListModel getOrder(int position) {
        return orderList.get(position);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every row uses the same layout, so any recycled view can be bound again; its views
            // are looked up by id on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_hotel_order, parent, false);
        }
        // The date line joins check-in and check-out as month and day, then adds the room count
        // followed by 间.
        HotelOrderListModel order = orderList.get(position);
        ((TextView) convertView.findViewById(R.id.hotel_order_item_name)).setText(order.getHotelName());
        ((TextView) convertView.findViewById(R.id.hotel_order_item_state)).setText(order.getOrderStateDesc());
        ((TextView) convertView.findViewById(R.id.hotel_order_item_room)).setText(order.getRoomName());
        ((TextView) convertView.findViewById(R.id.hotel_order_item_date)).setText(
                DateUtil.formatDate(order.getCheckInDate(), "MM月dd日") + " - " + DateUtil.formatDate(order.getCheckOutDate(), "MM月dd日")
                        + "  " + order.getCheckNum() + "间");
        ((TextView) convertView.findViewById(R.id.hotel_order_item_price)).setText("¥" + PubFun.subZeroAndDot(order.getOrderPrice()));
        return convertView;
    }
}
