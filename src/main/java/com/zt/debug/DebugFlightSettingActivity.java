/*
 * A debug screen for flight settings. It loads stored URLs, the coupon time and three switch
 * states into its views, and writes the user's edits back to ZTSharePrefs. onCreate sets the
 * layout and then runs initTitle, initView and bindView in that order. A click on a URL row opens
 * an input dialog, and the row's id is kept in clickedViewId so the dialog callback knows which
 * key to write; after each URL change JsFactory.initEnvironment is called. Every method first asks
 * ChangeRegistry for a change under its own index and, if one exists, hands the call to it and
 * skips its own body.
 */
package com.zt.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jsc.JsFactory;
import com.app.base.config.ZTConfig;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.uc.SwitchButton;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.StringUtil;
import com.app.debug.abt.AbtValueProvider;
import com.app.debug.DebugAbtValue;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.foundation.sp.SharedPreferenceUtil;

import hotpatch.runtime.core.ChangeRegistry;

import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by route rather than by
 * class.
 */
@Route(path = "/debug/flight")
public class DebugFlightSettingActivity extends BaseDebugActivity {
    private SwitchButton passengerSwitch, slideTestEnvSwitch, priceRadarSwitch;
    /**
     * Set in onClick(View) and read later in the dialog callback to decide which preference the
     * typed text belongs to. It keeps its last value until the next click.
     */
    private int clickedViewId;
    /**
     * Public preference keys, so code elsewhere can read the values this screen writes.
     */
    public static final String
            SURPRISE_COUPON_TIME_KEY = "SP_SURPRISE_COUPON_TIME",
            PAGE_REMAIN_RELOAD_TIME_KEY = "SP_GLOBAL_PAGE_REMAIN_RELOAD_TIME";
    /**
     * Used when the reload field is empty. onClick divides it by 1000, which gives 900.
     */
    public static final int DEFAULT_RELOAD_TIME = 900_000;

    /**
     * Copies stored values into the views. It uses the switches that initView assigns, so it must
     * run after initView. An empty URL shows a prompt text instead, and a coupon time of 0 or less
     * shows an empty field.
     */
    private void bindView() {
        if (ChangeRegistry.getChange("", 2) != null) {
            ChangeRegistry.getChange("", 2).dispatch(2, new Object[0], this);
            return;
        }

        String url = ZTSharePrefs.getInstance().getString("flight_debug_url");
        AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_url,
                StringUtil.strIsEmpty(url) ? "" : url);
        int couponTime = ZTSharePrefs.getInstance().getInt(SURPRISE_COUPON_TIME_KEY, 0);
        AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_coupon_time,
                couponTime > 0 ? String.valueOf(couponTime) : "");

        String productUrl = ZTSharePrefs.getInstance().getString("flight_product_test_url");
        AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_product_url,
                StringUtil.strIsEmpty(productUrl) ? "点击输入Product堡垒地址" : productUrl);

        String bookingUrl = ZTSharePrefs.getInstance().getString("flight_booking_test_url");
        AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_booking_url,
                StringUtil.strIsEmpty(bookingUrl) ? "点击输入Booking堡垒地址" : bookingUrl);

        // The passenger switch reads its state through ZTConfig, while its listener writes the
        // same key through ZTSharePrefs.
        boolean debugPassenger = ZTConfig.getBoolean("flight_use_debug_passenger", false);
        passengerSwitch.setChecked(debugPassenger, false);


        boolean debugSlideUrl = ZTSharePrefs.getInstance().getBoolean("flight_slide_use_test_env", false);
        slideTestEnvSwitch.setChecked(debugSlideUrl,false);

        priceRadarSwitch.setChecked(ZTConfig.getBoolean("flight_open_price_radar", false),false);
    }

    /**
     * Sets up the click listeners, assigns the three switch fields and builds the A/B test popup.
     * Each switch listener writes its new state straight to preferences under the key that
     * bindView reads.
     */
    private void initView() {
        if (ChangeRegistry.getChange("", 3) != null) {
            ChangeRegistry.getChange("", 3).dispatch(3, new Object[0], this);
            return;
        }
        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_url_setting, this);

        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_product_url_setting, this);
        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_booking_url_setting, this);
        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_abt_btn, this);
        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_set_coupon, this);
        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_set_reload, this);



        passengerSwitch = (SwitchButton) findViewById(R.id.debug_user_passenger);
        passengerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ChangeRegistry.getChange("", 1) != null) {
                    ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }

                ZTSharePrefs.getInstance().putBoolean("flight_use_debug_passenger", isChecked);
            }
        });


        slideTestEnvSwitch = (SwitchButton) findViewById(R.id.slide_test_env_switch);
        slideTestEnvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ChangeRegistry.getChange("", 1) != null) {
                    ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                ZTSharePrefs.getInstance().putBoolean("flight_slide_use_test_env", isChecked);
            }
        });

        priceRadarSwitch = findViewById(R.id.debug_open_price_radar);
        priceRadarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ChangeRegistry.getChange("", 1) != null) {
                    ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                ZTSharePrefs.getInstance().putBoolean("flight_open_price_radar", isChecked);
            }
        });

        AppViewUtil.setClickListener(DebugFlightSettingActivity.this, R.id.debug_title_back, this);

        // The A/B panel is inflated from its own layout and placed inside the bottom popup. Its
        // list uses abtAdapter, and its status view sends clicks to this activity's onClick.
        popupView = findViewById(R.id.debug_abt_panel);
        View abtPane = getLayoutInflater().inflate(R.layout.ab_test_config_list, null);
        AppViewUtil.setClickListener(abtPane, R.id.debugPopStatus, this);
        abtListView = (ListView)abtPane.findViewById(R.id.debug_ab_list);
        abtListView.setAdapter(abtAdapter);
        popupView.setContentView(abtPane);

    }

    /**
     * Opens the shared input dialog for one of the three URL rows, always with empty starting
     * text. The plain URL row gets an IP-style hint, the two test URL rows keep the full-address
     * hint, and any other id returns without showing a dialog.
     */
    protected void showEditDialog(int id) {
        if (ChangeRegistry.getChange("", 8) != null) {
            ChangeRegistry.getChange("", 8).dispatch(8, new Object[]{new Integer(id)}, this);
            return;
        }
        String url = "";
        String hint = "输入完整地址如：http://a.b.c/10203/json/";
        if (id == R.id.debug_url_setting) {
            hint = "输入url或者IP地址,例如10.32.120.42";
        } else if (id == R.id.debug_product_url_setting) {

        }else if (id == R.id.debug_booking_url_setting) {

        } else {
            return;
        }
        super.buildInputDialog(url, hint, "").show();
    }

    protected void initTitle() {
        if (ChangeRegistry.getChange("", 4) != null) {
            ChangeRegistry.getChange("", 4).dispatch(4, new Object[0], this);
            return;
        }
        super.initTitle("");
        AppViewUtil.setClickListener(this, R.id.debug_title_back, this);
    }

    /**
     * Branches on the clicked view's id after the base class handles the click. The id is saved
     * first so the dialog callback can read it later.
     */
    @Override
    public void onClick(View v) {
        if (ChangeRegistry.getChange("", 5) != null) {
            ChangeRegistry.getChange("", 5).dispatch(5, new Object[]{v}, this);
            return;
        }
        super.onClick(v);
        clickedViewId = v.getId();
        if (clickedViewId == R.id.debug_url_setting || clickedViewId == R.id.debug_product_url_setting || clickedViewId == R.id.debug_booking_url_setting) {
            showEditDialog(clickedViewId);
        } else if (clickedViewId == R.id.debug_abt_btn) {
            // The A/B button toggles the popup: it hides the popup when it is visible and shows it
            // otherwise.
            if (popupView.isShow()) {
                popupView.hiden();
            } else {
                popupView.show();
            }
        } else if (clickedViewId == R.id.debug_title_back) {
            super.finish();
        } else if (clickedViewId == R.id.debug_set_coupon) {
            // An empty coupon field stores 0, which bindView later shows as an empty field. Any
            // other text is parsed as an int, so "30" is stored as 30.
            String couponTime = AppViewUtil.getText(DebugFlightSettingActivity.this, R.id.debug_coupon_time).toString();
            ZTSharePrefs.getInstance().putInt(SURPRISE_COUPON_TIME_KEY,StringUtil.strIsNotEmpty(couponTime) ? Integer.parseInt(couponTime) : 0);
            showToastMessage(StringUtil.strIsNotEmpty(couponTime) ? "" : "");
        } else if (clickedViewId == R.id.debug_set_reload) {
            // The reload number is stored in two forms: ZTSharePrefs gets it multiplied by 1000,
            // and CTStorage gets the number itself as text. Input 60 gives 60000 and "60"; an
            // empty field gives 900000 and "900". The multiplication uses int arithmetic, so
            // entries above 2147483 wrap around.
            String reloadTime = AppViewUtil.getText(DebugFlightSettingActivity.this, R.id.debug_reload_time).toString();
            int time = TextUtils.isEmpty(reloadTime) ? DEFAULT_RELOAD_TIME / 1000 : Integer.parseInt(reloadTime);
            ZTSharePrefs.getInstance().putInt(PAGE_REMAIN_RELOAD_TIME_KEY,time * 1000);
            CTStorage.getInstance().set("ztFlight","kIntlPageTimeOutKey",String.valueOf(time),-1);
            showToastMessage(StringUtil.strIsNotEmpty(reloadTime) ? "" : "");
        }

    }

    /**
     * The layout must be set before the init steps, because each of them looks up views by id.
     * initView must come before bindView, since bindView uses the switches that initView assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_flightsetting);
        initTitle();
        initView();
        bindView();
    }

    /**
     * Back first closes the A/B popup and consumes the event. The base class handles it only when
     * the popup is absent or already hidden.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (ChangeRegistry.getChange("", 9) != null) {
            return (Boolean) ChangeRegistry.getChange("", 9).dispatch(9, new Object[]{new Integer(keyCode), event}, this);
        }

        if (popupView != null && popupView.isShow()) {
            popupView.hiden();
            return true;
        } else {
            return super.onKeyBack(keyCode, event);
        }

    }

    /**
     * Supplies the flight A/B entries from AbtValueProvider for the base class to list.
     */
    @Override
    protected List<DebugAbtValue> getAbtValues() {
        if (ChangeRegistry.getChange("", 7) != null) {
            return (List) ChangeRegistry.getChange("", 7).dispatch(7, new Object[0], this);
        }

        return AbtValueProvider.getFlightConfigs();
    }

    /**
     * Handles the input dialog's buttons. On the positive button, the typed text goes to the key
     * that matches clickedViewId. An empty entry removes that key and restores the prompt text;
     * anything else is stored and shown. JsFactory.initEnvironment is called after each URL row is
     * updated.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int buttonIndex) {
        if (ChangeRegistry.getChange("", 6) != null) {
            ChangeRegistry.getChange("", 6).dispatch(6, new Object[]{dialogInterface, new Integer(buttonIndex)}, this);
            return;
        }
        super.onClick(dialogInterface, buttonIndex);
        if (buttonIndex == DialogInterface.BUTTON_POSITIVE) {
            String url = AppViewUtil.getText(dialogView, R.id.et_debug_input).toString();
            if (clickedViewId == R.id.debug_url_setting) {
                if (StringUtil.strIsEmpty(url)) {
                    ZTSharePrefs.getInstance().remove("flight_debug_url");
                } else {
                    ZTSharePrefs.getInstance().putString("flight_debug_url", url);
                }
                AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_url, url);
                JsFactory.initEnvironment();
            } else if (clickedViewId == R.id.debug_product_url_setting){
                if (StringUtil.strIsEmpty(url)) {
                    ZTSharePrefs.getInstance().remove("flight_product_test_url");
                } else {
                    ZTSharePrefs.getInstance().putString("flight_product_test_url", url);
                }
                AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_product_url, StringUtil.strIsEmpty(url) ? "点击输入Product堡垒地址" :url);
                JsFactory.initEnvironment();
            } else if (clickedViewId == R.id.debug_booking_url_setting){
                if (StringUtil.strIsEmpty(url)) {
                    ZTSharePrefs.getInstance().remove("flight_booking_test_url");
                } else {
                    ZTSharePrefs.getInstance().putString("flight_booking_test_url", url);
                }
                AppViewUtil.setText(DebugFlightSettingActivity.this, R.id.debug_booking_url, StringUtil.strIsEmpty(url) ? "点击输入Booking堡垒地址" :url);
                JsFactory.initEnvironment();
            }
        } else if (buttonIndex == DialogInterface.BUTTON_NEGATIVE) {
            if (clickedViewId == R.id.debug_abt_clear) {
                //clear the cached ab test values
                SharedPreferenceUtil.remove("cachedABTestExpModel");
            }
        }
        // The dialog is cancelled for every button, including buttons that have no action above.
        dialogInterface.cancel();
    }
}
