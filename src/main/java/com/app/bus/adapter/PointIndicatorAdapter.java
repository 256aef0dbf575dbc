/*
 * Draws a row of indicator points. The count sets how many points exist; the point at the selected
 * index uses the selected icon and the rest use the normal icon. The icon setters only store a
 * resource id and do not redraw, so call them before setCount or setSelectedIndex if the new icons
 * should show at once.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.main.R;

public class PointIndicatorAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Zero-based. A value outside 0..count-1 leaves every point drawn with the normal icon.
	 */
	private int selectedIndex;
	private int count;
	/**
	 * Drawable resource ids. A value of 0 makes getView use the built-in point drawable instead.
	 */
	private int selectedIcon;
	private int normalIcon;

	public PointIndicatorAdapter(Context context) {
		this.selectedIndex = 0;
		this.count = 0;
		this.selectedIcon = 0;
		this.normalIcon = 0;
		inflater = (LayoutInflater)context.getSystemService(Context.
				LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Items carry no data of their own: the item for a position is the position itself, so
	 * getItem(2) returns 2.
	 */
	public Integer getPoint(int position) {
		return position;
	}
	
	public void setCount(int count){
		this.count = count;
		notifyDataSetChanged();
	}
	
	public void setNormalIcon(int normalIcon) {
		this.normalIcon = normalIcon;
	}

	public void setSelectedIcon(int selectedIcon) {
		this.selectedIcon = selectedIcon;
	}
	
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getPoint(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder2 holder = null;
		// A recycled row already carries its holder as a tag, so findViewById runs only once per
		// inflated view.
		if (view == null) {
			view = inflater.inflate(R.layout.grid_item_advert_point, null);
			holder = new ViewHolder2();
			holder.icon = (ImageView) view.findViewById(R.id.img_point);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) view.getTag();
		}
		// a custom icon of 0 falls back to the default point drawable
		if(selectedIndex == position){
			if(selectedIcon != 0) {
				holder.icon.setImageResource(selectedIcon);
			} else {
				holder.icon.setImageResource(R.drawable.bus_ic_point_p);
			}
		} else {
			if(normalIcon != 0) {
				holder.icon.setImageResource(normalIcon);
			} else {
				holder.icon.setImageResource(R.drawable.bus_ic_point);
			}
		}
		return view;
	}

	public class ViewHolder2 {
		ImageView icon;

		ViewHolder2() {}
	}
}
