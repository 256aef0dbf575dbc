package com.app.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hotel.filter.HotelCommonFilterItem;
import com.app.hotel.model.HotelDestinationListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The destinations suggested for the typed text on the city page. Each row shows the
 * destination (the typed text marked) and, under it, its places; tapping either reports the
 * destination with the place (or none).
 */
public class HotelDestinationAdapter extends BaseAdapter {

    public interface OnDestinationClickListener {
        void onDestinationClick(HotelDestinationListModel model, HotelCommonFilterItem item);
    }

    private final Context context;
    private final List<HotelDestinationListModel> destinations = new ArrayList<>();
    private String keyWord = "";
    private OnDestinationClickListener onItemClickListener;

    public HotelDestinationAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnDestinationClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The text being typed, marked in the rows. */
    public void filterDestinations(String keyWord) {
        this.keyWord = keyWord != null ? keyWord : "";
        notifyDataSetChanged();
    }

    public void clearDestinations() {
        destinations.clear();
        notifyDataSetChanged();
    }

    public void setDestinationList(List<HotelDestinationListModel> list) {
        destinations.clear();
        if (list != null) {
            destinations.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return destinations.size();
    }

    @Override
    public HotelDestinationListModel getItem(int position) {
        return destinations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HotelDestinationListModel model = destinations.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp(15), dp(10), dp(15), dp(10));
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#222222"));
        title.setText(marked(displayText(model)));
        title.setOnClickListener(v -> report(model, null));
        row.addView(title);
        if (model.getCityPoiInfos() != null) {
            for (final HotelCommonFilterItem poi : model.getCityPoiInfos()) {
                TextView line = new TextView(context);
                line.setTextColor(Color.parseColor("#666666"));
                line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                line.setPadding(dp(12), dp(6), 0, 0);
                line.setText(poi.data != null ? poi.data.title : "");
                line.setOnClickListener(v -> report(model, poi));
                row.addView(line);
            }
        }
        return row;
    }

    private void report(HotelDestinationListModel model, HotelCommonFilterItem item) {
        if (onItemClickListener != null) {
            onItemClickListener.onDestinationClick(model, item);
        }
    }

    private static String displayText(HotelDestinationListModel model) {
        if (model.getRegion() != null && !TextUtils.isEmpty(model.getRegion().getDisplayText())) {
            return model.getRegion().getDisplayText();
        }
        if (model.getKeyWordAttribute() != null && !TextUtils.isEmpty(model.getKeyWordAttribute().getKeyWord())) {
            return model.getKeyWordAttribute().getKeyWord();
        }
        return model.getRegion() != null ? model.getRegion().getCityName() : "";
    }

    private CharSequence marked(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return text;
        }
        int start = text.indexOf(keyWord);
        if (start < 0) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1E90FF")), start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
