/*
 * Shows a train's seats with price, tickets left and a booking button, and can expand at most one
 * row into booking choices read from the config. setTrain copies the seats from the train,
 * expandItem toggles the single expanded position, and each bind rebuilds the choice views of that
 * row. Row and button taps reach the listener as a seat click, and a choice tap as a book click
 * carrying its callback key. The loan title given to setLingdaiInfo appears under bookable seats.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.config.ZTConfig;
import com.app.base.model.train6.Train;
import com.app.base.utils.JsonTools;
import com.zt.base.model.train.BookItemModel;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.model.train6.Seat;
import com.zt.train.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat classes of a train on the booking page: name, price and tickets left, "预订" or "抢票"; a row tapped
 * goes to the listener, and an expanded row shows its seat's booking choices (the config "train_book_items",
 * by ztcode), each handed to the listener by its callback key. The loan note ("lingdai") shows under bookable
 * seats.
 */
public class TrainSeatAdapter extends BaseAdapter {

    public interface SeatListener {
        void onSeatClick(Seat seat, int position, boolean withCheckDetail);

        void onBookClick(String type, Seat seat);
    }

    private final Context context;
    private final SeatListener listener;
    /**
     * When set, bookable seats label their button as a rebooking instead of a booking.
     */
    private final boolean resign;
    private final int queryType;
    private final List<Seat> seats = new ArrayList<>();
    /**
     * Parsed from the config on the first lookup and then kept; if the parse gives null, the next
     * lookup tries again.
     */
    private List<BookItemModel> bookItemModels;
    private JSONObject lingdaiInfo;
    /**
     * The one expanded row, or -1 for none. setTrain leaves this value as it is, and resetState
     * clears it.
     */
    private int expandedPosition = -1;

    public TrainSeatAdapter(Context context, Train train, SeatListener listener, boolean resign, int queryType) {
        this.context = context;
        this.listener = listener;
        this.resign = resign;
        this.queryType = queryType;
        // Fills the seats before any view is requested; a null train or a null seat list leaves
        // the adapter empty.
        setTrain(train);
    }

    public void setTrain(Train train) {
        seats.clear();
        if (train != null && train.getSeats() != null) {
            seats.addAll(train.getSeats());
        }
        notifyDataSetChanged();
    }

    public void setLingdaiInfo(JSONObject lingdaiInfo) {
        this.lingdaiInfo = lingdaiInfo;
        notifyDataSetChanged();
    }

    /** The booking choices of the seat class of this ztcode, or null when the config names none. */
    public BookItemModel getBookItemModel(String ztcode) {
        if (bookItemModels == null) {
            bookItemModels = JsonTools.getBeanList(ZTConfig.getString("train_book_items"), BookItemModel.class);
        }
        if (bookItemModels != null) {
            for (BookItemModel model : bookItemModels) {
                // Returns the first model whose ztcode matches exactly. A model with a null code
                // never matches, and a null argument matches no model.
                if (model.getZtcode() != null && model.getZtcode().equals(ztcode)) {
                    return model;
                }
            }
        }
        return null;
    }

    public void expandItem(int position) {
        // Tapping the expanded row again collapses it. With row 2 expanded, expandItem(2) sets -1,
        // while expandItem(3) moves the expansion to row 3.
        expandedPosition = expandedPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    public void resetState() {
        expandedPosition = -1;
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
                : LayoutInflater.from(context).inflate(R.layout.list_item_train_seat, parent, false);
        final Seat seat = getItem(position);
        ((TextView) view.findViewById(R.id.txtSeatName)).setText(seat.getName());
        ((TextView) view.findViewById(R.id.txtSeatPrice)).setText("¥" + seat.getPriceStr());
        ((TextView) view.findViewById(R.id.txtSeatAmount)).setText(seat.getAmount() > 0 ? seat.getAmount() + "张" : "无票");
        TextView btnBook = (TextView) view.findViewById(R.id.btnSeatBook);
        btnBook.setText(seat.isBookable() ? (resign ? "改签" : "预订") : "抢票");
        TextView txtLingdai = (TextView) view.findViewById(R.id.txtSeatLingdai);
        // optString gives an empty string when the info has no title, so that case and a null info
        // both hide the note.
        String lingdai = lingdaiInfo != null ? lingdaiInfo.optString("title") : "";
        if (seat.isBookable() && !TextUtils.isEmpty(lingdai)) {
            txtLingdai.setVisibility(View.VISIBLE);
            txtLingdai.setText(lingdai);
        } else {
            txtLingdai.setVisibility(View.GONE);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSeatClick(seat, position, false);
            }
        };
        view.setOnClickListener(click);
        // Row and button share one handler, which always reports withCheckDetail as false. The
        // listener is called without a null check, so the constructor must be given one.
        btnBook.setOnClickListener(click);

        LinearLayout layItems = (LinearLayout) view.findViewById(R.id.laySeatBookItems);
        // Cleared on every bind because a recycled row may still hold the choices of another seat.
        layItems.removeAllViews();
        // Only the expanded row looks up its choices. A seat whose ztcode the config lacks, or
        // whose model has no items, shows no choice area even when expanded.
        BookItemModel model = position == expandedPosition ? getBookItemModel(seat.getZtcode()) : null;
        if (model != null && model.getBookItems() != null) {
            for (final SimpleItemModel item : model.getBookItems()) {
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.list_item_train_seat_book, layItems, false);
                itemView.setText(item.getDescribe());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBookClick(item.getButton_callback(), seat);
                    }
                });
                layItems.addView(itemView);
            }
            layItems.setVisibility(View.VISIBLE);
        } else {
            layItems.setVisibility(View.GONE);
        }
        return view;
    }
}
