/*
 * Debug screen for hotel settings, opened by route path, where a tester toggles a hotel config
 * flag, a coupon-dialog preference and a mock device location, and opens an A/B test value popup.
 * onCreate builds the title, wires views and listeners in initView, and then syncs the fortress
 * switch in bindView. The activity is the click listener for every button, and onClick routes each
 * click by view id. The mock location is kept both in the location utility and as JSON in shared
 * preferences under ZT_MOCK_LOCATION, so it is restored the next time the screen opens.
 */
package com.app.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.config.ZTConfig;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.uc.SwitchButton;
import com.app.base.uc.ToastView;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.JsonTools;
import com.app.debug.abt.AbtValueProvider;
import com.app.jsc.JsFactory;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;

import java.util.List;

/**
 * 调试 / 酒店配置
 */
@Route(path = "/debug/hotel")
public class DebugHotelSettingActivity extends BaseDebugActivity {
    /**
     * Three switches: the hotel fortress flag in ZTConfig, whether a mock location is on, and the
     * stored close_hotel_coupon_dialog_show_limit preference.
     */
    private SwitchButton switch_btn_hotel_fortress, locationSwitchBtn, hotelCouponBtn;

    /**
     * Latitude and longitude inputs; they are read, trimmed and parsed only when the location
     * commit view is clicked.
     */
    private EditText etxtLat, etxtLon;
    private TextView txtLocation;
    /**
     * Holds the location inputs; it is shown while the location switch is on and hidden (GONE)
     * while it is off.
     */
    private LinearLayout layLocation;
    private double latitude, longitude;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each AppMethodBeat.i call in this file is matched by an AppMethodBeat.o call with the
        // same number before every return.
        AppMethodBeat.i(109938);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_hotel_setting);
        // initView must run before bindView, because bindView uses the fortress switch that
        // initView looks up.
        initTitle();
        initView();
        bindView();
        AppMethodBeat.o(109938);
    }

    public void initTitle() {
        AppMethodBeat.i(110003);
        initTitle("酒店调试");
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
        AppMethodBeat.o(110003);
    }

    private void initView() {
        AppMethodBeat.i(109978);
        switch_btn_hotel_fortress = findViewById(R.id.debug_setting_hotel_fortress_switch_btn);
        locationSwitchBtn = findViewById(R.id.debug_setting_hotel_location_switch_btn);
        hotelCouponBtn = findViewById(R.id.debug_setting_hotel_coupon_switch_btn);
        // The flag is set before initEnvironment runs, so the rebuilt JS environment can read the
        // new value.
        switch_btn_hotel_fortress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppMethodBeat.i(110121);
            ZTConfig.hotelFortress = isChecked;
            JsFactory.initEnvironment();
            AppMethodBeat.o(110121);
        });
        // The saved value is applied before the listener is attached, so restoring it does not
        // write the same value straight back to preferences.
        hotelCouponBtn.setChecked(ZTSharePrefs.getInstance().getBoolean("close_hotel_coupon_dialog_show_limit", false));
        hotelCouponBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppMethodBeat.i(110115);
            ZTSharePrefs.getInstance().commitData("close_hotel_coupon_dialog_show_limit", isChecked);
            AppMethodBeat.o(110115);
        });

        // Clicks go to onClick, which treats this id as a request to save the mock coordinate.
        findViewById(R.id.txtLocationCommit).setOnClickListener(this);
        AppViewUtil.setClickListener(this, R.id.debug_setting_abt, this);
        AppViewUtil.setClickListener(this, R.id.debug_setting_wifi, this);
        AppViewUtil.setClickListener(this, R.id.debug_setting_clear_cache, this);
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, this);
        pop_abt = (UIBottomPopupView) findViewById(R.id.pop_abt);
        // Inflated with no parent; it becomes the content of the A/B test popup further down, and
        // its OK button also routes to onClick.
        View abtView = getLayoutInflater().inflate(R.layout.view_abt_setting, null);
        AppViewUtil.setClickListener(abtView, R.id.txt_ok, this);
        list_abt = abtView.findViewById(R.id.list_abt);
        list_abt.setAdapter(abtAdapter);
        etxtLat = (EditText) findViewById(R.id.etxt_lat);
        etxtLon = (EditText) findViewById(R.id.etxt_lon);
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        layLocation = (LinearLayout) findViewById(R.id.layLocation);
        // The stored JSON is read back as a coordinate; a null result means no mock location is
        // saved.
        CTCoordinate2D coordinate2D = JsonTools.getBean(ZTSharePrefs.getInstance().getString("ZT_MOCK_LOCATION"), CTCoordinate2D.class);
        // This runs before the switch listener is attached, so setting the switch here does not
        // call onLocationSwitchChanged, which would clear the saved coordinate when the switch is
        // off.
        bindLocationView(coordinate2D);
        locationSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onLocationSwitchChanged(buttonView, isChecked));
        pop_abt.setContentView(abtView);
        AppMethodBeat.o(109978);
    }

    /**
     * 模拟位置switch btn切换操作
     *
     * @param buttonView 切换的按钮
     * @param isChecked  是否开启
     */
    private void onLocationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppMethodBeat.i(110108);
        if (isChecked) {
            layLocation.setVisibility(View.VISIBLE);
            // The inputs are filled again from the saved coordinate, if one exists, so switching
            // back on shows the last saved values.
            CTCoordinate2D coordinate2D = JsonTools.getBean(ZTSharePrefs.getInstance().getString("ZT_MOCK_LOCATION"), CTCoordinate2D.class);
            if (coordinate2D != null) {
                etxtLat.setText(coordinate2D.getLatitude() + "");
                etxtLon.setText(coordinate2D.getLongitude() + "");
            }
        } else {
            layLocation.setVisibility(View.GONE);
            // Turning the switch off removes the mock from the location utility and overwrites the
            // stored value, so the next visit shows the switch off.
            CTLocationUtil.setMockCoordinate(null);
            ZTSharePrefs.getInstance().commitData("ZT_MOCK_LOCATION", "");
        }
        AppMethodBeat.o(110108);
    }

    /**
     * 绑定显示当前模拟位置信息
     *
     * @param coordinate2D 坐标信息
     */
    private void bindLocationView(CTCoordinate2D coordinate2D) {
        AppMethodBeat.i(109996);
        // This sets both visibility and the switch state from whether a coordinate exists. A
        // non-null coordinate fills the inputs and turns the switch on.
        if (coordinate2D != null) {
            layLocation.setVisibility(View.VISIBLE);
            etxtLat.setText(coordinate2D.getLatitude() + "");
            etxtLon.setText(coordinate2D.getLongitude() + "");
            locationSwitchBtn.setChecked(true);
        } else {
            layLocation.setVisibility(View.GONE);
            locationSwitchBtn.setChecked(false);
        }
        AppMethodBeat.o(109996);
    }

    private void bindView() {
        AppMethodBeat.i(109943);
        // The switch shows the current in-memory ZTConfig.hotelFortress value each time the screen
        // is created.
        switch_btn_hotel_fortress.setChecked(ZTConfig.hotelFortress, false);
        AppMethodBeat.o(109943);
    }

    @Override
    public List<DebugAbtValue> getABTData() {
        AppMethodBeat.i(110080);
        // The A/B test values come entirely from AbtValueProvider.getAll.
        List<DebugAbtValue> debugAbtValues = AbtValueProvider.getAll();
        AppMethodBeat.o(110080);
        return debugAbtValues;
    }
    
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(110074);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.debug_setting_abt) {
            // The same button opens the A/B test popup and closes it again.
            if (pop_abt.isShow()) {
                pop_abt.hiden();
            } else {
                pop_abt.show();
            }
        } else if (id == R.id.flayBackLayout) {
            super.finish();
        } else if (id == R.id.txtLocationCommit) {
            String latStr = etxtLat.getText().toString().trim();
            String lonStr = etxtLon.getText().toString().trim();
            // If either field is blank, only the input prompt toast is shown and nothing is
            // parsed.
            if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
                try {
                    // Non-numeric text makes Double.valueOf throw; the catch below turns this into
                    // the invalid-input toast.
                    double lat = Double.valueOf(latStr).doubleValue();
                    double lon = Double.valueOf(lonStr).doubleValue();
                    // The coordinate constructor takes longitude first. For example, lat "31.2"
                    // and lon "121.3" become new CTCoordinate2D(121.3, 31.2).
                    if (CTLocationUtil.isValidLocation(new CTCoordinate2D(lon, lat))) {
                        CTCoordinate2D coordinate2D = new CTCoordinate2D(lon, lat);
                        CTLocationUtil.setMockCoordinate(coordinate2D);
                        // The coordinate is stored only after it passes validation. This is the
                        // value that initView and onLocationSwitchChanged read back.
                        ZTSharePrefs.getInstance().commitData("ZT_MOCK_LOCATION", coordinate2D);
                        // Location is started again so the new mock coordinate is picked up.
                        CTLocationManager.getInstance(this).startLocating();
                        CommonUtil.showToast("添加模拟位置成功");
                    } else {
                        CommonUtil.showToast("经纬度输入有误");
                    }
                } catch (Exception e) {
                    CommonUtil.showToast("经纬度输入有误");
                }
            } else {
                this.showToastMessage("请输入经纬度");
            }
        } else if (id == R.id.debug_setting_wifi) {
        } else if (id == R.id.debug_setting_clear_cache) {
            // Writes true to two hotel guide preference keys; no other stored data is changed by
            // this button.
            ZTSharePrefs.getInstance().putBoolean("hotel_detail_top_guide", true);
            ZTSharePrefs.getInstance().putBoolean("SHOW_HOTEL_LIST_PRICE_GUIDE", true);
            ToastView.showToast("清除成功");
        }
        AppMethodBeat.o(110074);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        AppMethodBeat.i(110087);
        // While the A/B test popup is open, Back closes it and is consumed (returns true) instead
        // of leaving the screen.
        if (pop_abt != null && pop_abt.isShow()) {
            pop_abt.hiden();
            AppMethodBeat.o(110087);
            return true;
        }
        // With no popup open, the base class decides what Back does.
        boolean keyBack = super.onKeyBack(keyCode, event);
        AppMethodBeat.o(110087);
        return keyBack;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(110007);
        // Dialog button clicks are all handled by the base class; nothing is added here.
        super.onClick(dialog, which);

        AppMethodBeat.o(110007);
    }
}
