/*
 * Wraps the policy strings in a single block. setPolicyList stores a copy through setData,
 * getCount gives one row for a non-empty list and none otherwise, and bindView writes a fixed
 * title and the policies joined by line breaks.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zt.hotel.R;

import java.util.ArrayList;
import java.util.List;

/** The hotel's policies ("酒店政策"), one a line. */
public class HotelSectionAdapter extends HotelBaseAdapter<List<String>> {

    public HotelSectionAdapter(Context context) {
        super(context);
    }

    public void setPolicyList(List<String> policyList) {
        // Copying keeps later changes to the caller's list out of the shown block. Null stays
        // null, which getCount treats as empty.
        setData(policyList == null ? null : new ArrayList<>(policyList));
    }

    @Override
    public int getCount() {
        return data == null || data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hotel_detail_section;
    }

    @Override
    void bindView(int position, int viewType, View convertView, ViewHolder holder, boolean isSameItem) {
        ((TextView) holder.findView(convertView, R.id.hotel_detail_section_title)).setText("酒店政策");
        StringBuilder text = new StringBuilder();
        for (String policy : data) {
            // A separator goes only between entries: ["A", "B", "C"] gives "A\nB\nC", with no
            // leading or trailing break.
            text.append(text.length() > 0 ? "\n" : "").append(policy);
        }
        ((TextView) holder.findView(convertView, R.id.hotel_detail_section_content)).setText(text);
    }
}
