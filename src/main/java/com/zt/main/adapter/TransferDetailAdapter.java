/*
 * Adapter that turns each leg of a TransferModel into a row, reading the plan's lines list on
 * every call rather than copying it. Each row's two buttons pass the leg, its position and an
 * action string to the base adapter's onItemClick.
 */
package com.zt.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.model.tranfer.TransferModel;
import com.zt.base.adapter.ZTBaseAdapter;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.main.R;

/**
 * The legs of a transfer plan, one row each: number, stations, times, the transfer to the next leg and
 * the bound order. The row's book button reports TO_TRAIN_ORDER / TO_FLIGHT_ORDER, or BOOK_REPAIR_REQ
 * (with the leg's index) when the leg failed to load; its change button BOOK_CHANGE_TRAIN /
 * BOOK_CHANGE_FLIGHT.
 */
public class TransferDetailAdapter extends ZTBaseAdapter {

    private final TransferModel data;

    public TransferDetailAdapter(Context context, TransferModel data) {
        super(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null lines list counts as zero rows; getItem and getView do not check for null
        // themselves.
        return data.getLines() == null ? 0 : data.getLines().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getLines().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are rebound in full: every text, visibility and click listener below is
        // set on each call, so nothing from an earlier leg stays.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_transfer_detail, parent, false);
        final TrafficModel model = data.getLines().get(position);
        ((TextView) view.findViewById(R.id.txtLegCode)).setText((model.isTrain() ? "火车 " : "航班 ") + model.getCode());
        ((TextView) view.findViewById(R.id.txtLegStations)).setText(model.getDepartureName() + " - " + model.getArrivalName());
        ((TextView) view.findViewById(R.id.txtLegTimes)).setText(model.getDepartureTime() + " - " + model.getArrivalTime());

        TextView transferView = view.findViewById(R.id.txtLegTransfer);
        // Only legs before the last show a transfer line: with three legs, positions 0 and 1 show
        // it and position 2 hides it.
        if (position < getCount() - 1) {
            transferView.setVisibility(View.VISIBLE);
            transferView.setText((model.isInStationTransfer() ? "同站换乘 " : "换乘 ") + model.getNextTransferStationName()
                    + " " + model.getTransferMinutes() + "分钟");
        } else {
            transferView.setVisibility(View.GONE);
        }

        TextView orderView = view.findViewById(R.id.txtLegOrder);
        if (model.getOrderNo() != null && !model.getOrderNo().isEmpty()) {
            orderView.setVisibility(View.VISIBLE);
            // A paid order shows the fixed paid label; otherwise the status description, and when
            // that is null only the order number is shown.
            String state = model.isOrderPaySuccess() ? "已支付" : model.getOrderStatusDesc();
            orderView.setText("订单 " + model.getOrderNo() + (state == null ? "" : " " + state));
        } else {
            orderView.setVisibility(View.GONE);
        }

        TextView bookView = view.findViewById(R.id.txtLegBook);
        // Seat status 2 is what the transfer presenters set when loading a leg fails, so the
        // button offers to fetch the leg again instead of booking.
        bookView.setText(model.getSeatStatus() == 2 ? "重新获取" : "预订");
        bookView.setOnClickListener(v -> {
            // The status is read again at tap time, so a reload that changes it is honoured
            // without rebuilding the row.
            if (model.getSeatStatus() == 2) {
                onItemClick(v, position, model, "BOOK_REPAIR_REQ");
            } else {
                onItemClick(v, position, model, model.isTrain() ? "TO_TRAIN_ORDER" : "TO_FLIGHT_ORDER");
            }
        });
        // The change button has no seat-status check and reports the change action for the leg's
        // kind.
        view.findViewById(R.id.txtLegChange).setOnClickListener(v ->
                onItemClick(v, position, model, model.isTrain() ? "BOOK_CHANGE_TRAIN" : "BOOK_CHANGE_FLIGHT"));
        return view;
    }
}
