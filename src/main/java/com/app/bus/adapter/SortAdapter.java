/*
 * Lists sort options built from BusSortModel's template and lets the user pick one. A row tap
 * clears isChecked on every option, checks the tapped one, informs the registered
 * SortSelectListener, and redraws. The selection therefore lives in the isChecked flags on the
 * SortInfo objects themselves. getSelectedSort reads those flags back and falls back to
 * BusSortModel's default when none is checked.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bus.listener.SortSelectListener;
import com.app.bus.model.BusSortModel;
import com.app.bus.model.BusSortModel.SortInfo;
import com.app.main.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SortAdapter extends GenericListAdapter<SortInfo> {
	
	/**
	 * Optional. While it is null, taps still update the checked flags and redraw, but nobody is
	 * told.
	 */
	private SortSelectListener sortListener;

	public SortAdapter(Context context) {
		super(context);
		// Starts from the template list so rows exist before any call to addSorts.
		list = BusSortModel.generate_template();
	}

	private void dispatchSortSelected(SortInfo sort) {
		if(sortListener != null && sort != null) {
			sortListener.onSortSelected(sort);
		}
	}
	
	/**
	 * Appends after the existing options, so entries equal to template ones are kept as
	 * duplicates. A null list is ignored.
	 */
	public void addSorts(ArrayList<SortInfo> sorts, boolean refresh) {
		if(sorts != null) {
			list.addAll(sorts);
			if(refresh) {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the first checked option in list order, skipping null entries. When no option is
	 * checked, it returns BusSortModel's default instead of null.
	 */
	public SortInfo getSelectedSort() {
		for(SortInfo sortInfo : list) {
			if(sortInfo == null) {
				continue;
			}
			if(sortInfo.isChecked) {
				return sortInfo;
			}
		}
		return BusSortModel.get_default();
	}

	// removes the first sort option whose id is 3
	public void removeUnusedSort() {
		if(list == null) {
			return;
		}
		Iterator<SortInfo> iterator = list.iterator();
		while(iterator.hasNext()) {
			SortInfo info = iterator.next();
			if(info.id == 3) {
				iterator.remove();
				break;
			}
		}
		// Redraws even when no option matched.
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list with the template, so options added through addSorts and any selection
	 * made by tapping are discarded.
	 */
	public void resetSorts() {
		list = BusSortModel.generate_template();
		notifyDataSetChanged();
	}

	public void setSortSelectedListener(SortSelectListener sortListener) {
		this.sortListener = sortListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SortInfo sortInfo = getItem(position);
		ViewHolder2 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bus_list_item_sort_station, null);
			holder = new ViewHolder2();
			holder.nameText = (TextView)convertView.findViewById(R.id.name_tv);
			holder.desc1Text = (TextView)convertView.findViewById(R.id.desc1_tv);
			holder.fromToIcon = (ImageView)convertView.findViewById(R.id.from_to_iv);
			holder.desc2Text = (TextView)convertView.findViewById(R.id.desc2_tv);
			holder.radioIcon = (ImageView)convertView.findViewById(R.id.bus_list_sort_radio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2)convertView.getTag();
		}
		// The listener is set on every bind because a recycled row may now show a different
		// option. The closure captures the sortInfo for this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for(SortInfo item : list) {
					item.isChecked = false;
				}
				// All flags were just cleared, so this always sets the tapped option to true.
				// Tapping an option that was already checked keeps it checked rather than
				// unchecking it.
				sortInfo.isChecked = !sortInfo.isChecked;
				dispatchSortSelected(sortInfo);
				notifyDataSetChanged();
			}
		});
		// Typeface, colour and both icons are set in each branch, so a recycled row never keeps
		// the look of the option it showed before.
		if(sortInfo.isChecked) {
			holder.nameText.setTypeface(null, Typeface.BOLD);
			holder.desc1Text.setTypeface(null, Typeface.BOLD);
			holder.desc2Text.setTypeface(null, Typeface.BOLD);
			holder.nameText.setTextColor(context.getResources().getColor(cn.suanya.ticket.R.color.main_color));
			holder.desc1Text.setTextColor(context.getResources().getColor(cn.suanya.ticket.R.color.main_color));
			holder.desc2Text.setTextColor(context.getResources().getColor(cn.suanya.ticket.R.color.main_color));
			holder.radioIcon.setBackgroundResource(R.drawable.bus_list_radio_on);
			holder.fromToIcon.setBackgroundResource(R.drawable.bus_list_sort_from_to_blue);
		} else {
			holder.nameText.setTypeface(null, Typeface.NORMAL);
			holder.desc1Text.setTypeface(null, Typeface.NORMAL);
			holder.desc2Text.setTypeface(null, Typeface.NORMAL);
			holder.nameText.setTextColor(context.getResources().getColor(2131100274));
			holder.desc1Text.setTextColor(context.getResources().getColor(2131100274));
			holder.desc2Text.setTextColor(context.getResources().getColor(2131100274));
			holder.radioIcon.setBackgroundResource(R.drawable.bus_list_radio_off);
			holder.fromToIcon.setBackgroundResource(R.drawable.bus_list_sort_from_to_gray);
		}
		holder.nameText.setText(sortInfo.name);
		holder.desc1Text.setText(sortInfo.desc1);
		holder.desc2Text.setText(sortInfo.desc2);
		return convertView;
	}

	public static class ViewHolder2 {
		TextView nameText;
		TextView desc1Text;
		ImageView fromToIcon;
		TextView desc2Text;
		ImageView radioIcon;
	}
}
