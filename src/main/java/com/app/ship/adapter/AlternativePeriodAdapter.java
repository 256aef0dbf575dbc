/*
 * Backs a list of alternative time periods: each row shows a period's name, its count and its
 * start-end range, and tapping a row edits a selection list that matches periods by name. A period
 * running from 00:00 to 24:00 is exclusive, so picking it wipes every other choice, and picking
 * any other period removes it. Selected rows get a blue-stroke background and show the period's
 * num. Callers fill the rows with setPeriods and read or replace the selection through
 * getSelectedPeriods and setSelectedPeriods.
 */
package com.app.ship.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.main.R;
import com.app.ship.model.apiAlternative.AlternativePeriod;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @Title: AlternativePeriodAdapter
 * @Description: 替补时段
 */
public class AlternativePeriodAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Rows currently shown; the adapter owns this list and only refills it in place, so the
     * reference itself never changes.
     */
    private ArrayList<AlternativePeriod> periods;

    /**
     * Chosen periods in tap order, compared by name; a caller's list can take its place through
     * setSelectedPeriods.
     */
    private ArrayList<AlternativePeriod> selectedPeriods;

    public AlternativePeriodAdapter(Context c) {
        periods = new ArrayList<AlternativePeriod>();
        selectedPeriods = new ArrayList<>();
        context = c;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given periods into the owned list, with null treated as empty so the rows simply
     * clear; the selection is left as it is, so entries for periods no longer shown stay selected.
     */
    public void setPeriods(ArrayList<AlternativePeriod> t) {
        if (t == null) {
            t = new ArrayList<>();
        }
        periods.clear();
        periods.addAll(t);
        notifyDataSetChanged();

    }

    /**
     * Returns the live list, not a copy: later taps add to and remove from the same object the
     * caller holds.
     */
    public ArrayList<AlternativePeriod> getSelectedPeriods() {
        return selectedPeriods;
    }

    public AlternativePeriod getPeriod(int position) {
        return periods.get(position);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return periods.size();
    }

    /*
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return getPeriod(position);
    }

    /**
     * Adopts the caller's list object itself, so later taps change it; a null argument is ignored
     * and the previous selection is kept.
     */
    public void setSelectedPeriods(ArrayList<AlternativePeriod> selectedPeriods) {
        if (selectedPeriods != null) {
            this.selectedPeriods = selectedPeriods;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlternativePeriod period = getPeriod(position);
        ViewHolder2 viewholder = null;
        // Rows are recycled: only a freshly inflated row looks up its child views, and a reused
        // row gets them back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ship_alternative_time_item,
                    null);
            viewholder = new ViewHolder2();
            viewholder.container = (LinearLayout) convertView.findViewById(R.id.alternative_time_item_con);
            viewholder.selectNum = (TextView) convertView.findViewById(R.id.select_num);
            viewholder.stationName = (TextView) convertView.findViewById(R.id.station_name);
            viewholder.timesText = (TextView) convertView.findViewById(R.id.times_tv);
            viewholder.fromEndText = (TextView) convertView.findViewById(R.id.from_end_tv);
            convertView.setTag(viewholder);

        } else {
            viewholder = (ViewHolder2) convertView.getTag();
        }
        // The listener is replaced on every bind because it captures this position's period;
        // otherwise a recycled row would act on the period it showed before.
        convertView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // a full-day period is selected on its own, any other one is toggled
                if ("00:00".equals(period.start)&&"24:00".equals(period.end)){
                    toggleSelection(period);
                }else{
                    selectPeriod(period);
                }

            }

        });
        Drawable bgDrawable;
        if (isSelected(period)) {
            bgDrawable = context.getResources().getDrawable(R.drawable.bg_blue_stroke_white_solid_2_corner);
        } else {
            bgDrawable = context.getResources().getDrawable(R.drawable.bg_gray_stroke_white_solid_2_corner);
        }

        // setBackground exists only from API 16, so older releases fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT>=16){
            viewholder.container.setBackground(bgDrawable);
        }else {
            viewholder.container.setBackgroundDrawable(bgDrawable);
        }

        // num is shown as it is stored and is not derived from the period's place in the
        // selection.
        if (isSelected(period)) {
            viewholder.selectNum.setText(period.num+"");
            viewholder.selectNum.setVisibility(View.VISIBLE);
        } else {
            viewholder.selectNum.setVisibility(View.INVISIBLE);
        }

        viewholder.stationName.setText(period.name);
        viewholder.timesText.setText("(" + period.count + "班船)");
        viewholder.fromEndText.setText(period.start + "-" + period.end);

        return convertView;
    }

    // Toggles the period and drops any selected full-day period.
    private void selectPeriod(AlternativePeriod period) {
        // Example: with selection [full day, A], tapping B removes the full day, keeps A and,
        // finding no B, appends it to give [A, B]; tapping A then gives [B]. Every entry sharing
        // the tapped name is removed, duplicates included.
        boolean selected = false;
        Iterator<AlternativePeriod> iterator = selectedPeriods.iterator();
        while (iterator.hasNext()) {
            AlternativePeriod p = iterator.next();
            if ("00:00".equals(p.start)&&"24:00".equals(p.end)){
                iterator.remove();
                continue;
            }
            if (p.name.equals(period.name)) {
                selected = true;
                iterator.remove();
            }
        }
        if (!selected) {
            selectedPeriods.add(period);
        }
        notifyDataSetChanged();
    }

    // Clears the whole selection; the period is added unless it was already selected.
    private void toggleSelection(AlternativePeriod period) {
        boolean selected = false;
        // Every entry is removed whatever its name, and the flag only records whether the tapped
        // one was among them. Example: [A, B] plus a full-day tap gives [full day]; a second
        // full-day tap empties the list.
        Iterator<AlternativePeriod> iterator = selectedPeriods.iterator();
        while (iterator.hasNext()) {
            AlternativePeriod p = iterator.next();
            if (p.name.equals(period.name)) {
                selected = true;
            }
            iterator.remove();

        }
        if (!selected) {
            selectedPeriods.add(period);
        }
        notifyDataSetChanged();

    }

    /**
     * Matches by name alone, so two periods that share a name count as selected together.
     */
    private boolean isSelected(AlternativePeriod period) {
        for (AlternativePeriod p : selectedPeriods) {
            if (p.name.equals(period.name)) {
                return true;
            }
        }
        return false;
    }

    public static class ViewHolder2 {
        LinearLayout container;
        TextView selectNum;
        TextView stationName;
        TextView timesText;
        TextView fromEndText;
    }
}
