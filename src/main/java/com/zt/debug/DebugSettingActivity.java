/*
 * Builds a developer settings screen where toggles and text fields change debug behaviour for CRN
 * pages, JS scripts, HTTPS checks, AB tests and other app switches. onCreate inflates the layout,
 * initView finds the views and attaches listeners, and bindView fills them from stored preferences
 * and from the CRNDebugConfig and JSDebugConfig singletons. Switch changes write straight to
 * ZTSharePrefs, ZTConfig fields or those singletons, and refreshCrnConfig and refreshJsConfig
 * re-read the singletons to show or hide the rows that depend on them. Text-entry rows record
 * clickedViewId in onClick(View) before opening a dialog, and the DialogInterface onClick override
 * later reads clickedViewId to decide which setting receives the typed text. Every method first
 * asks ChangeRegistry for a handler under its own index and, when one exists, hands the call to it
 * and skips its own body.
 */
package com.zt.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.app.jsc.BaseService;
import com.app.jsc.JSDebugConfig;
import com.app.jsc.JsFactory;
import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.crn.util.CRNDebugConfig;
import com.app.base.debug.util.ZTDebugUtils;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.SharedPreferencesHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.liveness.FaceDetectListener;
import com.app.base.liveness.LivenessManager;
import com.app.base.router.ZTRouter;
import com.app.base.uc.ToastView;
import com.app.base.ui.dialog.loading.ZTLoadingDialog;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.base.utils.uri.URIUtil;
import com.app.debug.DebugAbtValue;
import com.app.debug.DebugActivity;
import com.app.debug.DebugCRNSettingActivity;
import com.app.debug.DebugEnvActivity;
import com.app.debug.ZTDebugConfigListActivity;
import com.app.debug.abt.AbtValueProvider;
import com.app.debug.business.activity.DebugCRNVersionActivity;
import com.app.debug.widget.DebugSwitchWrapper;

import ctrip.android.apkchannelreader.CtripChannelReader;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.pkg.PackageManager;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.foundation.sp.SharedPreferenceUtil;

import hotfix.patch.redirect.ChangeRegistry;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles both view clicks and dialog button clicks, using the onClick(View) override and the
 * onClick(DialogInterface, int) override, with the base class supplying the dialogs and their
 * inputView.
 */
public class DebugSettingActivity extends BaseDebugActivity {

    /**
     * Rows for the main CRN test address and module; refreshCrnConfig shows them only while
     * ipModeSwitch's mode is on.
     */
    private LinearLayout ipAddressLayout, ipModuleLayout;
    private TextView ipAddressText, ipModuleText;

    /**
     * Rows for the second CRN address and module set; refreshCrnConfig shows them only while the
     * rob IP mode is on.
     */
    private LinearLayout robIpLayout, robModuleLayout;
    private TextView robIpAddressText, robIpModuleText;

    /**
     * Row for the JS debug IP; refreshJsConfig shows it only when JSCore use is off.
     */
    private LinearLayout localIpLayout;
    private TextView localIpText;
    /**
     * Holds the last AB experiment code entered; showInputDialog reads it back to pre-fill the
     * next AB dialog.
     */
    private TextView abTestText;

    private DebugSwitchWrapper ipModeSwitch, robIpModeSwitch;

    private DebugSwitchWrapper scriptTestSwitch;
    private DebugSwitchWrapper jsCoreSwitch;
    private DebugSwitchWrapper ignoreHttpsSwitch;

    private DebugSwitchWrapper loadLocalScriptSwitch;
    private DebugSwitchWrapper useLocalTimeSwitch;
    private DebugSwitchWrapper umengEventSwitch;

    private EditText jumpUrlEdit;

    /**
     * The id of the last clicked view, stored in onClick(View) because the dialog callback
     * receives no view id; it must be set before showInputDialog runs so the positive button
     * writes to the right setting.
     */
    private int clickedViewId;

    private final String emptyValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When ChangeRegistry returns a handler for index 1, the whole call, arguments and this
        // instance, is dispatched to it and the normal body is skipped; the same pattern opens
        // every method below with its own index.
        if (ChangeRegistry.lookup("", 1) != null) {
            ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because initView resolves all fields with
        // findViewById against this layout.
        setContentView(R.layout.activity_zt_debug);

        initTitle();
        // initView has to come before bindView, since bindView calls methods on switch and text
        // fields that initView assigns and would hit null fields otherwise.
        initView();
        bindView();
    }

    @Override
    protected List<DebugAbtValue> getAbtValues() {
        if (ChangeRegistry.lookup("", 15) != null) {
            return (List<DebugAbtValue>) ChangeRegistry.lookup("", 15).dispatch(15, new Object[0], this);
        }
        return AbtValueProvider.INSTANCE.getDebugAbtValues();
    }

    protected void initTitle() {
        if (ChangeRegistry.lookup("", 2) != null) {
            ChangeRegistry.lookup("", 2).dispatch(2, new Object[0], this);
            return;
        }

        // Delegates to the base class's String overload of initTitle.
        initTitle(emptyValue);
    }

    protected void initView() {
        if (ChangeRegistry.lookup("", 3) != null) {
            ChangeRegistry.lookup("", 3).dispatch(3, new Object[0], this);
            return;
        }

        // Each row passes this activity as listener, so all of these clicks are resolved by id in
        // onClick(View).
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.zt_debug_config_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.flight_debug_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.hotel_debug_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.train_debug_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_debug_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_setting_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_multi_version_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_pay_debug, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_paste_auth_token, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.test_jump_btn, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_domain_setting, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_bar_swicth, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.scan_qr_code, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.scan_qr_code_webview, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_force_login, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.zt_source_code_debug_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_pay_center_debug, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.human_detect, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_reset_first_visit, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_ip_address_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_rob_ip_address_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_ip_module_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.crn_rob_ip_module_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.zt_js_local_ip_layout, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_check_abtest_value, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.rl_app_info, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.btn_debug_env, this);
        AppViewUtil.setClickListener(DebugSettingActivity.this, R.id.loading_dialog, this);

        // 测试跳转
        jumpUrlEdit = findViewById(R.id.url_edit);

        // debug/crn 接口切换开关
        ipModeSwitch = findViewById(R.id.crn_ip_mode_switch);
        robIpModeSwitch = findViewById(R.id.crn_rob_ip_mode_switch);

        ipAddressLayout = findViewById(R.id.crn_ip_address_layout);
        robIpLayout = findViewById(R.id.crn_rob_ip_address_layout);
        ipModuleLayout = findViewById(R.id.crn_ip_module_layout);
        robModuleLayout = findViewById(R.id.crn_rob_ip_module_layout);

        ipAddressText = findViewById(R.id.crn_ip_address_text);
        ipModuleText = findViewById(R.id.crn_ip_module_text);
        robIpAddressText = findViewById(R.id.crn_rob_ip_address_text);
        robIpModuleText = findViewById(R.id.crn_rob_ip_module_text);

        // Turning the main IP mode on or off saves it in CRNDebugConfig, then refreshCrnConfig
        // redraws so the address and module rows appear or vanish at once.
        ipModeSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    // Inside anonymous listeners the registry handler receives the listener object
                    // as this, and the boolean is packed into a Byte of 1 or 0.
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                CRNDebugConfig.get().setUseIPMode(isChecked);
                refreshCrnConfig();
            }
        });
        // Same as the main IP switch but for the second address and module set, which
        // refreshCrnConfig shows or hides independently.
        robIpModeSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                CRNDebugConfig.get().setUseRobIpMode(isChecked);
                refreshCrnConfig();
            }
        });

        // 调试 JS
        jsCoreSwitch = findViewById(R.id.zt_js_core_debug_switch);
        localIpLayout = findViewById(R.id.zt_js_local_ip_layout);
        localIpText = findViewById(R.id.zt_js_local_ip_text);

        // AB 实验检查
        abTestText = findViewById(R.id.ab_text);


        // The switch is inverted against the stored value: checked means JSCore is not used.
        // Checking it calls setUseJSCore(false); refreshJsConfig then sets the switch to !false,
        // which is true, and shows the local IP row. Both places must keep the inversion in step.
        jsCoreSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                JSDebugConfig.get().setUseJSCore(!isChecked);
                refreshJsConfig();
            }
        });

        // 调试脚本开关
        scriptTestSwitch = findViewById(R.id.zt_debug_script);
        scriptTestSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
            }
        });

        // 忽略 https 检查
        ignoreHttpsSwitch = findViewById(R.id.zt_debug_ignore_https_switch);
        // Saved under debug_ignore_https, the same key bindView reads to set the switch on the
        // next launch.
        ignoreHttpsSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                ZTSharePrefs.getInstance().commitData("debug_ignore_https", isChecked);
            }
        });

        // 加载本地脚本开关
        loadLocalScriptSwitch = findViewById(R.id.zt_load_local_script);
        // Saves the flag, reloads the JS scripts through JsFactory, then asks BaseService for the
        // script version.
        loadLocalScriptSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                ZTSharePrefs.getInstance().commitData("load_local_script", isChecked);

                // 启动重新加载 JS 脚本
                JsFactory.reloadJS(context);
                // 获取 JS 版本号
                BaseService.getInstance().getJScriptVersion(new ZTCallbackBase<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The version string arrives asynchronously and is cached in
                        // ZTConfig.LOCAL_SCRIPT_VERSION_VALUE, which getAppBaseInfo later parses
                        // as a date for the script build-time line.
                        if (ChangeRegistry.lookup("", 1) != null) {
                            ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{s}, this);
                            return;
                        }
                        super.onSuccess(s);
                        // 缓存 JS 版本号
                        ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = s;
                    }
                });
            }
        });

        // 调试使用本地时间开关
        useLocalTimeSwitch = findViewById(R.id.zt_debug_use_local_time_switch);
        // Saved under use_local_time; bindView restores it with a default of false.
        useLocalTimeSwitch.setOnDebugCheckChangeListener(new DebugSwitchWrapper.OnDebugCheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton com, boolean isChecked) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{com, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this);
                    return;
                }
                ZTSharePrefs.getInstance().commitData("use_local_time", isChecked);
            }
        });

        // Registers one more row with this activity's onClick(View); its id has no branch there,
        // so only the base class handling and the final else branch apply.
        AppViewUtil.setClickListener(this, R.id.btn_monitor_local_flag, this);

        // This switch has no check listener; tapping it goes to onClick(View), where the
        // crn_bar_swicth branch flips the package force-update setting.
        DebugSwitchWrapper crnBarSwitch = findViewById(R.id.crn_bar_swicth);
        // The second element of the Pair returned by PackageManager.getForceUpdateSettings() is
        // the current force-update flag, and the switch starts from it.
        boolean useCrnBar = ((Boolean) PackageManager.getForceUpdateSettings().second).booleanValue();
        crnBarSwitch.setDebugChecked(useCrnBar);

        umengEventSwitch = findViewById(R.id.umeng_show_event);
        // The switch shows and writes only the static ZTConfig.showUmengEvent field; no preference
        // key is involved.
        umengEventSwitch.setDebugChecked(ZTConfig.showUmengEvent);
        umengEventSwitch.setOnDebugCheckChangeListener((compoundButton, b) -> {
            if (ChangeRegistry.lookup("", 28) != null) {
                // Lambdas pass null instead of an instance to the registry handler.
                ChangeRegistry.lookup("", 28).dispatch(28, new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTConfig.showUmengEvent = b;
        });

        DebugSwitchWrapper newWebViewSwitch = findViewById(R.id.new_web_view_switch);
        // Restored from and saved to debug_new_web_view, with false when nothing is stored yet.
        newWebViewSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_new_web_view", false));
        newWebViewSwitch.setOnDebugCheckChangeListener((compoundButton, b) -> {
            if (ChangeRegistry.lookup("", 27) != null) {
                ChangeRegistry.lookup("", 27).dispatch(27, new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().commitData("debug_new_web_view", b);
        });
        DebugSwitchWrapper rnSwitch = findViewById(R.id.rn_switch);
        // Saved under debug_rn; ZTDebugUtils.hackCtripDebugMode() is called right after each
        // change.
        rnSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_rn", false));
        rnSwitch.setOnDebugCheckChangeListener((compoundButton, b) -> {
            if (ChangeRegistry.lookup("", 26) != null) {
                ChangeRegistry.lookup("", 26).dispatch(26, new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, null);
                return;
            }
            ZTSharePrefs.getInstance().commitData("debug_rn", b);
            ZTDebugUtils.hackCtripDebugMode();
        });
    }

    protected void bindView() {
        if (ChangeRegistry.lookup("", 6) != null) {
            ChangeRegistry.lookup("", 6).dispatch(6, new Object[0], this);
            return;
        }

        // The ignored-domain text comes from ZTConfig here, while the dialog handler saves edits
        // through ZTSharePrefs under the same key name.
        AppViewUtil.setText(DebugSettingActivity.this, R.id.zt_domain_value_text, ZTConfig.getString("https_ignore_domain"));
        // Fills the app info block built by getAppBaseInfo.
        AppViewUtil.setText(DebugSettingActivity.this, R.id.app_base_info, getAppBaseInfo());

        // 调试脚本
        boolean isDebugEnabled = ZTSharePrefs.getInstance().getBoolean("script_test", false);
        // Initial states are set with the two-argument setDebugChecked, while the listeners and
        // refresh methods use the one-argument form.
        scriptTestSwitch.setDebugChecked(isDebugEnabled, false);

        // 加载本地脚本开关
        boolean loadLocalScript = ZTConfig.getBoolean("load_local_script", false);
        loadLocalScriptSwitch.setDebugChecked(loadLocalScript, false);

        // The default is ZTConfig.isDebug, so in a debug build with nothing stored the
        // ignore-HTTPS switch starts checked.
        ignoreHttpsSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug), false);
        useLocalTimeSwitch.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("use_local_time", false), false);

        // Both refresh methods set their switches and the visibility of the dependent rows from
        // the config singletons.
        refreshCrnConfig();
        refreshJsConfig();

        // Restores the last URL saved by the test jump button.
        String jumpUrl = SharedPreferencesHelper.getString("test_jump_url", emptyValue);
        jumpUrlEdit.setText(jumpUrl);
    }

    @Override
    public void onClick(View v) {
        if (ChangeRegistry.lookup("", 13) != null) {
            ChangeRegistry.lookup("", 13).dispatch(13, new Object[]{v}, this);
            return;
        }

        // Base class handling runs first for every click, before this method's own id checks.
        super.onClick(v);
        final int viewId = v.getId();
        clickedViewId = viewId;

        // 这些条目弹出输入框
        if (viewId == R.id.btn_auth_token_setting
                || viewId == R.id.btn_domain_setting
                || viewId == R.id.crn_ip_address_layout
                || viewId == R.id.crn_rob_ip_module_layout
                || viewId == R.id.crn_rob_ip_address_layout
                || viewId == R.id.zt_js_local_ip_layout
                || viewId == R.id.crn_ip_module_layout
                || viewId == R.id.btn_check_abtest_value) {
            // These ids open a text dialog; clickedViewId already holds the id, so the dialog's
            // positive button knows which setting to update.
            showInputDialog(viewId);
        } else if (viewId == R.id.test_jump_btn) {
            // The trimmed URL is saved even when empty, so clearing the box clears the stored
            // value, but only a non-empty URL is opened; for example "  a/b  " is saved and opened
            // as "a/b".
            String jumpUrl = jumpUrlEdit.getText().toString().trim();
            SharedPreferencesHelper.commitData("test_jump_url", jumpUrl);
            if (!TextUtils.isEmpty(jumpUrl)) {
                URIUtil.openURI(this, jumpUrl);
            }
        } else if (viewId == R.id.btn_pay_debug) {
            try {
                // The target activity is loaded by name at run time; if the class is not in the
                // app, ClassNotFoundException is printed and nothing opens.
                startActivity(new Intent(this, Class.forName(
                        "ctrip.android.pay.view.test.SettingCtripPayTestActivity")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.scan_qr_code) {
            // Same lookup by name, but a missing class is silently ignored and no screen opens.
            Class<?> clz = null;
            try {
                clz = Class.forName("com.zt.base.qrcode.CaptureActivity");
            } catch (ClassNotFoundException e) {
                // do nothing
            }
            if (clz != null) {
                startActivity(new Intent(context, clz));
            }
        } else if (viewId == R.id.scan_qr_code_webview) {
            // Identical to the scan_qr_code branch except that the intent carries newWebView set
            // to true.
            Class<?> clz = null;
            try {
                clz = Class.forName("com.zt.base.qrcode.CaptureActivity");
            } catch (ClassNotFoundException e) {
                // do nothing
            }
            if (clz != null) {
                Intent intent = new Intent(context, clz);
                intent.putExtra("newWebView", true);
                startActivity(intent);
            }
        } else if (viewId == R.id.btn_force_login) {
            BaseActivityHelper.switchToCtripLoginActivity(DebugSettingActivity.this);
        } else if (viewId == R.id.zt_source_code_debug_layout) {
            startActivity(new Intent(this, DebugActivity.class));
        } else if (viewId == R.id.btn_reset_first_visit) {
            // Overwrites the stored first-visit key, then shows a short toast to confirm the tap.
            SharedPreferencesHelper.commitData("20180627_ky_first_vist", "");
            showToastMessage("clicked");
        } else if (viewId == R.id.btn_pay_center_debug) {
            Intent payTestIntent = new Intent();
            // The pay debug screen is named only by its class name string, with no lookup or catch
            // as in the btn_pay_debug branch.
            payTestIntent.setClassName(this, "com.zt.pay.debug.PayDebugActivity");
            startActivity(payTestIntent);
        } else if (viewId == R.id.human_detect) {
            // Starts face detection; an error shows a failure toast, and a result is shown as its
            // JSON text and also written to SYLog.
            LivenessManager.startFaceDetect(this, "", "", "", "", new FaceDetectListener() {
                @Override
                public void onError() {
                    if (ChangeRegistry.lookup("", 2) != null) {
                        ChangeRegistry.lookup("", 2).dispatch(2, new Object[0], this);
                        return;
                    }
                    ToastView.showToast("人脸识别失败");
                }

                @Override
                public void onResult(JSONObject jsonObject) {
                    if (ChangeRegistry.lookup("", 1) != null) {
                        ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{jsonObject}, this);
                        return;
                    }
                    ToastView.showToast(jsonObject.toString());
                    SYLog.d(jsonObject.toString());
                }
            });
        } else if (viewId == R.id.rl_app_info) {
            startActivity(new Intent(this, DebugAppInfoActivity.class));
        } else if (viewId == R.id.btn_debug_env) {
            startActivity(new Intent(this, DebugEnvActivity.class));
        } else if (viewId == R.id.btn_paste_auth_token) {

            // Only a non-empty clipboard text is used as the auth token; it replaces
            // ZTConfig.uatAuth, and JsFactory.initEnvironment() is then run again.
            String authToken = pasteFromClipboard();
            if (!TextUtils.isEmpty(authToken)) {
                ZTConfig.uatAuth = authToken;
                JsFactory.initEnvironment();

                ToastView.showToast("", DebugSettingActivity.this);
            }
        } else if (viewId == R.id.crn_debug_layout) {
            // 跳转到 CRN 调试
            openCrnDebug();
        } else if (viewId == R.id.crn_setting_layout) {
            // 跳转到 CRN 配置
            openCrnSetting();
        } else if (viewId == R.id.hotel_debug_layout) {
            // 跳转到「酒店」
            openHotelDebug();
        } else if (viewId == R.id.flight_debug_layout) {
            // 跳转到「机票」
            openFlightDebug();
        } else if (viewId == R.id.train_debug_layout) {
            // 跳转到「火车票」
            openTrainDebug();
        } else if (viewId == R.id.crn_bar_swicth) {


            // Reads the current force-update flag and writes its inverse for the current network
            // environment type, so true becomes false and false becomes true on each tap.
            Pair forceUpdateSettings = PackageManager.getForceUpdateSettings();
            boolean isForceUpdate = (Boolean) forceUpdateSettings.second;
            PackageManager.forceUpdatePackagesSwitch(Env.getNetworkEnvType(), !isForceUpdate);


            CommonUtil.showToast("" + (isForceUpdate ? "" : "") + "");

        } else if (viewId == R.id.crn_multi_version_layout) {
            startActivity(new Intent(this, DebugCRNVersionActivity.class));

        } else if (viewId == R.id.zt_debug_config_layout) {
            startActivity(new Intent(this, ZTDebugConfigListActivity.class));

        } else if (viewId == R.id.loading_dialog) {
            // Shows a cancelable loading dialog so its look can be checked.
            new ZTLoadingDialog.Builder(this).setContent("").setCancelable(true).build().show();

        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (ChangeRegistry.lookup("", 20) != null) {
            // The registry handler's result is cast to boolean; otherwise back-key handling is
            // left to the base class.
            return (boolean) ChangeRegistry.lookup("", 20).dispatch(20, new Object[]{keyCode, event}, this);
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int clickIndex) {
        if (ChangeRegistry.lookup("", 14) != null) {
            ChangeRegistry.lookup("", 14).dispatch(14, new Object[]{dialogInterface, clickIndex}, this);
            return;
        }
        // Only the positive and negative buttons do anything; a neutral press or any other index
        // reaches only the cancel call at the end.
        if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
            // The typed text is read from the base class's inputView, the content of the dialog
            // that was just shown.
            final String text = AppViewUtil.getText(inputView, R.id.dialog_input_edit).toString();
            int viewId = clickedViewId;
            if (viewId == R.id.btn_domain_setting) {
                // The domain list is shown and saved as typed, even when empty.
                AppViewUtil.setText(DebugSettingActivity.this, R.id.zt_domain_value_text, text);
                ZTSharePrefs.getInstance().commitData("https_ignore_domain", text);
            } else if (viewId == R.id.crn_ip_address_layout) {
                // Empty input leaves the stored CRN address unchanged, but refreshCrnConfig still
                // runs so the rows redraw from the current config; the same holds for the module
                // and JS IP branches below.
                if (!StringUtil.strIsEmpty(text)) {
                    CRNDebugConfig.get().setIPAddress(text);
                }
                refreshCrnConfig();
            } else if (viewId == R.id.crn_ip_module_layout) {

                if (!StringUtil.strIsEmpty(text)) {
                    CRNDebugConfig.get().setUseIPModule(text);
                }
                refreshCrnConfig();
            } else if (viewId == R.id.crn_rob_ip_address_layout) {
                if (!StringUtil.strIsEmpty(text)) {

                    CRNDebugConfig.get().setRobIPAddress(text);
                }

                refreshCrnConfig();
            } else if (viewId == R.id.crn_rob_ip_module_layout) {
                if (!StringUtil.strIsEmpty(text)) {
                    CRNDebugConfig.get().setRobIpModule(text);
                }
                refreshCrnConfig();
            } else if (viewId == R.id.zt_js_local_ip_layout) {
                if (!StringUtil.strIsEmpty(text)) {

                    JSDebugConfig.get().setLocalIP(text);
                }

                refreshJsConfig();
            } else if (viewId == R.id.btn_check_abtest_value) {

                if (!StringUtil.strIsEmpty(text)) {
                    // The code is checked and also kept in abTestText, so reopening the AB dialog
                    // pre-fills the last code entered.
                    queryAbTest(text);
                    abTestText.setText(text);
                }

            }
        } else if (clickIndex == DialogInterface.BUTTON_NEGATIVE) {
            if (clickedViewId == R.id.btn_check_abtest_value) {

                // Cancelling the AB dialog deletes the cached experiment list, so the next
                // queryAbTest call finds no cache and falls through to requestAbTest for a fresh
                // network request.
                SharedPreferenceUtil.remove("cachedABTestExpModel");
            }
        }
        // Runs after every button, so the dialog always closes once handled.
        dialogInterface.cancel();
    }


    /**
     * Maps a monitor flag to a label: Integer.MIN_VALUE means "use the stored
     * monitor_on_local_flag", read with a default of 0 and described through a recursive call; 0,
     * 1 and 2 get their own labels, and any other value falls to emptyValue.
     */
    private String monitorFlagDescription(int value) {
        if (ChangeRegistry.lookup("", 9) != null) {
            return (String) ChangeRegistry.lookup("", 9).dispatch(9, new Object[]{value}, this);
        }

        if (value == Integer.MIN_VALUE) {
            return "" + monitorFlagDescription(ZTConfig.getInt("monitor_on_local_flag", 0));
        }
        if (value == 0) {
            return "0,全部在本地监控";
        } else if (value == 1) {
            return "1,全部不在本地监控";
        } else if (value == 2) {
            return "2,不付费在本地监控";
        }
        return emptyValue;
    }

    private String taskTypeDescription(String taskType) {
        if (ChangeRegistry.lookup("", 10) != null) {
            return (String) ChangeRegistry.lookup("", 10).dispatch(10, new Object[]{taskType}, this);
        }

        if (emptyValue.equals(taskType)) {
            return "1, 执行服务器任务";
        } else if (emptyValue.equals(taskType)) {
            return "默认, 执行本地任务";
        }
        return taskType + emptyValue;
    }

    /**
     * Turns the boolean into one of two fixed labels, for true and for false.
     */
    private String checkHintDescription(boolean flag) {
        if (ChangeRegistry.lookup("", 11) != null) {
            return (String) ChangeRegistry.lookup("", 11).dispatch(11, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this);
        }

        if (flag) {
            return "true,点击开始时执行一次查询";
        } else {
            return "false,点击开始时不查询";
        }
    }

    /**
     * Chooses the current value and hint for the clicked id, then shows one dialog; ids not listed
     * here return with no dialog shown.
     */
    protected void showInputDialog(int viewId) {
        if (ChangeRegistry.lookup("", 12) != null) {
            ChangeRegistry.lookup("", 12).dispatch(12, new Object[]{viewId}, this);
            return;
        }

        String value = emptyValue;
        String hint = emptyValue;
        String inputExtraInfo = "";
        if (viewId == R.id.btn_domain_setting) {
            // When a domain list is stored, the hint repeats it; otherwise the hint shows an
            // example list.
            value = ZTConfig.getString("https_ignore_domain");
            if (TextUtils.isEmpty(value)) {
                hint = "如： 12306,ctrip.com";
            } else {
                hint = value + emptyValue;
            }
            value = ZTConfig.getString("https_ignore_domain");
        } else if (viewId == R.id.btn_auth_token_setting) {
            inputExtraInfo = emptyValue;
        } else if (viewId == R.id.crn_ip_address_layout) {
            value = CRNDebugConfig.get().getIPAddress();
            hint = "输入 CRN 测试地址: 10.32.122.126:5389";
        } else if (viewId == R.id.crn_rob_ip_address_layout) {
            hint = "输入抢票 CRN 测试地址: 10.32.122.126:5389";
            value = CRNDebugConfig.get().getRobIPAddress();
            inputExtraInfo = "抢票CRN 测试地址";
        } else if (viewId == R.id.zt_js_local_ip_layout) {
            value = JSDebugConfig.get().getLocalIP();
            hint = "输入调试脚本 IP: 10.32.122.126";
        } else if (viewId == R.id.crn_ip_module_layout) {
            value = CRNDebugConfig.get().getUseIPModule();
            hint = "输入调试的 CRN module: hotel/usecar/member";
        } else if (viewId == R.id.crn_rob_ip_module_layout) {
            value = CRNDebugConfig.get().getRobIpModule();
            hint = "输入调试的抢票 CRN module: hotel/usecar/member";
        } else if (viewId == R.id.btn_check_abtest_value) {
            inputExtraInfo = "输入需要检查的AB";
            value = abTestText.getText().toString();
            hint = emptyValue;
            showTextDialog(emptyValue, inputExtraInfo, value, hint, emptyValue).show();
            return;
        } else {
            return;
        }

        showEditDialog(inputExtraInfo, hint, value).show();
    }

    public void openHotelDebug() {
        if (ChangeRegistry.lookup("", 23) != null) {
            ChangeRegistry.lookup("", 23).dispatch(23, new Object[0], this);
            return;
        }

        // Opens the hotel debug page through ZTRouter's path routing; the flight and train methods
        // below do the same with their own paths.
        ZTRouter.with(DebugSettingActivity.this).target("/debug/hotel").start();
    }

    public void openFlightDebug() {
        if (ChangeRegistry.lookup("", 22) != null) {
            ChangeRegistry.lookup("", 22).dispatch(22, new Object[0], this);
            return;
        }

        ZTRouter.with(DebugSettingActivity.this).target("/debug/flight").start();
    }

    public void openTrainDebug() {
        if (ChangeRegistry.lookup("", 21) != null) {
            ChangeRegistry.lookup("", 21).dispatch(21, new Object[0], this);
            return;
        }

        ZTRouter.with(DebugSettingActivity.this).target("/debug/train").start();
    }

    @NonNull
    private String getAppBaseInfo() {
        if (ChangeRegistry.lookup("", 7) != null) {
            return (String) ChangeRegistry.lookup("", 7).dispatch(7, new Object[0], this);
        }

        StringBuilder infoBuilder = new StringBuilder();
        String buildTime = getString(R.string.build_time);
        // The build time line is skipped when the build_time string resource is empty.
        if (!TextUtils.isEmpty(buildTime)) {
            infoBuilder.append(buildInfoStr("应用打包时间", buildTime));
        }
        // The cached script version is parsed as a date; when parsing yields null, for instance
        // before the version callback has filled it, the script build-time line is left out.
        Calendar localCalendar = DateUtil.strToCalendar(ZTConfig.LOCAL_SCRIPT_VERSION_VALUE, "");
        if (localCalendar != null) {
            infoBuilder.append(buildInfoStr("脚本打包时间", DateUtil.DateToStr(localCalendar.getTime())));
        }
        infoBuilder.append(buildInfoStr("", AppUtil.getVersionName(context)));
        infoBuilder.append(buildInfoStr("", String.valueOf(AppUtil.getVersionCode(context))));


        // The channel map is appended in its Map.toString form, and nothing is added when the
        // reader returns null.
        Map<String, String> channelInfo = CtripChannelReader.getChannelInfoMap(context);

        if (null != channelInfo) {
            infoBuilder.append(buildInfoStr("", channelInfo.toString()));
        }

        return infoBuilder.toString();
    }

    private String buildInfoStr(String key, String value) {
        if (ChangeRegistry.lookup("", 8) != null) {
            return (String) ChangeRegistry.lookup("", 8).dispatch(8, new Object[]{key, value}, this);
        }
        return String.format(Locale.CHINA, emptyValue, key, value);
    }

    /**
     * Shows the JS state: the switch is checked when JSCore is off, and the local IP row is
     * visible only in that case. Example: isUseJSCore() true gives an unchecked switch and a
     * hidden row.
     */
    private void refreshJsConfig() {
        if (ChangeRegistry.lookup("", 4) != null) {
            ChangeRegistry.lookup("", 4).dispatch(4, new Object[0], this);
            return;
        }

        JSDebugConfig config = JSDebugConfig.get();

        String localIp = config.getLocalIP();

        boolean useJSCore = config.isUseJSCore();

        jsCoreSwitch.setDebugChecked(!config.isUseJSCore());
        if (useJSCore) {
            localIpLayout.setVisibility(View.GONE);
        } else {
            localIpLayout.setVisibility(View.VISIBLE);
        }
        // With no stored IP, a prompt text takes its place so the row still has something to tap.
        localIpText.setText(TextUtils.isEmpty(localIp) ? "点击输入调试脚本 IP" : localIp);
    }

    /**
     * Each of the two modes separately shows or hides its own address and module rows; while a
     * mode is off, its hidden texts are not updated.
     */
    private void refreshCrnConfig() {
        if (ChangeRegistry.lookup("", 5) != null) {
            ChangeRegistry.lookup("", 5).dispatch(5, new Object[0], this);
            return;
        }

        CRNDebugConfig config = CRNDebugConfig.get();
        ipModeSwitch.setDebugChecked(config.isUseIPMode());
        robIpModeSwitch.setDebugChecked(config.isUseRobIPMode());
        if (config.isUseIPMode()) {
            ipAddressLayout.setVisibility(View.VISIBLE);
            ipModuleLayout.setVisibility(View.VISIBLE);

            String ipAddress = config.getUseIPModule();
            ipModuleText.setText(TextUtils.isEmpty(ipAddress) ? "" : ipAddress);
            String address = config.getIPAddress();
            // With no stored main address, a prompt text is shown instead; the other three texts
            // fall back to an empty label.
            ipAddressText.setText(TextUtils.isEmpty(address) ? "点击输入CRN测试地址" : address);
        } else {
            ipAddressLayout.setVisibility(View.GONE);
            ipModuleLayout.setVisibility(View.GONE);
        }
        if (config.isUseRobIPMode()) {
            robIpLayout.setVisibility(View.VISIBLE);
            robModuleLayout.setVisibility(View.VISIBLE);

            String ipAddress = config.getRobIPAddress();
            robIpAddressText.setText(TextUtils.isEmpty(ipAddress) ? "" : ipAddress);
            String address = config.getRobIpModule();
            robIpModuleText.setText(TextUtils.isEmpty(address) ? "" : address);
        } else {
            robIpLayout.setVisibility(View.GONE);
            robModuleLayout.setVisibility(View.GONE);
        }
    }

    private void openCrnSetting() {
        if (ChangeRegistry.lookup("", 25) != null) {
            ChangeRegistry.lookup("", 25).dispatch(25, new Object[0], this);
            return;
        }

        // Opens the CRN settings screen, which is a separate activity from the CRN debug screen
        // opened below.
        Intent intent = new Intent(DebugSettingActivity.this, DebugCRNSettingActivity.class);
        startActivity(intent);
    }

    private void openCrnDebug() {
        if (ChangeRegistry.lookup("", 24) != null) {
            ChangeRegistry.lookup("", 24).dispatch(24, new Object[0], this);
            return;
        }

        Intent intent = new Intent(DebugSettingActivity.this, DebugCRNActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the text of the first item of the primary clip, or "" when that item has no text;
     * when there is no clipboard service or no clip, emptyValue is returned.
     */
    private String pasteFromClipboard() {
        if (ChangeRegistry.lookup("", 19) != null) {
            return (String) ChangeRegistry.lookup("", 19).dispatch(19, new Object[0], this);
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);
            // Gets the clipboard as text.
            CharSequence itemText = item.getText();
            String clipboardText = itemText == null ? "" : itemText.toString();
            // The pasted text is also set on the view with id
            // jscore_debug_load_local_script_swicth.
            AppViewUtil.setText(DebugSettingActivity.this, R.id.jscore_debug_load_local_script_swicth, clipboardText);
            return clipboardText;
        }
        return emptyValue;
    }

    /**
     * Looks in the locally cached experiment list first; only when nothing is cached does it send
     * a network request. Example: with a cache present, "ABC" is looked up offline and the toast
     * shows its version or a not-found message.
     */
    private void queryAbTest(String expCode) {
        if (ChangeRegistry.lookup("", 16) != null) {
            ChangeRegistry.lookup("", 16).dispatch(16, new Object[]{expCode}, this);
            return;
        }

        String data = SharedPreferenceUtil.getString("cachedABTestExpModel", "");
        if (!TextUtils.isEmpty(data)) {
            String versionObj = findAbTestVersion(expCode, data);
            if (TextUtils.isEmpty(versionObj)) {
                ToastView.showToast("很遗憾，没找到……", this);
            } else {
                ToastView.showToast(versionObj, this);
            }
        } else {
            requestAbTest(expCode);
        }
    }

    private String findAbTestVersion(String expCode, String data) {
        if (ChangeRegistry.lookup("", 17) != null) {
            return (String) ChangeRegistry.lookup("", 17).dispatch(17, new Object[]{expCode, data}, this);
        }

        // Parses the cached JSON array with fastjson into result models, then returns the
        // expVersion of the first model whose expCode matches case-insensitively, so "abc" matches
        // "ABC"; "" means no match.
        List<CtripABTestingManager.CtripABTestResultModel> list = JSON.parseArray(data,
                CtripABTestingManager.CtripABTestResultModel.class);
        for (CtripABTestingManager.CtripABTestResultModel item : list) {
            if (item.expCode.equalsIgnoreCase(expCode)) {
                return item.expVersion;
            }
        }
        return "";
    }

    private void requestAbTest(final String expCode) {
        if (ChangeRegistry.lookup("", 18) != null) {
            ChangeRegistry.lookup("", 18).dispatch(18, new Object[]{expCode}, this);
            return;
        }

        // Sends the AB request asynchronously; the response body's result string holds the same
        // JSON list format as the cache and goes through findAbTestVersion in the same way.
        CtripABTestingManager.GetABTestRequest request = new CtripABTestingManager.GetABTestRequest();
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(request.getPath(), request, CtripABTestingManager.GetABTestResponse.class), new CTHTTPCallback<CtripABTestingManager.GetABTestResponse>() {
            @Override
            public void onResponse(CTHTTPResponse<CtripABTestingManager.GetABTestResponse> response) {
                if (ChangeRegistry.lookup("", 1) != null) {
                    ChangeRegistry.lookup("", 1).dispatch(1, new Object[]{response}, this);
                    return;
                }

                // An empty result shows a "no AB configuration" toast instead of searching.
                if (TextUtils.isEmpty(response.responseBean.result)) {
                    ToastView.showToast("啊哦，没有获取到AB配置~", DebugSettingActivity.this);
                } else {
                    String versionObj = findAbTestVersion(expCode, response.responseBean.result);
                    if (TextUtils.isEmpty(versionObj)) {
                        ToastView.showToast("很遗憾，没找到……", DebugSettingActivity.this);
                    } else {
                        ToastView.showToast(versionObj, DebugSettingActivity.this);
                    }
                }
            }

            @Override
            public void onError(CTHTTPError error) {
                if (ChangeRegistry.lookup("", 2) != null) {
                    ChangeRegistry.lookup("", 2).dispatch(2, new Object[]{error}, this);
                    return;
                }

                // On failure the toast joins the error's status code and the exception message.
                ToastView.showToast(error.statusCode + emptyValue + error.exception.getMessage(), DebugSettingActivity.this);
            }
        });
    }
}
