/*
 * Shows alternative travel plans, each with a type icon, the from and to places, a description
 * with the travel time, and a price. The plan list is never null: the constructor keeps the empty
 * default when given null, and setPlans swaps null for a new empty list. Because of this, getCount
 * and getPlan need no null check. Rows are recycled through a holder stored as the view's tag.
 */
package com.app.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.utils.ImageLoader;
import com.app.base.utils.StringUtil;
import com.app.bus.model.NoResultRecommend;
import com.app.bus.util.BusCommonUtil;
import com.app.main.R;

import java.util.ArrayList;

public class TransferRecommendAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * The constructor and setPlans keep the caller's list by reference. Later changes the caller
	 * makes to that list appear on the next redraw.
	 */
	private ArrayList<NoResultRecommend.PlanB> plans = new ArrayList<>();
	private ImageLoader imageLoader;

	public TransferRecommendAdapter(Context context, ArrayList<NoResultRecommend.PlanB> plans) {
		this.context = context;
		if (plans != null) {
			this.plans = plans;
		}
		this.inflater = LayoutInflater.from(context);
		// Obtained once and reused for every row whose icon is loaded from a URL.
		this.imageLoader = ImageLoader.getInstance(context);
	}

	public NoResultRecommend.PlanB getPlan(int position) {
		return plans.get(position);
	}
	
	public void setPlans(ArrayList<NoResultRecommend.PlanB> plans){
		this.plans = plans==null? new ArrayList<NoResultRecommend.PlanB>() :plans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlan(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(R.layout.bus_transfer_nearby_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.type_icon);
			holder.fromText = (TextView) convertView.findViewById(R.id.from_tv);
			holder.toText = (TextView) convertView.findViewById(R.id.to_tv);
			holder.descText = (TextView) convertView.findViewById(R.id.from_to_desc);
			holder.priceText = (TextView) convertView.findViewById(R.id.txtPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		NoResultRecommend.PlanB planB = plans.get(position);
		// When recommendType is non-empty, a bundled icon is chosen by substring. "train" is
		// checked first, then "air", and any other value gets the ship icon; so "air_train" shows
		// the train icon. Only an empty type loads imgUrl, with a transparent placeholder while it
		// loads.
		if (StringUtil.strIsNotEmpty(planB.recommendType)) {
			if (planB.recommendType.contains("train")) {
				BusCommonUtil.setBackgroundCompat(holder.icon, context.getResources().getDrawable(R.drawable.bus_icon_train));
			} else if (planB.recommendType.contains("air")) {
				BusCommonUtil.setBackgroundCompat(holder.icon, context.getResources().getDrawable(R.drawable.bus_icon_plane));
			} else {
				BusCommonUtil.setBackgroundCompat(holder.icon, context.getResources().getDrawable(R.drawable.bus_icon_ship));
			}
		} else {
			imageLoader.display(holder.icon, planB.imgUrl, R.drawable.bg_transparent);
		}
		holder.fromText.setText(planB.from);
		holder.toText.setText(planB.to);
		// The type description and travel time are joined with one space, so "Train" and "5h" give
		// "Train 5h".
		holder.descText.setText(planB.recommendTypeDesc + " " + planB.costTime);
		// The yuan sign is put in front of whatever price holds, so 120 gives "¥120".
		holder.priceText.setText("¥" + planB.price);
		return convertView;
	}

	public class ViewHolder2 {
		private ImageView icon;
		private TextView fromText;
		private TextView toText;
		private TextView descText;
		private TextView priceText;

		ViewHolder2() {}
	}
}
