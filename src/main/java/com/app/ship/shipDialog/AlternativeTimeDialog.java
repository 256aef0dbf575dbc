/*
 * Presents a grid of alternative periods in a bottom-anchored, full-width dialog and reports the
 * chosen ones through a callback. The outer Dialog subclass only forwards its constructors, and
 * the nested controller does the work. A caller creates the controller with a listener and calls
 * createDialog() to inflate the layout and bind the grid to the adapter. It then supplies data
 * with setPeriods() and calls showDialog().
 */
package com.app.ship.shipDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.base.refresh.UIScrollViewNestGridView;
import com.app.base.uc.CustomerDialog;
import com.app.main.R;
import com.app.ship.adapter.AlternativePeriodAdapter;
import com.app.ship.model.apiAlternative.AlternativePeriod;

import java.util.ArrayList;

public class AlternativeTimeDialog extends Dialog{

	public AlternativeTimeDialog(Context context) {
		super(context);
	}
	public AlternativeTimeDialog(Context context,boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	public AlternativeTimeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	/**
	 * The dialog field is only assigned in createDialog(), so that call must come before
	 * showDialog(), dismissDialog() or any click.
	 */
	public static class AlternativeTimeController implements View.OnClickListener {
		
		private Context context = null;
		private CustomerDialog dialog = null;
		private View dialogView = null;
		private OnAlterTimeFilterListener listener = null;
		private ArrayList<AlternativePeriod> periods;
		private UIScrollViewNestGridView listView;
		private AlternativePeriodAdapter adapter;
		
		public AlternativeTimeController(Context context, OnAlterTimeFilterListener listener) {			
			super();
			this.context = context;
			this.listener = listener;
			// The adapter is built here, so setPeriods() can fill it before or after
			// createDialog() attaches it to the grid.
			this.adapter = new AlternativePeriodAdapter(this.context);
		}

		public interface OnAlterTimeFilterListener {
			void onAlterTimeFilter(ArrayList<AlternativePeriod> p);
		}

		public CustomerDialog createDialog() {
			
			// 初始化dialog的layout
			View dialogView = inflateView(R.layout.filter_ship_alternative_time_dialog_layout);
			
			dialog = new CustomerDialog(context, 2131951856);
			
			listView = (UIScrollViewNestGridView) dialogView.findViewById(R.id.listView1);
			listView.setAdapter(adapter);
			
			dialogView.findViewById(R.id.empty_dialog).setOnClickListener(this);
			dialogView.findViewById(R.id.confirmBtn).setOnClickListener(this);
			
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(dialogView);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(2131954063);
			return dialog;
		}
		
		public CustomerDialog getDialog() {
			return dialog;
		}

		public View inflateView(int resource) {
			
			LayoutInflater inflater = LayoutInflater.from(context);
			dialogView = inflater.inflate(resource, null);
			
			return dialogView;
		}
		
		public View inflateViewWithParent(int resource, ViewGroup parent) {
			
			LayoutInflater inflater = LayoutInflater.from(context);
			// With a non-null parent, LayoutInflater attaches the layout to it and returns the
			// parent itself, so dialogView then holds the parent rather than the layout root.
			dialogView = inflater.inflate(resource, parent);
			
			return dialogView;
		}
		
		public OnAlterTimeFilterListener getListener() {
			return listener;
		}
		
		public void setPeriods(ArrayList<AlternativePeriod> pers, ArrayList<AlternativePeriod> checked) {
			// Null or empty input is ignored, leaving periods and the adapter as an earlier call
			// left them.
			if (pers == null || pers.size() == 0) {
				return;
			}
			this.periods = pers;
			
			// setSelectedPeriods is called only for a non-empty checked list, so a null or empty
			// one makes no selection call at all.
			if (checked != null && checked.size() > 0) {
				adapter.setSelectedPeriods(checked);
			}
			adapter.setPeriods(this.periods);
		}
		
		public void setListener(OnAlterTimeFilterListener listener) {
			this.listener = listener;
		}
		
		public void dismissDialog(){
			dialog.dismiss();			
		}
	
		public void showDialog(){
			dialog.show();

			// After show(), the window width is set to the default display's width in pixels: a
			// 1080 px wide screen gives lp.width 1080, so the dialog spans edge to edge while the
			// height is left as is.
			Display display = ((WindowManager) this.context.getSystemService(
					this.context.WINDOW_SERVICE)).getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框窗体的属性
			lp.width = display.getWidth(); // 设置宽度
			dialog.getWindow().setAttributes(lp);
		}
		@Override
		public void onClick(View v) {
			
			// empty_dialog closes with no callback. confirmBtn passes the adapter's current
			// selection to the listener before dismissing, so the listener runs while the dialog
			// is still shown. Any other id is ignored.
			int id = v.getId();
			if (id == R.id.empty_dialog) {
				dismissDialog();
			} else if (id == R.id.confirmBtn) {
				this.listener.onAlterTimeFilter(adapter.getSelectedPeriods());
				dismissDialog();
			}
		}
	}

}
