/*
 * Shows a list of pay types as rows of logo and name. getView inflates a row only when the list
 * has no view to recycle, caching its child views in a holder kept as the row's tag. Every later
 * bind just refills those cached views from the item at the position.
 */
package com.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.model.CommonPayType;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay types of BasePayActivity's bottom pop-up: one row per type, with its logo and name.
 */
public class PayListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<CommonPayType> payTypes;

    private static class ViewHolder {
        ImageView logo;
        TextView payName;
        TextView extras;
    }

    public PayListAdapter(Context context, List<CommonPayType> payTypes) {
        this.inflater = LayoutInflater.from(context);
        // A null list shows no rows.
        this.payTypes = payTypes != null ? payTypes : new ArrayList<CommonPayType>();
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    /** The typed item at the position. */
    @Override
    public CommonPayType getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the list before it
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated without attaching to the parent, since the list adds it; a
        // recycled row already carries its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_train_pay, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.ivPayLogo);
            holder.payName = convertView.findViewById(R.id.txtPayType);
            holder.extras = convertView.findViewById(R.id.txtPayExtras);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonPayType payType = getItem(position);
        // The extras text is hidden on every bind, so no row ever shows it.
        holder.extras.setVisibility(View.GONE);
        if (StringUtil.strIsNotEmpty(payType.getIcon())) {
            AppViewUtil.displayImage(holder.logo, payType.getIcon());
        } else {
            // Clearing the image stops a recycled row from keeping the previous pay type's logo.
            holder.logo.setImageDrawable(null);
        }
        holder.payName.setText(payType.getName());
        return convertView;
    }
}
