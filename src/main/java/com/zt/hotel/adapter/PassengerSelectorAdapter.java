/*
 * Backs a multi-choice list of passengers whose selection is kept as names, not as positions or
 * passenger objects. getView draws each passenger as a CheckedTextView, checked when its name is
 * in selectedNames, and a tap runs toggle and then redraws the list. The caller fills in the
 * passengers and the starting names, then reads the picks back with getSelectedNames.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.app.base.model.PassengerModel;
import com.app.base.uc.ToastView;
import com.zt.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's common passengers to pick guests from, by name. A tap picks or drops a name; with a
 * positive limit, a pick beyond it is refused with the limit tip.
 */
public class PassengerSelectorAdapter extends BaseAdapter {

    private final Context context;
    private final List<PassengerModel> passengers = new ArrayList<>();
    /**
     * Matching is by name, so two passengers with the same name are checked and unchecked
     * together. Names that match no passenger still count toward the limit.
     */
    private final List<String> selectedNames = new ArrayList<>();
    /**
     * Zero or less means there is no cap.
     */
    private int limit;
    private String limitTip;

    public PassengerSelectorAdapter(Context context) {
        this.context = context;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    /**
     * Neither this method nor setPassengers calls notifyDataSetChanged, so the rows change at the
     * list's next redraw.
     */
    public void setSelectedNames(List<String> names) {
        selectedNames.clear();
        if (names != null) {
            selectedNames.addAll(names);
        }
    }

    /**
     * Returns the live list, not a copy, so later taps keep changing what the caller holds.
     */
    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public void setPassengers(List<PassengerModel> list) {
        passengers.clear();
        if (list != null) {
            passengers.addAll(list);
        }
    }

    private void toggle(String name) {
        // A name that is already picked is dropped, and dropping is never limited.
        if (selectedNames.remove(name)) {
            return;
        }
        // For example, with limit 2 and two names picked, a third tap shows the tip and adds
        // nothing. With an empty limitTip, the default text shows the limit itself.
        if (limit > 0 && selectedNames.size() >= limit) {
            ToastView.showToast(TextUtils.isEmpty(limitTip) ? "最多选择" + limit + "位入住人" : limitTip, context);
            return;
        }
        selectedNames.add(name);
    }

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Object getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is reused only when the recycled view is a CheckedTextView.
        final CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.px_30);
        row.setPadding(padding, padding, padding, padding);
        TypedValue checkMark = new TypedValue();
        // The check mark comes from the theme's multi-choice indicator, so it matches the platform
        // look.
        context.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, checkMark, true);
        row.setCheckMarkDrawable(checkMark.resourceId);
        final String name = passengers.get(position).getPassengerName();
        row.setText(name);
        row.setChecked(selectedNames.contains(name));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(name);
                // Redraws every row so that each checked state follows selectedNames.
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
