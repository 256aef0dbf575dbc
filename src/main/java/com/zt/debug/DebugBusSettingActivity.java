/*
 * A debug screen with eight on/off switches backed by stored values, plus a bottom popup that
 * lists A/B test values from AbtValueProvider. onCreate sets the layout, then runs initTitle and
 * initView, then bindSwitchListeners. initView reads each switch's saved state from ZTConfig,
 * builds the popup content and attaches abtAdapter to its list. Changing a switch writes the new
 * value to both ZTSharePrefs and CTStorage under that switch's key and then calls
 * JsFactory.initEnvironment. popupView, abtListView and abtAdapter are not declared here and come
 * from BaseDebugActivity, like the super onClick handlers. Each method first asks
 * ASMUtils.getInterface for its index, and when that returns non-null the call goes to accessFunc
 * instead of the local body.
 */
package com.zt.debug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jsc.JsFactory;
import com.app.base.config.ZTConfig;
import com.app.base.uc.UIBottomPopupView;
import com.app.base.utils.AppViewUtil;
import com.app.debug.abt.AbtValueProvider;
import com.app.debug.DebugAbtValue;
import com.app.debug.widget.DebugSwitchWrapper;

import ctrip.android.basebusiness.db.CTStorage;

import hotfix.patch.dispatch.ASMUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/debug/bus")
public class DebugBusSettingActivity extends BaseDebugActivity {

    /**
     * Each switch pairs with the prefKey of the same number, in initView and in
     * bindSwitchListeners.
     */
    private DebugSwitchWrapper debugSwitch1, debugSwitch2, debugSwitch3, debugSwitch4, debugSwitch5, debugSwitch6,
            debugSwitch7, debugSwitch8;

    /**
     * The key for switch 1, used for the ZTConfig read, the ZTSharePrefs write and the CTStorage
     * write. prefKey2 to prefKey8 follow the same numbering for their switches.
     */
    private static String prefKey1 = "";
    private static String prefKey2 = "";
    private static String prefKey3 = "";
    private static String prefKey4 = "";
    private static String prefKey5 = "";
    private static String prefKey6 = "";
    private static String prefKey7 = "";
    private static String prefKey8 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_debug_bus_setting);
            initTitle();
            initView();
            // Listeners are attached only after initView has set each switch's starting state.
            // That way the setup does not cause stored-value writes or JsFactory.initEnvironment
            // calls.
            bindSwitchListeners();
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (ASMUtils.getInterface("", 8) != null) {
            // The patched result is cast to boolean, so the delegate must return a Boolean for
            // this key event.
            return (boolean) ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{keyCode, event}, this);
        }
        // While the popup is open, Back only closes it and reports the event as handled. Otherwise
        // the base class decides.
        if (popupView != null && popupView.isShow()) {
            popupView.hiden();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    protected void initTitle() {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        } else {
            initTitle("");
            // The activity itself is the close button's click listener. The click reaches onClick
            // below and is passed to super.onClick.
            AppViewUtil.setClickListener(this, R.id.close_btn, this);
        }
    }

    private void initView() {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[0], this);
        } else {
            AppViewUtil.setClickListener(this, R.id.show_popup_btn, this);
            popupView = findViewById(R.id.bus_popup_view);

            // The popup content is inflated without a parent. It is attached to popupView with
            // setContentView at the end of initView.
            View contentView = getLayoutInflater().inflate(R.layout.layout_debug_bus_popup_view, null);
            // Clicks on the popup panel also come to this activity's onClick.
            AppViewUtil.setClickListener(contentView, R.id.popup_panel, this);
            // This list lives inside the popup content, not in the activity layout.
            abtListView = contentView.findViewById(R.id.bus_followed_list);

            debugSwitch1 = findViewById(R.id.debug_switch_1);
            // The starting state comes from ZTConfig and is false when nothing is stored. The
            // second argument passed here is false.
            debugSwitch1.setDebugChecked(ZTConfig.getBoolean(prefKey1, false), false);

            debugSwitch2 = findViewById(R.id.debug_switch_2);
            debugSwitch2.setDebugChecked(ZTConfig.getBoolean(prefKey2, false), false);

            debugSwitch3 = findViewById(R.id.debug_switch_3);
            debugSwitch3.setDebugChecked(ZTConfig.getBoolean(prefKey3, false), false);

            debugSwitch4 = findViewById(R.id.debug_switch_4);
            debugSwitch4.setDebugChecked(ZTConfig.getBoolean(prefKey4, false), false);

            debugSwitch5 = findViewById(R.id.debug_switch_5);
            debugSwitch7 = findViewById(R.id.debug_switch_7);
            debugSwitch5.setDebugChecked(ZTConfig.getBoolean(prefKey5, false), false);

            debugSwitch6 = findViewById(R.id.debug_switch_6);
            debugSwitch6.setDebugChecked(ZTConfig.getBoolean(prefKey6, false), false);

            debugSwitch8 = findViewById(R.id.debug_switch_8);
            debugSwitch8.setDebugChecked(ZTConfig.getBoolean(prefKey8, false), false);

            // The adapter is attached before the content goes into popupView, so the list is ready
            // when the popup first opens.
            abtListView.setAdapter(abtAdapter);
            popupView.setContentView(contentView);
        }
    }

    @Override
    protected List<DebugAbtValue> getAbtValues() {
        if (ASMUtils.getInterface("", 7) != null) {
            return (List<DebugAbtValue>) ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], this);
        }
        // A new list is built so that callers get their own list, not the one returned by
        // AbtValueProvider.getAll.
        List<DebugAbtValue> values = new ArrayList<>();
        values.addAll(AbtValueProvider.getAll());
        return values;
    }

    private void bindSwitchListeners() {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
        } else {
            // Every switch listener does the same three steps in order: save to ZTSharePrefs, save
            // the value as "true" or "false" to CTStorage with 86400L as the last argument, then
            // call JsFactory.initEnvironment. On the patched path, the boolean is passed to
            // accessFunc as byte 1 or 0.
            debugSwitch1.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 16) != null) {
                    ASMUtils.getInterface("", 16).accessFunc(16, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey1, on);
                    CTStorage.getInstance().set("", prefKey1, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });

            debugSwitch2.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 15) != null) {
                    ASMUtils.getInterface("", 15).accessFunc(15, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey2, on);
                    CTStorage.getInstance().set("", prefKey2, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });

            debugSwitch3.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 14) != null) {
                    ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey3, on);
                    CTStorage.getInstance().set("", prefKey3, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });

            debugSwitch4.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 13) != null) {
                    ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey4, on);
                    CTStorage.getInstance().set("", prefKey4, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });

            debugSwitch5.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 12) != null) {
                    ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey5, on);
                    CTStorage.getInstance().set("", prefKey5, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });
            debugSwitch6.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 11) != null) {
                    ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey6, on);
                    CTStorage.getInstance().set("", prefKey6, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });
            debugSwitch7.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 10) != null) {
                    ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey7, on);
                    CTStorage.getInstance().set("", prefKey7, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });
            debugSwitch8.setOnDebugCheckChangeListener((buttonView, on) -> {
                if (ASMUtils.getInterface("", 9) != null) {
                    ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{buttonView, (byte) (on ? 1 : 0)}, null);
                } else {
                    com.app.base.helper.ZTSharePrefs.getInstance().putBoolean(prefKey8, on);
                    CTStorage.getInstance().set("", prefKey8, String.valueOf(on), 86400L);
                    JsFactory.initEnvironment();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{v}, this);
        } else {
            // The base class sees every click first. Only the show-popup button gets extra
            // handling here.
            super.onClick(v);
            if (v.getId() == R.id.show_popup_btn) {
                    // Each tap of the button toggles the popup: it hides it if it is showing and
                    // shows it otherwise.
                    if (popupView.isShow()) {
                        popupView.hiden();
                    } else {
                        popupView.show();
                    }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{dialog, which}, this);
        } else {
            // Dialog clicks are passed to the base class unchanged.
            super.onClick(dialog, which);
        }
    }
}
