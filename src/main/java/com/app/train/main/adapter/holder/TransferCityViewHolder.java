/*
 * Shows one transfer city in a ZTBaseViewHolder row. The constructor passes the layout to the base
 * class, then finds the name view in itemView. updateData is called for each position with that
 * row's data.
 */
package com.app.train.main.adapter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.adapter.viewholder.ZTBaseViewHolder;
import com.app.base.model.tranfer.TransferCityModel;
import com.app.main.R;

/**
 * A row of the transfer city list: the city's name, marked while the city is selected.
 */
public class TransferCityViewHolder extends ZTBaseViewHolder {
    private final TextView tvCityName;

    public TransferCityViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
        tvCityName = itemView.findViewById(R.id.tvCityName);
    }

    @Override
    public void updateData(int position, Object data) {
        // Data of any other type leaves the row as it was last bound.
        if (!(data instanceof TransferCityModel)) {
            return;
        }
        TransferCityModel city = (TransferCityModel) data;
        tvCityName.setText(city.getName());
        // The selected state and the text color are set on every bind, so a recycled row does not
        // keep another city's marking.
        tvCityName.setSelected(city.isSelected());
        tvCityName.setTextColor(context.getResources().getColor(city.isSelected() ? R.color.main_color : R.color.gray_3));
    }
}
