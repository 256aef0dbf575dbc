/*
 * Shows one price row: the unit price, the passenger count, and a total. Every constructor calls
 * initViews, which inflates the layout, caches the text views and sets the optional name label.
 * Only the String constructor supplies a label, so the others hide the name view. setPrice needs a
 * non-null priceInfo and fills the row from it together with the given count.
 */
package com.zt.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.AppViewUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.zt.main.R;

import e.g.a.a;

public class FlightInputPriceView extends LinearLayout {
	
	private View rootView;
	
	private String label;
	
	private TextView titleView;
	private TextView priceView;
	private TextView countView;
	private TextView unitView;
	private TextView totalPriceView;
	private TextView totalCountView;
	private View dividerView;

	public FlightInputPriceView(Context context) {
		super(context);
		initViews();
	}

	public FlightInputPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public FlightInputPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public FlightInputPriceView(Context context, String label) {
		super(context);
		
		// Assigned before initViews because initViews reads label once to decide the name view's
		// visibility and text.
		this.label = label;
		initViews();
	}

	private void initViews() {
		if (a.a("", 1) != null) {
			a.a("", 1).b(1, new Object[]{}, this);
			return;
		}
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.flight_view_input_price, this);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		priceView = (TextView) rootView.findViewById(R.id.tv_piece_price);
		countView = (TextView) rootView.findViewById(R.id.tv_piece_count);
		unitView = (TextView) rootView.findViewById(R.id.tv_unit);
		totalPriceView = (TextView) rootView.findViewById(R.id.tv_total_price);
		totalCountView = (TextView) rootView.findViewById(R.id.tv_total_count);
		dividerView = rootView.findViewById(R.id.divider1);
		AppViewUtil.setVisibility(rootView, R.id.tv_name, StringUtil.strIsEmpty(label) ? GONE : VISIBLE);
		AppViewUtil.setText(rootView, R.id.tv_name, label);
	}
	
	public void setPrice(FlightPriceInfo priceInfo,
			int personCount) {
		if (a.a("", 2) != null) {
			a.a("", 2).b(2, new Object[]{priceInfo, personCount}, this);
			return;
		}
		// The divider is only ever made visible here, never hidden, so once shown it stays shown.
		if (StringUtil.strIsNotEmpty(priceInfo.getTitle()) && !priceInfo.getTitle().contains("")) {
			dividerView.setVisibility(VISIBLE);
		}
		
		titleView.setText(priceInfo.getTitle());
		priceView.setText("" + PubFun.subZeroAndDot(priceInfo.getUnitPrice()));
		countView.setText("" + personCount + "");
		unitView.setText("");
		// The total is basePrice plus extraPrice taken from priceInfo, not unit price times
		// personCount; for example a base of 800 and an extra of 50 give 850 whatever the count.
		totalPriceView.setText("" + PubFun.subZeroAndDot(priceInfo.getBasePrice() + priceInfo.getExtraPrice()));
		totalCountView.setText("" + personCount + "");
	}
	
	/**
	 * The argument goes straight to TextView.setTextColor, which takes a color value; the name
	 * label and the divider keep their own colors.
	 */
	public void setTextColor(int resId) {
		if (a.a("", 3) != null) {
			a.a("", 3).b(3, new Object[]{resId}, this);
			return;
		}
		titleView.setTextColor(resId);
		priceView.setTextColor(resId);
		countView.setTextColor(resId);
		unitView.setTextColor(resId);
		totalPriceView.setTextColor(resId);
		totalCountView.setTextColor(resId);
	}

}
