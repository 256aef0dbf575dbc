/*
 * Shows each product with its name, price per unit, a detail link and a checkbox. The checked
 * state is stored on the product model, and each box click sends the listener every selected
 * product, recomputed from those models. The products list is held by reference, so the adapter
 * reads the caller's list.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.app.base.model.flight.AdditionalProductModel;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

/** The extra products of a booking, each with its price and a box to take it; the listener hears the chosen ones. */
public class InsuranceAdapter extends BaseAdapter {

    public interface OnProductListener {
        void onSelectionChanged(List<AdditionalProductModel> result);

        void onDetailClicked(AdditionalProductModel model);
    }

    private final Context context;
    private final List<AdditionalProductModel> products;
    private final int layoutId;
    private final OnProductListener listener;

    public InsuranceAdapter(Context context, List<AdditionalProductModel> products, int layoutId, OnProductListener listener) {
        this.context = context;
        this.products = products;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, so every view below is set again for the current
        // product.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        final AdditionalProductModel product = products.get(position);
        AppViewUtil.setText(view, R.id.txt_insurance_name, product.getProductName());
        AppViewUtil.setText(view, R.id.txt_insurance_price, "¥" + PubFun.subZeroAndDot(product.getPrice()) + "/份");
        AppViewUtil.setClickListener(view, R.id.txt_insurance_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClicked(product);
                }
            }
        });
        CheckBox box = (CheckBox) view.findViewById(R.id.cb_insurance);
        // Any checked-change listener is removed first, so setting the recycled box's state does
        // not fire it.
        box.setOnCheckedChangeListener(null);
        box.setChecked(product.isSelected());
        // A click listener reacts only to the user's taps, not to the setChecked call above, so
        // only taps change the model.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so its checked state is the new
                // choice.
                product.setSelected(((CheckBox) v).isChecked());
                if (listener != null) {
                    listener.onSelectionChanged(getSelected());
                }
            }
        });
        return view;
    }

    /**
     * Built again from the products on each call, in list order; it is empty when nothing is
     * checked.
     */
    private List<AdditionalProductModel> getSelected() {
        List<AdditionalProductModel> selected = new ArrayList<>();
        for (AdditionalProductModel product : products) {
            if (product.isSelected()) {
                selected.add(product);
            }
        }
        return selected;
    }
}
