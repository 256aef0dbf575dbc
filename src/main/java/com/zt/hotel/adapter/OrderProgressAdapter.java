/*
 * Lists order state changes in a RecyclerView. setData copies the items into the adapter's own
 * list and asks for a full rebind. onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills that row's three text views from the item at its position.
 */
package com.zt.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelOrderStateChangeInfo;

import java.util.ArrayList;
import java.util.List;

/** The changes of an order's state, one a row: when, what happened and what it means. */
public class OrderProgressAdapter extends RecyclerView.Adapter<OrderProgressAdapter.Holder> {

    /**
     * Never null. A null passed to setData leaves it empty, so getItemCount gives 0.
     */
    private final List<HotelOrderStateChangeInfo.StateItem> items = new ArrayList<>();

    public void setData(List<HotelOrderStateChangeInfo.StateItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The whole list is redrawn, because no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hotel_order_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HotelOrderStateChangeInfo.StateItem item = items.get(position);
        holder.time.setText(item.getTime());
        holder.title.setText(item.getTitle());
        holder.remark.setText(item.getRemark());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three text views once per row view, so rebinding a recycled row does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final TextView remark;

        Holder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.order_progress_item_time);
            title = (TextView) itemView.findViewById(R.id.order_progress_item_title);
            remark = (TextView) itemView.findViewById(R.id.order_progress_item_remark);
        }
    }
}
