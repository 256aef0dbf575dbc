package com.app.flight.main.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.db.TrainDBUtil;
import com.app.base.model.FlightAirportModel;
import com.app.base.model.flight.FlightSearchHistoryModel;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of recent flight searches under the home card's search button, newest first, read from
 * the business database. A tap on one hands it to the listener; a new search is saved through
 * FlightSearchHistoryHelper and shows after notifyHistoryChanged.
 */
public class FlightHomeSearchHistoryHelper {

    public interface OnHistoryItemClickListener {
        void onHistoryClick(FlightSearchHistoryModel model);
    }

    private final RecyclerView historyView;
    private final OnHistoryItemClickListener listener;
    private final List<FlightSearchHistoryModel> histories = new ArrayList<>();
    private final HistoryAdapter adapter = new HistoryAdapter();

    public FlightHomeSearchHistoryHelper(View rootView, Context context, OnHistoryItemClickListener listener) {
        this.listener = listener;
        this.historyView = rootView.findViewById(R.id.recycler_history_view);
        historyView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        historyView.setAdapter(adapter);
        notifyHistoryChanged();
    }

    /** Saves a search; searches with a city the database does not know are left out. */
    public void addSearchHistory(FlightAirportModel departCity, FlightAirportModel arriveCity, String departDate,
                                 String returnDate) {
        FlightSearchHistoryHelper.saveSearchHistory(departCity, arriveCity, departDate, returnDate);
    }

    /** Reads the searches again and shows the row when there is one. */
    public void notifyHistoryChanged() {
        histories.clear();
        histories.addAll(TrainDBUtil.getInstance().getSearchHisList2());
        adapter.notifyDataSetChanged();
        showHistoryView();
    }

    public void showHistoryView() {
        historyView.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(0xFF666666);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FlightSearchHistoryModel model = histories.get(position);
            // A round trip reads "上海⇌北京", a one-way search "上海-北京".
            String link = TextUtils.isEmpty(model.getReturnDate()) ? "-" : "⇌";
            ((TextView) holder.itemView).setText(model.getDepartCityName() + link + model.getArriveCityName());
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryClick(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return histories.size();
        }
    }
}
