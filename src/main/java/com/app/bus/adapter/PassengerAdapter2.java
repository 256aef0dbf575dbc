/*
 * Fills a list view with passenger names and marks as selected the row whose passenger ID matches
 * the current selection. IDs are compared ignoring case, so the selected model need not be the
 * same object as the list item. Replacing either the list or the selection redraws every row.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.model.PassengerModel;
import com.app.main.R;

import java.util.List;

public class PassengerAdapter2 extends GenericListAdapter<PassengerModel> {

	private PassengerModel selectedPassenger;

	public PassengerAdapter2(List<PassengerModel> passengers, PassengerModel selectedPassenger, Context context) {
		super(passengers, context);
		this.selectedPassenger = selectedPassenger;
	}

	public PassengerAdapter2(Context context) {
		super(context);
	}
	
	/**
	 * Returns false at once when nothing is selected. Otherwise it walks the list for an ID match
	 * that ignores case, so "p01" matches "P01". An empty list also yields false.
	 */
	private boolean containsSelectedPassenger() {
		for(PassengerModel passenger : list) {
			if(selectedPassenger == null) {
				return false;
			}
			if(selectedPassenger.getPassengerID().equalsIgnoreCase(passenger.getPassengerID())) {
				return true;
			}
		}
		return false;
	}

	public void setPassengers(List<PassengerModel> passengers) {
		this.list = passengers;
		notifyDataSetChanged();
	}

	/**
	 * Passing null clears the selection, so every row then draws unselected.
	 */
	public void setSelectedPassenger(PassengerModel passenger) {
		selectedPassenger = passenger;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassengerModel passenger = list.get(position);
		View view = inflater.inflate(R.layout.picker_ticket_item, null);
		TextView textView = (TextView)view.findViewById(R.id.ItemText);
		textView.setText(passenger.getPassengerName());
		// The selected state lets the row's styling show the chosen passenger. A row whose ID
		// differs from the selection only in letter case still counts as selected.
		if(selectedPassenger != null && passenger.getPassengerID().equalsIgnoreCase(selectedPassenger.getPassengerID())) {
			textView.setSelected(true);
		} else {
			textView.setSelected(false);
		}
        return view;
	}
}
