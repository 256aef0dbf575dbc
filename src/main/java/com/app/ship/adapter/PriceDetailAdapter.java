/*
 * Lists the price items of a ship order. Each row shows the item's statement and a text made of a
 * currency sign, the unit price and the count. The list can be replaced with setPriceDetails or
 * emptied with clear, and each of them triggers a redraw. Rows are recycled through a
 * PriceViewHolder kept in the view tag.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.main.R;
import com.app.ship.model.apiShipInfo.ShipOrderDetailInfo;
import com.app.ship.ui.PriceUtil;

import java.util.ArrayList;

public class PriceDetailAdapter extends BaseAdapter {
    private ArrayList<ShipOrderDetailInfo.PriceDetail> priceDetails = new ArrayList<ShipOrderDetailInfo.PriceDetail>();
    private LayoutInflater inflater;

    /**
     * The given list is kept, not copied, so clear empties the caller's list as well.
     */
    public PriceDetailAdapter(Context context, ArrayList<ShipOrderDetailInfo.PriceDetail> details) {
        inflater = LayoutInflater.from(context);
        priceDetails = details;
    }

    public void clear() {
        priceDetails.clear();
        notifyDataSetChanged();
    }

    public ShipOrderDetailInfo.PriceDetail getPriceDetail(int position) {
        return priceDetails.get(position);
    }

    /**
     * Replaces the reference, so later changes to the given list show on the next redraw.
     */
    public void setPriceDetails(ArrayList<ShipOrderDetailInfo.PriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return priceDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return getPriceDetail(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PriceViewHolder holder = null;
        if (view == null) {
            holder = new PriceViewHolder();
            view = inflater.inflate(R.layout.item_ship_order_detail_price, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_item_name);
            holder.priceView = (TextView) view.findViewById(R.id.tv_item_price);
            view.setTag(holder);
        } else {
            holder = (PriceViewHolder) view.getTag();
        }

        // Read directly from the list, so the position must be within 0 to getCount() - 1.
        ShipOrderDetailInfo.PriceDetail detail = priceDetails.get(i);
        holder.nameView.setText(detail.statement);
        // Unit price followed by the quantity
        String price = "¥" + String.valueOf(PriceUtil.parsePrice(detail.subtotal) / detail.count) + " x " + detail.count;

        holder.priceView.setText(price);
        return view;
    }

    /**
     * The adapter can read and write these private fields because the holder is nested inside it.
     */
    public static class PriceViewHolder {
        private TextView nameView, priceView;

        PriceViewHolder() {}
    }
}
