/*
 * Shows one flight segment as a row in a multi-select list whose selection lives in a caller-owned
 * HashMap. bind marks the check icon from whether the entry's key is in that map and shows the
 * entry's value as text. A tap flips the icon, adds or removes the key in the shared map, and
 * hands the whole map to OnMonitorFlightSelectListener.onItem. The city name is fixed per holder
 * and shown above the row only when not empty. As elsewhere, ChangeRegistry may take over bind and
 * the click.
 */
package com.zt.base.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.adapter.OnMonitorFlightSelectListener;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.StringUtil;
import com.zt.main.R;

import hotfix.patch.runtime.ChangeRegistry;

import java.util.HashMap;
import java.util.Map;

public class FlightSelectUnderConditionViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView cityNameView;
    private IcoView checkBox;
    private TextView textView;
    private View rootView;
    private OnMonitorFlightSelectListener listener;
    /**
     * Set once at construction, so every bind of this holder shows the same city.
     */
    private String cityName;

    public FlightSelectUnderConditionViewHolder(View itemView, Context context, OnMonitorFlightSelectListener listener, String cityName) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.rootView = itemView;
        this.cityName = cityName;
        cityNameView = (TextView) itemView.findViewById(R.id.city_name);
        checkBox = (IcoView) itemView.findViewById(R.id.img_select);
        textView = (TextView) itemView.findViewById(R.id.flight_segment);
    }

    /**
     * selectedItems is shared across rows and changed in place by the click handler; item key
     * identifies the segment and its value is the display text.
     */
    public void bind(final Map.Entry<String, String> item, final HashMap<String, String> selectedItems) {
        if (ChangeRegistry.getInterface("", 1) != null) {
            ChangeRegistry.getInterface("", 1).accessFunc(1, new Object[]{item, selectedItems}, this);
            return;
        }

        if (StringUtil.strIsNotEmpty(cityName)) {
            cityNameView.setVisibility(View.VISIBLE);
            cityNameView.setText("" + cityName + "");
        } else {
            cityNameView.setVisibility(View.GONE);
        }
        // Checked exactly when the key is already selected.
        if (selectedItems.keySet().contains(item.getKey())) {
            checkBox.setSelect(true);
        } else {
            checkBox.setSelect(false);
        }

        textView.setText(item.getValue());

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChangeRegistry.getInterface("", 1) != null) {
                    ChangeRegistry.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // The icon and the map are flipped separately: the icon from its own state and the
                // map from key membership, so both change on each tap.
                if (checkBox.isSelect()) {
                    checkBox.setSelect(false);
                } else {
                    checkBox.setSelect(true);
                }
                if (selectedItems.keySet().contains(item.getKey())) {
                    selectedItems.remove(item.getKey());
                } else {
                    selectedItems.put(item.getKey(), item.getValue());
                }
                if (listener != null) {
                    // The listener gets the same map instance that this row has just changed.
                    listener.onItem(selectedItems);
                }
            }
        });


    }
}
