/*
 * Feeds a list of pay types to a list view. Each row is inflated once and then reused, showing the
 * type's name and its description, which appears only when it is non-empty. A null list counts as
 * empty, but item lookups index the list directly.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.model.T6PayTypeModel;
import com.zt.train.R;

import java.util.ArrayList;

/** The ways to pay a train order, a row each with its name and description. */
public class PayTypeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<T6PayTypeModel> payTypes;

    public PayTypeAdapter(Context context, ArrayList<T6PayTypeModel> payTypes) {
        this.context = context;
        this.payTypes = payTypes;
    }

    public T6PayTypeModel getPayTypeModel(int position) {
        return payTypes.get(position);
    }

    public T6PayTypeModel getPayType(int position) {
        return getPayTypeModel(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks getView for no position.
        return payTypes == null ? 0 : payTypes.size();
    }

    @Override
    public T6PayTypeModel getItem(int position) {
        return getPayTypeModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when no recycled row is given; a reused row keeps its old texts until
            // they are set again below.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_t6_pay_type, parent, false);
        }
        T6PayTypeModel payType = payTypes.get(position);
        ((TextView) view.findViewById(R.id.txtPayTypeName)).setText(payType.getPayTypeName());
        TextView desc = (TextView) view.findViewById(R.id.txtPayTypeDesc);
        desc.setText(payType.getPayTypeDesc());
        // A null or empty description hides its view. Visibility is set on every bind, because a
        // recycled row that once showed a description would otherwise keep showing it.
        desc.setVisibility(TextUtils.isEmpty(payType.getPayTypeDesc()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
