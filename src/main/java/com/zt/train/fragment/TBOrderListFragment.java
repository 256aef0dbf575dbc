/*
 * Keeps one in-memory list of orders that the adapter below reads and the load callbacks fill.
 * onCreateView wires the refresh list to that adapter, registers loadOrders as its load listener
 * and then calls startRefresh. Each load asks the order service for one page, then either replaces
 * or appends rows, notifies the adapter and hands the list back through stopRefresh. A row tap
 * starts the detail activity by class name, with the tapped Order as the "Order" extra.
 */
package com.zt.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.BaseFragment;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.train6.Order;
import com.zt.base.refresh.UIListRefreshView;
import com.zt.train.R;
import com.zt.train6.service.OrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's train orders, a page at a time from the order service; a tap opens the order's detail page.
 * A failed load says why and leaves the list as it was.
 */
public class TBOrderListFragment extends BaseFragment {

    /**
     * The single backing list for the adapter; it changes only in onSuccess, where a refresh
     * clears it first and any load may append to it.
     */
    private final List<Order> orders = new ArrayList<>();
    private UIListRefreshView listOrderView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, not a key taken from the order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and all three texts are set again on every call,
            // so no values from an earlier order stay on screen.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tb_order_list, parent, false);
            Order order = orders.get(position);
            ((TextView) view.findViewById(R.id.txtOrderStations)).setText(order.getFrom_name() + " - " + order.getTo_name());
            ((TextView) view.findViewById(R.id.txtOrderDeparture)).setText(order.getDeparture_at());
            ((TextView) view.findViewById(R.id.txtOrderNumber)).setText(order.getSequence_no());
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tb_order_list, container, false);
        listOrderView = (UIListRefreshView) view.findViewById(R.id.listOrder);
        listOrderView.setEmptyMessage("\n你还没有火车票订单哦");
        listOrderView.setAdapter(adapter);
        listOrderView.setOnLoadDataListener(this::loadOrders);
        listOrderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // instanceof is also false for null, so a missing item opens nothing.
                Object item = adapter.getItem(position);
                if (item instanceof Order) {
                    // The activity is named by a string, so renaming or moving that class fails
                    // only when a row is tapped, not when the code is compiled.
                    Intent intent = new Intent().setClassName(v.getContext(), "com.zt.train.activity.OrderDetailActivity");
                    intent.putExtra("Order", (Order) item);
                    startActivity(intent);
                }
            }
        });
        listOrderView.startRefresh();
        return view;
    }

    private void loadOrders(final boolean isRefresh) {
        // The service takes a zero-based page while the list view's page count is one higher: a
        // current page of 1 requests page 0, and 2 requests page 1.
        OrderService.getInstance().getOrderList(listOrderView.getCurrentPage() - 1, new ZTCallbackBase<List<Order>>() {
            @Override
            public void onSuccess(List<Order> page) {
                // A refresh replaces all rows with the new page; a load-more keeps them and
                // appends. A null page adds nothing but still ends the load below.
                if (isRefresh) {
                    orders.clear();
                }
                if (page != null) {
                    orders.addAll(page);
                }
                // The adapter is notified before stopRefresh, so the rows already match the list
                // that is handed over.
                adapter.notifyDataSetChanged();
                listOrderView.stopRefresh(orders);
            }

            @Override
            public void onError(TZError error) {
                // A failed load leaves the rows untouched, but stopRefresh is still called so the
                // loading state ends.
                showToast(error.getMessage());
                listOrderView.stopRefresh(orders);
            }
        });
    }
}
