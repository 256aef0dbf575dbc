/*
 * Lets the user tick entries in the from and to station lists of a ship list filter, shown as two
 * grids in a bottom-anchored, full-width dialog, and returns the filter to a callback. The outer
 * Dialog subclass only forwards its constructors, and the nested controller holds the state.
 * createDialog() binds listView1 to the from adapter and listView2 to the to adapter. setFilter()
 * feeds station.from and station.to into them, and confirm passes the same filter object back.
 * Selection lives in the isChecked flags of the caller's own station objects.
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
import android.widget.TextView;

import com.app.base.refresh.UIScrollViewNestGridView;
import com.app.base.uc.CustomerDialog;
import com.app.main.R;
import com.app.ship.adapter.ShipListNameAdapter;
import com.app.ship.model.apiShipList.ShipListFilter;
import com.app.ship.model.apiShipList.ShipListName;

public class ShipFilterDialog extends Dialog {

	public ShipFilterDialog(Context context) {
		super(context);
	}
	public ShipFilterDialog(Context context,boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	public ShipFilterDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	/**
	 * dialog is assigned only in createDialog(), so that call has to precede showDialog(),
	 * dismissDialog() and any click.
	 */
	public static class ShipFilterController implements View.OnClickListener {
		
		private Context context = null;
		private CustomerDialog dialog = null;
		private View dialogView = null;
		private OnFilterListener listener = null;

		private ShipListFilter filter;
		private UIScrollViewNestGridView fromListView;
		private UIScrollViewNestGridView toListView;
		private ShipListNameAdapter fromAdapter;
		private ShipListNameAdapter toAdapter;
		
		public ShipFilterController(Context context, OnFilterListener listener) {			
			super();
			this.context = context;
			this.listener = listener;
			// Two separate adapters let the from and to grids keep their own item lists. Both
			// exist before createDialog() binds them.
			fromAdapter = new ShipListNameAdapter(this.context);
			toAdapter = new ShipListNameAdapter(this.context);
		}

		public interface OnFilterListener {
			void onFilter(ShipListFilter f);
		}

		public CustomerDialog createDialog() {
			
			// 初始化dialog的layout
			View dialogView = inflateView(R.layout.filter_ship_dialog_layout);
			
			dialog = new CustomerDialog(context, 2131951856);

			fromListView = (UIScrollViewNestGridView) dialogView.findViewById(R.id.listView1);
			toListView = (UIScrollViewNestGridView) dialogView.findViewById(R.id.listView2);

			fromListView.setAdapter(fromAdapter);
			toListView.setAdapter(toAdapter);

			dialogView.findViewById(R.id.empty_dialog).setOnClickListener(this);
			dialogView.findViewById(R.id.confirmBtn).setOnClickListener(this);
			
			((TextView)dialogView.findViewById(R.id.txtCancel)).setOnClickListener(this);
			((TextView)dialogView.findViewById(R.id.txtClear)).setOnClickListener(this);

			// Touching outside cancels the dialog, and BOTTOM gravity pins the window to the lower
			// edge; showDialog() sets its width later.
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
			dialogView = inflater.inflate(resource, parent);
			
			return dialogView;
		}
		
		public OnFilterListener getListener() {
			return listener;
		}
		
		public void setFilter(ShipListFilter f) {
			// Only a null filter or a null station is rejected, which keeps the earlier filter.
			// Null from or to lists are passed to their adapters as they are.
			if (f == null || f.station == null) {
				return;
			}
			
			filter = f;
			
			fromAdapter.setItems(this.filter.station.from);
			toAdapter.setItems(this.filter.station.to);
		}
		
		public void setListener(OnFilterListener listener) {
			this.listener = listener;
		}
		
		public void dismissDialog(){
			dialog.dismiss();			
		}
	
		public void showDialog(){
			dialog.show();

			// Stretches the shown window to the default display's pixel width, for example 1440 on
			// a 1440 px wide screen.
			Display display = ((WindowManager) this.context.getSystemService(
					this.context.WINDOW_SERVICE)).getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框窗体的属性
			lp.width = display.getWidth(); // 设置宽度
			dialog.getWindow().setAttributes(lp);
		}
		
		/**
		 * Unchecks every station in both lists, skipping whichever list is null, then calls
		 * setFilter() on the same filter so each adapter gets its list again. It does not notify
		 * the listener or close the dialog, and before any filter is set it does nothing.
		 */
		private void clearFilter() {
			if (this.filter == null
					|| this.filter.station == null) {
				return;
			}
			
			if (this.filter.station.from != null) {
				for (ShipListName s : this.filter.station.from) {
					s.isChecked = false;
				}
			}
			if (this.filter.station.to != null) {
				for (ShipListName s : this.filter.station.to) {
					s.isChecked = false;
				}
			}
			
			setFilter(this.filter);
		}
		
		@Override
		public void onClick(View v) {
			
			// txtCancel and empty_dialog close without a callback, and txtClear resets the checks
			// and leaves the dialog open. confirmBtn gives the stored filter to the listener, then
			// dismisses; before any setFilter() that filter is null.
			int id = v.getId();
			if (id == R.id.txtCancel) {
				dismissDialog();
			} else if (id == R.id.txtClear) {
				clearFilter();
			} else if (id == R.id.empty_dialog) {
				dismissDialog();
			} else if (id == R.id.confirmBtn) {
				this.listener.onFilter(filter);
				dismissDialog();
			}
		}
	}
}
