/*
 * Lists the request groups given at construction: one vertical row for each group, holding its
 * title and a horizontal radio group of its options, all built fresh on every getView.
 * setSelectedItems takes, for each group, the first of its options found in the given items. A tap
 * runs select, which swaps the group's old choice for the tapped option. getSelectedItems returns
 * the live list, so callers read the current choices straight from it.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The single-choice special requests: a row a group with its options, one of which is chosen.
 * The chosen items are those of the selection that belong to these groups, one a group.
 */
public class HotelRequirementAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotelInputRequirementModel> models = new ArrayList<>();
    private final List<HotelInputRequirementItemModel> selectedItems = new ArrayList<>();

    public HotelRequirementAdapter(Context context, List<HotelInputRequirementModel> models) {
        this.context = context;
        // A null list gives no rows.
        if (models != null) {
            this.models.addAll(models);
        }
    }

    /** Takes, of the given items, those that are options of these groups. */
    public void setSelectedItems(List<HotelInputRequirementItemModel> items) {
        selectedItems.clear();
        if (items != null) {
            // Goes group by group, so the result follows group order rather than the order of the
            // given items; if the items hold two options of one group, only the one listed first
            // in that group is kept.
            for (HotelInputRequirementModel model : models) {
                for (HotelInputRequirementItemModel option : model.getSpecialList()) {
                    if (items.contains(option)) {
                        selectedItems.add(option);
                        // The break keeps a single choice per group.
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<HotelInputRequirementItemModel> getSelectedItems() {
        return selectedItems;
    }

    private void select(HotelInputRequirementModel model, HotelInputRequirementItemModel option) {
        // Removing every option of this group first leaves one choice for it, while the choices of
        // other groups stay.
        selectedItems.removeAll(model.getSpecialList());
        selectedItems.add(option);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is built new each time and the recycled view is not used, so every check is read
        // from selectedItems again.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.px_20);
        row.setPadding(padding, padding, padding, padding);
        final HotelInputRequirementModel model = models.get(position);
        TextView title = new TextView(context);
        title.setText(model.getTitle());
        row.addView(title);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        for (final HotelInputRequirementItemModel option : model.getSpecialList()) {
            RadioButton button = new RadioButton(context);
            // Each button gets its own id because a RadioGroup keeps track of its checked button
            // by id.
            button.setId(View.generateViewId());
            button.setText(option.getContext());
            // Membership is tested with the options' equals.
            button.setChecked(selectedItems.contains(option));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(model, option);
                }
            });
            group.addView(button);
        }
        row.addView(group);
        return row;
    }
}
