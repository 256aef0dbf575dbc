/*
 * A debug screen for hotel settings: a fortress switch backed by ZTConfig.hotelFortress, a
 * preference switch, an A/B test popup and a mock location. onCreate sets the layout and then runs
 * initTitle, initView and bindView. initView loads a stored coordinate from preferences as JSON
 * and shows it. The mock switch then shows or clears that coordinate, and the confirm button
 * parses, validates, applies and stores a new one before restarting location updates. Each method
 * first hands the call to a change from ChangeRegistry when one exists under its index.
 */
package com.zt.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhixingapp.jsc.JsFactory;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.uc.SwitchButton;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.debug.abtest.ABTestConfigs;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;

import hotpatch.runtime.core.ChangeRegistry;

import java.util.List;

@Route(path = "/debug/hotel")
public class DebugHotelSettingActivity extends BaseDebugActivity {
    private EditText latitudeEdit,longitudeEdit;
    private TextView coordinateInfoView;
    private SwitchButton prefSwitch,fortressSwitch,mockLocationSwitch;
    private LinearLayout coordinateLayout;
    /**
     * Hold the last coordinate parsed by the confirm button.
     */
    private double mockLatitude,mockLongitude;

    /**
     * With a coordinate, shows the panel, fills both fields and checks the mock switch; with null,
     * hides the panel and unchecks the switch. initView calls this before attaching the mock
     * switch listener, so setting the switch here does not run onMockLocationToggled at startup.
     */
    private void applyCoordinate(CTCoordinate2D coordinate) {
        if (ChangeRegistry.getChange("", 4) != null) {
            ChangeRegistry.getChange("", 4).dispatch(4, new Object[]{coordinate},this);
            return;
        }

        if(coordinate != null){
            coordinateLayout.setVisibility(View.VISIBLE);
            latitudeEdit.setText(coordinate.getLatitude() + "");
            longitudeEdit.setText(coordinate.getLongitude() + "");
            mockLocationSwitch.setChecked(true);
        }else{
            coordinateLayout.setVisibility(View.GONE);
            mockLocationSwitch.setChecked(false);
        }
    }

    /**
     * Turning the switch on shows the panel and refills the fields when a stored coordinate
     * parses. Turning it off clears the mock coordinate in CTLocationUtil and overwrites the
     * stored value with an empty string. Switching off does not hide the panel.
     */
    private void onMockLocationToggled(CompoundButton compoundButton, boolean isChecked) {
        if (ChangeRegistry.getChange("", 10) != null) {
            ChangeRegistry.getChange("", 10).dispatch(10, new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)},this);
            return;
        }

        if(isChecked){
            coordinateLayout.setVisibility(View.VISIBLE);
            CTCoordinate2D stored = JsonTools.getBean(ZTSharePrefs.getInstance().getString(""),CTCoordinate2D.class);
            if(stored != null){
                latitudeEdit.setText(stored.getLatitude() + "");
                longitudeEdit.setText(stored.getLongitude() + "");
            }
        }else{
            CTLocationUtil.setMockCoordinate(null);
            ZTSharePrefs.getInstance().commitData("", "");
        }
    }

    /**
     * Matches the fortress switch to ZTConfig.hotelFortress. It runs after initView has assigned
     * the switch.
     */
    private void bindView() {
        if (ChangeRegistry.getChange("", 2) != null) {
            ChangeRegistry.getChange("", 2).dispatch(2, new Object[0],this);
            return;
        }

        fortressSwitch.setChecked(ZTConfig.hotelFortress,false);
    }

    private void initView() {
        if (ChangeRegistry.getChange("", 3) != null) {
            ChangeRegistry.getChange("", 3).dispatch(3, new Object[0],this);
            return;
        }

        fortressSwitch = (SwitchButton) findViewById(R.id.debug_hotel_fortress);
        mockLocationSwitch = (SwitchButton)findViewById(R.id.debug_mock_location);
        prefSwitch = (SwitchButton) findViewById(R.id.debug_hotel_use_pref);
        // Changing the fortress switch updates the shared ZTConfig flag and calls
        // JsFactory.initEnvironment. These lambda listeners pass null rather than this to the
        // registered change.
        fortressSwitch.setOnCheckedChangeListener((switchButton, b) -> {
            if (ChangeRegistry.getChange("", 12) != null) {
                ChangeRegistry.getChange("", 12).dispatch(12, new Object[]{switchButton, new Byte(b ? (byte) 1 : (byte) 0)},null);
                return;
            }

            ZTConfig.hotelFortress = b;
            JsFactory.initEnvironment();
        });
        // The stored value is applied before the listener is attached, so startup does not write
        // it back.
        prefSwitch.setChecked(ZTSharePrefs.getInstance().getBoolean("",false));
        prefSwitch.setOnCheckedChangeListener((switchButton, b) -> {
            if (ChangeRegistry.getChange("", 11) != null) {
                ChangeRegistry.getChange("", 11).dispatch(11, new Object[]{switchButton, new Byte(b ? (byte) 1 : (byte) 0)},null);
                return;
            }

            ZTSharePrefs.getInstance().commitData("",b);
        });

        findViewById(R.id.debug_btn_mock_location_it).setOnClickListener(this);

        AppViewUtil.setClickListener(DebugHotelSettingActivity.this, R.id.debug_abt_btn, this);
        AppViewUtil.setClickListener(DebugHotelSettingActivity.this, R.id.debug_set_hotel_pancake, this);
        AppViewUtil.setClickListener(DebugHotelSettingActivity.this, R.id.debug_set_hotel_h5, this);
        AppViewUtil.setClickListener(DebugHotelSettingActivity.this, R.id.debug_title_back, this);


        // The A/B panel is inflated separately and placed in the bottom popup. Its list uses
        // abtAdapter.
        popupView = findViewById(R.id.debug_abt_panel);
        View abtPane = getLayoutInflater().inflate(R.layout.ab_test_config_list, null);
        AppViewUtil.setClickListener(abtPane, R.id.debugPopStatus, this);
        abtListView = (ListView)abtPane.findViewById(R.id.debug_ab_list);
        abtListView.setAdapter(abtAdapter);
        popupView.setContentView(abtPane);

        latitudeEdit = (EditText) findViewById(R.id.mock_latitude);
        longitudeEdit = (EditText) findViewById(R.id.mock_longitude);
        coordinateInfoView = (TextView) findViewById(R.id.mock_info);
        coordinateLayout = (LinearLayout) findViewById(R.id.coordinate_layout);

        // The stored coordinate is read as JSON. applyCoordinate treats a null result as no mock
        // location.
        CTCoordinate2D stored = JsonTools.getBean(ZTSharePrefs.getInstance().getString(""),CTCoordinate2D.class);
        applyCoordinate(stored);
        mockLocationSwitch.setOnCheckedChangeListener((buttonView,isChecked) -> onMockLocationToggled(buttonView,isChecked));

    }


    protected void initTitle() {
        if (ChangeRegistry.getChange("", 5) != null) {
            ChangeRegistry.getChange("", 5).dispatch(5, new Object[0],this);
            return;
        }

        super.initTitle("");
        AppViewUtil.setClickListener(this, R.id.debug_title_back, this);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        if (ChangeRegistry.getChange("", 6) != null) {
            ChangeRegistry.getChange("", 6).dispatch(6, new Object[]{dialogInterface, new Integer(buttonIndex)},this);
            return;
        }

        super.onClick(dialogInterface, buttonIndex);
    }

    /**
     * The layout must be set before the init steps look up views, and initView must assign the
     * fortress switch before bindView checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{savedInstanceState},this);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_hotelsetting);
        initTitle();
        initView();
        bindView();
    }

    /**
     * Back first closes the A/B popup and consumes the event; otherwise the base class handles it.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (ChangeRegistry.getChange("", 9) != null) {
            return (Boolean) ChangeRegistry.getChange("", 9).dispatch(9, new Object[]{new Integer(keyCode),  event},this);
        }

        if (popupView != null && popupView.isShow()) {
            popupView.hiden();
            return true;
        } else {
            return super.onKeyBack(keyCode, event);
        }

    }

    /**
     * Supplies the hotel A/B entries from ABTestConfigs.
     */
    @Override
    protected List<DebugAbtValue> getAbtValues() {
        if (ChangeRegistry.getChange("", 8) != null) {
            return (List) ChangeRegistry.getChange("", 8).dispatch(8, new Object[0],this);
        }

        return ABTestConfigs.getHotelConfigs();
    }

    @Override
    public void onClick(View v) {
        if (ChangeRegistry.getChange("", 7) != null) {
            ChangeRegistry.getChange("", 7).dispatch(7, new Object[]{v},this);
            return;
        }
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.debug_abt_btn) {
            if (popupView.isShow()) {
                popupView.hiden();
            } else {
                popupView.show();
            }
        } else if (viewId == R.id.debug_title_back) {
            super.finish();
        }
        else if (viewId == R.id.debug_btn_mock_location_it) {
            // Both fields must be non-blank after trimming. The values are parsed as doubles, and
            // CTCoordinate2D takes longitude first, so latitude is passed second. A valid pair is
            // applied, stored and followed by startLocating. An invalid pair, or a parse failure
            // such as "abc", only shows a toast.
            if (!TextUtils.isEmpty(latitudeEdit.getText().toString().trim()) && !TextUtils.isEmpty(longitudeEdit.getText().toString().trim())) {
                try {
                    mockLatitude = Double.valueOf(latitudeEdit.getText().toString().trim());
                    mockLongitude = Double.valueOf(longitudeEdit.getText().toString().trim());
                    if(CTLocationUtil.isValidLocation(new CTCoordinate2D(mockLongitude,mockLatitude))){
                        CTCoordinate2D coordiante = new CTCoordinate2D(mockLongitude,mockLatitude);
                        CTLocationUtil.setMockCoordinate(coordiante);
                        ZTSharePrefs.getInstance().commitData("",coordiante);
                        CTLocationManager.getInstance(this).startLocating();
                        CommonUtil.showToast("");
                    }else{
                        CommonUtil.showToast("");
                    }

                } catch (Exception ex) {
                    CommonUtil.showToast("");
                }

            } else {
                showToastMessage("");
            }
        } else if (viewId == R.id.debug_set_hotel_pancake) {

        } else if (viewId == R.id.debug_set_hotel_h5) {
            // Sets two boolean preferences to true and then shows a toast.
            ZTSharePrefs.getInstance().putBoolean("",true);
            ZTSharePrefs.getInstance().putBoolean("",true);
            ToastView.showToast("");
        }
    }

}
