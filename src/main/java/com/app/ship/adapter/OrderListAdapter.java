/*
 * Feeds a list with ship order rows. setOrders copies the order items into the adapter's own list
 * and triggers a redraw. getView then binds each item into a recycled row through an
 * OrderViewHolder kept in the row's tag. Each row shows the two city names, a departure line built
 * in a shared StringBuilder, the price and the status name. It also shows one button per named
 * operation, and the operations container is hidden when the order has no operations.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.ship.model.apiOrderList.APIOrderList;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once and never replaced, only cleared and refilled, so it is never null and no
     * caller's list is held.
     */
    private ArrayList<APIOrderList.OrderItem> orders = new ArrayList<APIOrderList.OrderItem>();

    public OrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null argument is treated as an empty list, which removes every row. Items are copied, so
     * later changes to the caller's list do not show until this is called again.
     */
    public void setOrders(ArrayList<APIOrderList.OrderItem> orders) {
        if (orders == null) {
            orders = new ArrayList<APIOrderList.OrderItem>();
        }
        this.orders.clear();
        this.orders.addAll(orders);

        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public APIOrderList.OrderItem getOrder(int position) {

        return orders.get(position);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return getOrder(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not follow an item if the list is reordered.
        return i;
    }

    /**
     * Shared by all getView calls so no new builder is made per row. It is not synchronized, so
     * getView calls must not overlap, and it must be emptied before each use.
     */
    private StringBuilder dateInfoBuilder = new StringBuilder();

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderViewHolder holder = null;
        APIOrderList.OrderItem order = getOrder(i);

        // A null view means there is no row to recycle. A new row is inflated and its child views
        // are looked up once and kept in the tag. Otherwise the holder stored in the tag is read
        // back.
        if (view == null) {
            view = inflater.inflate(R.layout.ship_order_list_item, null);
            holder = new OrderViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.order_item_con);
            holder.fromCityView = (TextView) view.findViewById(R.id.from_city);
            holder.toCityView = (TextView) view.findViewById(R.id.to_city);
            holder.fromInfoView = (TextView) view.findViewById(R.id.from_info);
            holder.priceView = (TextView) view.findViewById(R.id.price_tv);
            holder.statusView = (TextView) view.findViewById(R.id.status_tv);
            holder.operateContainer = (LinearLayout) view.findViewById(R.id.operate_container);

            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }

        holder.fromCityView.setText(order.from_city_name);
        holder.toCityView.setText(order.to_city_name);

        // Clears the previous row's text. The line is then date, time and station name separated
        // by single spaces, followed by a space and a fixed suffix.
        if (dateInfoBuilder.length() > 0) {
            dateInfoBuilder.delete(0, dateInfoBuilder.length());
        }
        dateInfoBuilder.append(order.from_date).append(" ").append(order.from_time).append(" ")
                .append(order.from_station_name).append(" 出发");

        holder.fromInfoView.setText(dateInfoBuilder.toString());
        holder.priceView.setText(order.price);
        holder.statusView.setText(order.status_name);

        // order_operate is read without a null check, so it must be non-null for every order.
        if (order.order_operate.size() > 0) {
            holder.operateContainer.setVisibility(View.VISIBLE);
            holder.operateContainer.removeAllViews();
            // A recycled row's old buttons were just removed, so the container gets only this
            // order's operation buttons.
            for (APIOrderList.OrderOperate operate : order.order_operate) {
                // Operations with an empty name get no button. If every name is empty, the
                // container stays visible but empty.
                if (StringUtil.strIsEmpty(operate.name)) {
                    continue;
                }

                // Inflated without a parent, so layout attributes on the item layout's root are
                // dropped and addView applies default params.
                View operateView = inflater.inflate(R.layout.item_order_list_operate, null);
                TextView operateTv = (TextView) operateView.findViewById(R.id.operate_tv);
                operateTv.setText(operate.name);
                holder.operateContainer.addView(operateView);
            }

            // These params replace the container's own, making it full width and right-aligned
            // in its parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            holder.operateContainer.setLayoutParams(params);

        } else {
            // Only visibility changes here, so buttons from an order bound earlier stay in the
            // hidden container until it is shown again and cleared.
            holder.operateContainer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds a row's child views in the row's tag, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    public static class OrderViewHolder {
        public TextView fromCityView, toCityView, fromInfoView, priceView, statusView;
        public LinearLayout container, operateContainer;
    }
}
