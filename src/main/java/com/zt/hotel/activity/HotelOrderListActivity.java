/*
 * Hosts the hotel order list fragment in a container under a themed title bar and decides where
 * back navigation goes. The "openType" intent extra is read at creation. A value of 155 sends both
 * the title-bar back button and the back key to the hotel home screen; any other value just
 * finishes.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zt.base.BusObjectHelp;
import com.app.base.ZTBaseActivity;
import com.app.base.uc.IButtonClickListener;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.fragment.HotelOrderListFragment;

public class HotelOrderListActivity extends ZTBaseActivity {

	
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_order_list);
		readIntentExtras(getIntent());
		initTitleBar();
		HotelOrderListFragment listFragment = new HotelOrderListFragment();
		// commitAllowingStateLoss lets the transaction go through even if the activity's state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.flayContent, listFragment).commitAllowingStateLoss();
	}

	private void initTitleBar() {
		setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.main_color), 0);
		initTitleSetColor("酒店订单", ThemeUtil.getAttrsColor(context, R.attr.main_color)).setButtonClickListener(new IButtonClickListener() {
			
			@Override
			public boolean left(View view) {
				goBack();
				return true;
			}
		});
	}

	private void readIntentExtras(Intent intent) {
	    // Defaults to 0 when the extra is missing, which leads goBack to finish.
	    openActivityType = intent.getIntExtra("openType", 0);
	}

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }
    
    public void goBack() {
		// The same value 155 is what HotelOrderDetailActivity passes when it opens the hotel home
		// screen.
		if (openActivityType == 155) {
			//跳转至酒店首页
			BusObjectHelp.SwitchHotelHomeActivity(this);
		} else {
			finish();
		}
	}
    
    @Override
    public String zxGeneratePageId() {
        return "10320661162";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320661178";
    }

}
