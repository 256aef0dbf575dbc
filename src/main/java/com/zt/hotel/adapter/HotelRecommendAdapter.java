/*
 * A section of the detail list with one row for each recommended hotel, held as its own copy of
 * the list it is given. Each row shows the hotel's name and price, shows the section title only on
 * the first row, and opens that hotel through the detail activity when tapped.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.app.hotel.model.HotelModel;
import com.zt.hotel.R;
import com.zt.hotel.activity.HotelDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** Other hotels like this one at the foot of the detail list; a tap opens the hotel. */
public class HotelRecommendAdapter extends HotelBaseAdapter<List<HotelModel>> {

    public HotelRecommendAdapter(Context context) {
        super(context);
    }

    public void setHotelList(List<HotelModel> hotelList) {
        // The copy keeps later changes to the caller's list from altering the rows the list has
        // counted.
        setData(hotelList == null ? null : new ArrayList<>(hotelList));
    }

    @Override
    public int getCount() {
        // Replaces the base count of one, so each hotel gets its own group; null data gives no
        // rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_recommend;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        final HotelModel hotel = data.get(position);
        // Only the first row shows the title, so the hotels read as one block under one heading.
        holder.findView(convertView, R.id.hotel_detail_recommend_title).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(convertView, R.id.hotel_detail_recommend_name)).setText(hotel.getName());
        ((TextView) holder.findView(convertView, R.id.hotel_detail_recommend_price)).setText(
                hotel.getPriceInfo() == null ? "" : "¥" + PubFun.subZeroAndDot(hotel.getPriceInfo().getSalePrice()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a HotelDetailActivity context can open the hotel; in any other context a
                // tap does nothing.
                if (context instanceof HotelDetailActivity) {
                    ((HotelDetailActivity) context).openHotelDetail(hotel);
                }
            }
        });
    }
}
