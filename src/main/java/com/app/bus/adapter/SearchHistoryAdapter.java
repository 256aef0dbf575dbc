/*
 * Lists saved station pairs, each row showing a departure and an arrival station. The adapter owns
 * its list of lines: addLines appends to it, removeLine drops one entry by index and redraws, and
 * clear empties it. Rows are recycled through a holder kept in the view's tag.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.base.model.OftenLineModel;
import com.app.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	
	/**
	 * Shared across getView calls and overwritten on each call, so it only ever holds the holder
	 * of the row currently being bound.
	 */
	private ViewHolder2 holder;
	private LayoutInflater inflater;
	private ArrayList<OftenLineModel> lines = new ArrayList<OftenLineModel>();
	public Context context;

	public SearchHistoryAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null list is ignored. With refresh false, the caller must call notifyDataSetChanged later,
	 * or the view keeps showing the old rows.
	 */
	public void addLines(List<OftenLineModel> list, boolean refresh) {
		if(list != null) {
			lines.addAll(list);
			if(refresh) {
				notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Does not notify observers. Follow it with addLines(..., true) or notifyDataSetChanged so the
	 * view redraws.
	 */
	public void clear() {
		lines.clear();
	}

	public OftenLineModel getLine(int position) {
		return lines.get(position);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0..size-1.
	 */
	public void removeLine(int position) {
		lines.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return getLine(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so every later row's id shifts down by one after removeLine.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		
		holder = null;
		final OftenLineModel line = getLine(position);
		
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_search_history, null);
			holder = new ViewHolder2();
			holder.fromText = (TextView) view.findViewById(R.id.txtFormStation);
			holder.toText = (TextView) view.findViewById(R.id.txtToStation);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) view.getTag();
		}
		holder.fromText.setText(line.getFromStation());
		holder.toText.setText(line.getToStation());
		return view;
	}

	public class ViewHolder2 {
		TextView fromText;
		TextView toText;
	}
}
