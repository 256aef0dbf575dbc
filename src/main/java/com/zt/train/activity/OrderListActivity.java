/*
 * Shows the train order list by adding TBOrderListFragment to a frame layout. What back does
 * depends on an open type taken from the intent or from script params: one specific type switches
 * to the home screen, and any other finishes the activity.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zt.base.BusObjectHelp;
import com.app.base.ZTBaseActivity;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.UITitleBarView;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.fragment.TBOrderListFragment;

import org.json.JSONObject;

public class OrderListActivity extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_nologin);
        UITitleBarView titleBarView = initTitle(getString(R.string.title_order_train), "");
        titleBarView.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                goBack();
                return true;
            }
        });
        titleBarView.setRightTextColor(ThemeUtil.getAttrsId(context,R.attr.main_color));
        // Keeps the current openActivityType when the extra is absent.
        openActivityType = getIntent().getIntExtra("opten_activity_type",openActivityType);
        showOrderListFragment();
    }

    private void showOrderListFragment() {
        String tag = TBOrderListFragment.class.getSimpleName();
        // If a fragment is already registered under this tag, for example one restored after
        // recreation, no duplicate is added.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        TBOrderListFragment orderListFragment = new TBOrderListFragment();
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.contentFragmentLayout, orderListFragment, tag).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void initScriptParams(JSONObject jsonObject) {
        // optInt yields 0 when the key is missing, which overwrites any value taken from the
        // intent.
        if(jsonObject!=null && jsonObject.length()>0){
            openActivityType = jsonObject.optInt("openActivityType");
        }
    }
    /**
     * Both the title-bar left button and the back key go through goBack and report the event as
     * handled.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    public void goBack(){
        if(openActivityType == 100001001){
            BusObjectHelp.SwitchHomeActivity(OrderListActivity.this, 2);
        }else{
            finish();
        }
    }

    @Override
    public String zxGeneratePageId() {
        return "10320660233";
    }

    @Override
    public String tyGeneratePageId() {
        return "10320660237";
    }

}
