/*
 * Backs the hotel list page with two kinds of row: hotel rows from list_item_hotel_result and a
 * single error text row. The error row shows only while loadError is set and no hotels are held,
 * so a later page that fails leaves the hotels already loaded in place. setHotelList clears the
 * error flag and then replaces or appends, showLoadError sets the flag, and both refresh the list.
 * getItem goes through getHotel, which gives null for the error row.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.utils.ImageLoader;
import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelModel;
import com.zt.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotels of the list page: logo, name, star, score and comments, zone and price. A first page
 * replaces the hotels, a later one is added under them. After a failed load with no hotels the
 * list shows one row saying so.
 */
public class HotelResultAdapter extends BaseAdapter {

    /**
     * Separate view types keep hotel rows and the error row from being given each other's recycled
     * views.
     */
    private static final int TYPE_HOTEL = 0;
    private static final int TYPE_ERROR = 1;

    private final Context context;
    private final List<HotelModel> hotelList = new ArrayList<>();
    private boolean loadError;

    public HotelResultAdapter(Context context) {
        this.context = context;
    }

    public void setHotelList(List<HotelModel> hotels, boolean isFirstPage) {
        // Any call clears the error, even with an empty or null page, so an empty first page shows
        // no rows at all.
        loadError = false;
        if (isFirstPage) {
            hotelList.clear();
        }
        if (hotels != null) {
            hotelList.addAll(hotels);
        }
        notifyDataSetChanged();
    }

    public List<HotelModel> getHotelList() {
        return hotelList;
    }

    /** The hotel of the row, or null for the error row. */
    public HotelModel getHotel(int position) {
        // The bounds check keeps the error row's position 0, or any stale position, from throwing.
        return position >= 0 && position < hotelList.size() ? hotelList.get(position) : null;
    }

    public void showLoadError() {
        loadError = true;
        notifyDataSetChanged();
    }

    private boolean showsError() {
        // E.g. if a second page fails with 20 hotels held, the flag is set but the 20 hotel rows
        // stay.
        return loadError && hotelList.isEmpty();
    }

    @Override
    public int getCount() {
        return showsError() ? 1 : hotelList.size();
    }

    @Override
    public Object getItem(int position) {
        return getHotel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at any moment, because the error row never sits beside hotel
        // rows.
        return showsError() ? TYPE_ERROR : TYPE_HOTEL;
    }

    @Override
    public boolean isEnabled(int position) {
        // The error row cannot be clicked.
        return !showsError();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showsError()) {
            // Reuses only a TextView, which is the kind of view the error row is.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            text.setPadding(padding, padding, padding, padding);
            text.setText("加载失败，请下拉刷新重试");
            return text;
        }
        // The view type keeps a recycled error TextView from reaching this point, so a non-null
        // view here is a hotel layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_hotel_result, parent, false);
        }
        HotelModel hotel = hotelList.get(position);
        ImageLoader.getInstance(context).display((ImageView) convertView.findViewById(R.id.hotel_result_logo),
                hotel.getBigLogo(), R.drawable.bg_hotel_detail_default_image);
        ((TextView) convertView.findViewById(R.id.hotel_result_name)).setText(hotel.getName());
        ((TextView) convertView.findViewById(R.id.hotel_result_star)).setText(hotel.getHotelStarType());
        StringBuilder comment = new StringBuilder();
        // A score that is empty or "0" is left out; e.g. a score of 4.6 with 120 comments gives
        // "4.6分 120条点评", a score of "0" with 120 comments gives "120条点评", and a missing score with
        // no comments gives empty text.
        if (!TextUtils.isEmpty(hotel.getCommonScore()) && !"0".equals(hotel.getCommonScore())) {
            comment.append(hotel.getCommonScore()).append("分");
        }
        if (hotel.getCommentNum() > 0) {
            // The space is added only when a score came first.
            comment.append(comment.length() > 0 ? " " : "").append(hotel.getCommentNum()).append("条点评");
        }
        ((TextView) convertView.findViewById(R.id.hotel_result_comment)).setText(comment);
        ((TextView) convertView.findViewById(R.id.hotel_result_zone)).setText(hotel.getZone());
        ((TextView) convertView.findViewById(R.id.hotel_result_price)).setText(
                hotel.getPriceInfo() == null ? "" : "¥" + PubFun.subZeroAndDot(hotel.getPriceInfo().getSalePrice()));
        return convertView;
    }
}
