/*
 * Lists seat choices from the adapter's own copy of the seats and reports a tapped row's seat and
 * position to an optional listener. setSeats replaces the whole copy and redraws. getView reuses
 * rows and attaches a fresh click handler each time it binds one.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.train6.Seat;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats offered for choosing a place online (the booking page's tailor pop-up): name, price and
 * tickets left; a row tapped goes to the listener with its position.
 */
public class TailorSeatAdapter extends BaseAdapter {

    public interface OnTailorSelectListener {
        void onSelect(Seat seat, int position);
    }

    private final Context context;
    /**
     * setSeats copies the caller's seats into this list, so later changes to the caller's list do
     * not show until setSeats is called again.
     */
    private final List<Seat> seats = new ArrayList<>();
    private OnTailorSelectListener listener;

    public TailorSeatAdapter(Context context) {
        this.context = context;
    }

    public void setOnTailorSelectListener(OnTailorSelectListener listener) {
        this.listener = listener;
    }

    public void setSeats(ArrayList<Seat> seats, String trainCode) {
        // Clearing first makes a second call replace the seats rather than append to them; the
        // given list must not be null, because addAll reads it.
        this.seats.clear();
        this.seats.addAll(seats);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public Seat getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_tailor_seat, parent, false);
        final Seat seat = getItem(position);
        ((TextView) view.findViewById(R.id.txtSeatName)).setText(seat.getName());
        ((TextView) view.findViewById(R.id.txtSeatPrice)).setText("¥" + seat.getPriceStr());
        ((TextView) view.findViewById(R.id.txtSeatAmount)).setText(seat.getAmount() + "张");
        // A new handler is set on each bind, so a recycled row reports the seat and position it
        // shows now, not those of its earlier use; with no listener set, taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(seat, position);
                }
            }
        });
        return view;
    }
}
