/*
 * Feeds a ListView with past train number searches. setSearchModels swaps in a new list and
 * refreshes, and the BaseAdapter methods read that list by position. getView builds one padded
 * TextView per row and reuses the recycled view when it is a TextView.
 */
package com.app.train.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.train.train6.model.TrainNumSearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The train numbers searched before: each row the number and, when known, its first and last
 * station.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Context context;
    private List<TrainNumSearchModel> searchModels = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setSearchModels(List<TrainNumSearchModel> searchModels) {
        // A null list becomes an empty one, so getCount and getView never see null. The given list
        // itself is kept, so later changes to it appear after the next refresh.
        this.searchModels = searchModels != null ? searchModels : new ArrayList<>();
        notifyDataSetChanged();
    }

    public TrainNumSearchModel getSearchModel(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return searchModels.get(position);
    }

    @Override
    public int getCount() {
        return searchModels.size();
    }

    @Override
    public Object getItem(int position) {
        return searchModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other view is replaced with a
        // new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels on each call. At density 3 this is 36 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        TrainNumSearchModel model = searchModels.get(position);
        String text = model.getTraincode();
        // Stations are added only when both names are non-empty. For example, G1 with Beijing and
        // Shanghai becomes "G1  Beijing-Shanghai", while a model missing either name shows only
        // "G1".
        if (!TextUtils.isEmpty(model.getStartStationName()) && !TextUtils.isEmpty(model.getEndStationName())) {
            text = text + "  " + model.getStartStationName() + "-" + model.getEndStationName();
        }
        textView.setText(text);
        return textView;
    }
}
