/*
 * Builds a developer settings screen by adding rows, in a fixed order, to one LinearLayout. Each
 * row opens another screen, flips a stored debug flag, or opens an input dialog for a CRN or
 * script debug address. The CRN, rob-ticket CRN and script-debug rows are created once and kept in
 * fields. Each group is shown or hidden by a switch whose handler writes the config, sets the
 * switch again and updates visibility. Text-input rows all go through toggleDialog, which fills a
 * DebugDialogFragment from the current config and writes the user's entry into the row's
 * description. Every method first asks PatchProxy whether a patch replaces it, then runs its body
 * between AppMethodBeat.i and AppMethodBeat.o calls that carry the same numeric id.
 */
package com.app.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.business.ZTCallbackBase;
import com.app.base.config.ZTConfig;
import com.app.base.crn.util.CRNDebugConfig;
import com.app.base.helper.BaseActivityHelper;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.liveness.FaceDetectListener;
import com.app.base.liveness.LivenessManager;
import com.app.base.member.MemberPointUtil;
import com.app.base.router.ZTRouter;
import com.app.base.uc.ToastView;
import com.app.base.utils.AppUtil;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.SYLog;
import com.app.base.utils.StringUtil;
import com.app.debug.abt.AbtValueProvider;
import com.zt.debug.DebugAppInfoActivity;
import com.app.debug.business.activity.DebugCRNVersionActivity;
import com.app.debug.fragment.DebugDialogFragment;
import com.app.debug.widget.DebugItemView;
import com.app.debug.widget.DebugSwitchWrapper;
import com.app.jsc.BaseService;
import com.app.jsc.JSDebugConfig;
import com.app.jsc.JsFactory;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.apkchannelreader.CtripChannelReader;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pkg.PackageManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Debug entry screen. Apart from supplying getABTData to BaseDebugActivity, every member here only
 * builds, wires or reacts to rows on this screen.
 */
public class DebugActivity extends BaseDebugActivity {

    /**
     * Patch redirect read by every PatchProxy.proxy call in this class. When a patch here supports
     * a method's id, that method returns the patch's result, or just returns, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row container from activity_debug_setting2. Rows appear in the order addItemView adds them,
     * and the field stays null until initView looks it up, so no row builder may run earlier.
     */
    private LinearLayout mContainerLl;

    /**
     * Views kept so switch handlers and visibility setters can reach them after creation. The lazy
     * getters fill a field only when it is null and return the same instance on later calls.
     */
    private DebugSwitchWrapper mRobCrnTestSwitchView;
    /**
     * Assigned anew on every getCrnTestLocation call, unlike the lazily built fields around it.
     */
    private DebugSwitchWrapper mCrnTestLocationSwitcherView;
    private DebugItemView mCrnLocationItemView;
    private DebugItemView mCrnModelView;
    private DebugItemView mRobCrnIpView;
    private DebugItemView mRobCrnModelView;
    /**
     * Must be non-null before setTestCodeDebugVisible runs; getDebugCodeIpView creates it.
     */
    private DebugItemView mDebugCodeTestView;
    private DebugSwitchWrapper mTestCodeDebugView;

    /**
     * Dialog kinds passed to toggleDialog and forwarded as the bundle's "type". Kinds 3 to 7
     * preload the current config value into the dialog; kind 8 opens with an empty value.
     */
    public static final int ITEM_TYPE_CRN_LOCATION = 3;
    public static final int ITEM_TYPE_CRN_MODEL = 4;
    public static final int ITEM_TYPE_ROB_CRN_IP = 5;
    public static final int ITEM_TYPE_ROB_CRN_MODEL = 6;
    public static final int ITEM_TYPE_DEBUG_CODE_IP = 7;
    public static final int ITEM_TYPE_AB_CHECK = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A supported patch replaces the whole body, including super.onCreate and the layout
        // setup.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 23330, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every i call is matched by an o call with the same id on each path that passes it,
        // including early returns further down.
        AppMethodBeat.i(110942);
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because initView and initBottomListener look
        // up views by id inside it.
        setContentView(R.layout.activity_debug_setting2);
        initView();
        AppMethodBeat.o(110942);

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(110949);
        initTitle("主板调试");
        initBottomListener();
        // Found before addItemView runs, since every row builder below adds into this container.
        mContainerLl = (LinearLayout) findViewById(R.id.debug_item_container_ll);

        addItemView();
        AppMethodBeat.o(110949);
    }

    private void addItemView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111004);
        // One config read decides the starting visibility of both CRN groups. The switches
        // themselves read the config again when they are built.
        CRNDebugConfig config = CRNDebugConfig.get();
        // UAT auth is the first row. It shows a fixed hint until a clipboard value replaces it.
        mContainerLl.addView(getUATAuthView());
        // mobile config 信息
        addSimpleItemView("mobile config 信息", ZTDebugConfigListActivity.class);
        // 应用信息
        addSimpleItemView("应用信息", DebugAppInfoActivity.class);
        // 环境切换界面
        addSimpleItemView("环境切换", DebugEnvActivity.class);
        // CRN 版本信息
        addSimpleItemView("CRN版本信息", DebugCRNVersionActivity.class);
        // CRN 打开对应的测试URL
        addSimpleItemView("CRN测试URL", ZTDebugOpenUrlActivity.class);
        // CRN 配置中心测试
        addSimpleItemView("CRN配置中心", DebugCRNSettingActivity.class);
        //CRN注册的地址
        mContainerLl.addView(getCrnTestLocation());
        // The address and module rows must exist before setCrnTestVisible, which dereferences both
        // fields. Moving setCrnTestVisible above these two adds would throw a
        // NullPointerException.
        mContainerLl.addView(getCrnLocationView());
        mContainerLl.addView(getCrnModelView());
        setCrnTestVisible(config.isUseIPMode());
        //CRN抢票注册的地址
        mContainerLl.addView(getRobCrnTestView());
        // Same ordering rule as the plain CRN group: setRobCrnVisible below reads mRobCrnIpView
        // and mRobCrnModelView, so both must be built first.
        mContainerLl.addView(getRobCrnIpView());
        mContainerLl.addView(getRobCrnModelView());
        setRobCrnVisible(config.isUseRobIPMode());
        // 测试携程支付
        addSimpleItemView("测试携程支付", "ctrip.android.pay.view.test.SettingCtripPayTestActivity");
        // 支付中心
        addSimpleItemView("支付中心", "com.app.pay.debug.PayDebugActivity");
        // 测试会员积分动画
        mContainerLl.addView(getTestVipAnim());
        //人脸识别
        mContainerLl.addView(getFaceRecognizeView());
        // 开启新的webView调试
        mContainerLl.addView(getNewWebViewDebugView());
        // debug埋点
        mContainerLl.addView(getDebugTrackView());
        // 开启增量拉新
        mContainerLl.addView(getForcePullView());
        //忽略https校验
        mContainerLl.addView(getIgnoreHttpsView());
        //加载本地脚本开关
        mContainerLl.addView(getLoadTestCodeView());
        //使用调试代码
        mContainerLl.addView(getTestCodeDebugView());
        // 调试脚本地址
        mContainerLl.addView(getDebugCodeIpView());
        // mDebugCodeTestView was created by getDebugCodeIpView just above. The IP row is visible
        // only while JSCore is off, which matches the starting state of the script debug switch.
        setTestCodeDebugVisible(!JSDebugConfig.get().isUseJSCore());
        // 测试脚本
        mContainerLl.addView(getTestCodeView());
        // 扫描二维码
        addSimpleItemView("扫描二维码", "com.app.base.qrcode.CaptureActivity");
        // 扫描二维码(新的 webview)
        Bundle bundle = new Bundle();
        // The same scanner screen is listed a second time, with the extra "newWebView" set to
        // true. The earlier entry passes no extras.
        bundle.putBoolean("newWebView", true);
        addSimpleItemView("扫描二维码(新的webview)", "com.app.base.qrcode.CaptureActivity", bundle);

        // The AB check row passes itself to its click handler, so the dialog result lands in its
        // own description.
        mContainerLl.addView(getABCheckView());
        // 使用手机时间
        mContainerLl.addView(getUseTimeView());

        mContainerLl.addView(getCtripLoginView());
        //版本信息
        mContainerLl.addView(getVersionInfoView());
        AppMethodBeat.o(111004);

    }

    /**
     * A plain row whose click hands this activity to BaseActivityHelper to start the login screen.
     */
    private View getCtripLoginView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23347,
                new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111121);
        LinearLayout itemView = DebugItemView.buildView(this, "携程登录");
        itemView.setOnClickListener(this::onCtripLoginClick);
        AppMethodBeat.o(111121);
        return itemView;
    }

    private View getABCheckView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23345, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111108);
        DebugItemView itemView = DebugItemView.buildView(this, "ABT检查");
        // The lambda captures itemView so toggleDialog can write the dialog's input back into this
        // exact row.
        itemView.setOnClickListener(view -> onAbCheckClick(itemView, view));
        AppMethodBeat.o(111108);
        return itemView;
    }

    /**
     * Returns the A/B value list exactly as AbtValueProvider.getAbtValues produces it. A patch may
     * supply the list instead, and it is then cast to List without checks.
     */
    @Override
    public List<DebugAbtValue> getABTData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23363, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        AppMethodBeat.i(111263);
        List<DebugAbtValue> abtValueList = AbtValueProvider.getAbtValues();
        AppMethodBeat.o(111263);
        return abtValueList;
    }

    /**
     * Builds a plain TextView: 15sp, #333333, full width, 5dp left margin. The text is computed
     * once here, so a later change to LOCAL_SCRIPT_VERSION_VALUE shows up only when the screen is
     * rebuilt.
     */
    private View getVersionInfoView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23333, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111015);
        TextView appInfoTv = new TextView(this);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.leftMargin = AppViewUtil.dp2px(5);
        appInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        appInfoTv.setTextColor(Color.parseColor("#333333"));
        appInfoTv.setLayoutParams(textLayoutParams);
        appInfoTv.setText(getAppBaseInfo());
        AppMethodBeat.o(111015);
        return appInfoTv;
    }

    /**
     * Convenience overload for a row that opens an activity with no extras; it delegates with a
     * null bundle.
     */
    private void addSimpleItemView(String tvTitle, Class jumpClass) {
        if (PatchProxy.proxy(new Object[]{tvTitle, jumpClass}, this, changeQuickRedirect,
                false, 23353, new Class[]{String.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111174);
        addSimpleItemView(tvTitle, jumpClass, null);
        AppMethodBeat.o(111174);
    }

    /**
     * Convenience overload for a target named by class name with no extras; it delegates with a
     * null bundle.
     */
    private void addSimpleItemView(String tvTitle, String className) {
        if (PatchProxy.proxy(new Object[]{tvTitle, className}, this, changeQuickRedirect,
                false, 23355, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111191);
        addSimpleItemView(tvTitle, className, null);
        AppMethodBeat.o(111191);
    }

    private void addSimpleItemView(String tvTitle, String className, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{tvTitle, className, bundle}, this, changeQuickRedirect,
                false, 23356, new Class[]{String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111201);
        // A null or empty title or class name adds no row and shows no message. The trace call
        // must still be closed before this early return.
        if (!StringUtil.strIsNotEmpty(tvTitle) || !StringUtil.strIsNotEmpty(className)) {
            AppMethodBeat.o(111201);
            return;
        }

        // The target is resolved by name, so rows can point at activities with no compile-time
        // reference here. If the class is not found, a toast appears and no row is added for it.
        try {
            Class<?> targetClass = Class.forName(className);
            addSimpleItemView(tvTitle, targetClass, bundle);
        } catch (ClassNotFoundException e) {
            ToastView.showToast("className不存在", this);
        }
        AppMethodBeat.o(111201);
    }

    private void addSimpleItemView(String tvTitle, Class jumpClass, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{tvTitle, jumpClass, extras}, this, changeQuickRedirect,
                false, 23354, new Class[]{String.class, Class.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111188);
        // A missing title or a null class skips the row silently. No toast is shown in this case.
        if (!StringUtil.strIsNotEmpty(tvTitle) || jumpClass == null) {
            AppMethodBeat.o(111188);
            return;
        }
        DebugItemView itemView = DebugItemView.buildView(this, tvTitle);
       // One Intent is built per row and reused on every click, so its target and extras are fixed
       // when the row is created. putExtras copies the bundle's entries into the Intent.
       Intent intent = new Intent(this, jumpClass);
       if (extras != null) {
           intent.putExtras(extras);
       }
       // A click only starts the prebuilt Intent; nothing is read again at click time.
       itemView.setOnClickListener(view -> onSimpleItemClick(intent, view));
       mContainerLl.addView(itemView);
        AppMethodBeat.o(111188);
    }

    /**
     * Builds multi-line text with one "tag : value" line per item. Build time is skipped when the
     * resource string is empty, script time when it cannot be parsed, and channel info when the
     * map is null. Version name and code are always added.
     */
    private String getAppBaseInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23365, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(111316);
        StringBuilder builder = new StringBuilder();
        String buildTime = getString(R.string.app_build_time);
        if (!TextUtils.isEmpty(buildTime)) {
            builder.append(buildInfoStr("应用打包时间", buildTime));
        }

        // The script version is read as a yyyyMMddHHmmss stamp, so a 14-digit value gives a
        // Calendar. When strToCalendar returns null, no script-time line is added.
        Calendar calendar = DateUtil.strToCalendar(ZTConfig.LOCAL_SCRIPT_VERSION_VALUE, "yyyyMMddHHmmss");
        if (calendar != null) {
            builder.append(
                    buildInfoStr("脚本打包时间", DateUtil.DateToStr(calendar.getTime()))
            );
        }
        builder.append(
                buildInfoStr("版本名称", AppUtil.getVersionName(this.context)
        ));
        builder.append(
                buildInfoStr("版本号", String.valueOf(AppUtil.getVersionCode(this.context)))
        );

        // The channel map is printed with Map.toString, so two entries appear on one line as
        // {k1=v1, k2=v2}.
        Map<String, String> apkChannelInfoMap = CtripChannelReader.getChannelInfoMap(this.context);
        if (apkChannelInfoMap != null) {
            builder.append(buildInfoStr("渠道信息", apkChannelInfoMap.toString()));
        }
        String buildInfoStr = builder.toString();
        AppMethodBeat.o(111316);
        return buildInfoStr;
    }

    /**
     * Formats one info line. For example, tag "版本号" and value "120" give "版本号 : 120\n". The
     * trailing newline lets appended lines stack, and the fixed Locale.CHINA keeps the format from
     * depending on the device locale.
     */
    private String buildInfoStr(String tag, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, value}, this, changeQuickRedirect,
                false, 23366, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(111324);
        String result = String.format(Locale.CHINA, "%s : %s\n", tag, value);
        AppMethodBeat.o(111324);
        return result;
    }

    /**
     * Switch for the new WebView debug flag. It starts from the stored "debug_new_web_view" value,
     * false when unset, and each change commits the new value.
     */
    private View getNewWebViewDebugView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23336, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111034);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "新的WebView开启调试");
        debugSwitchWrapper.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_new_web_view", false));
        debugSwitchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
            // This listener does not use the activity, so its patch check passes no receiver and
            // marks the call as static.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                    true, 23385, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(111427);
            ZTSharePrefs.getInstance().commitData("debug_new_web_view", isChecked);
            AppMethodBeat.o(111427);
        });
        AppMethodBeat.o(111034);
        return debugSwitchWrapper;
    }

    /**
     * Switch bound to the static ZTConfig.showUmengEvent. Changes only set that in-memory field;
     * nothing is written to preferences here.
     */
    private View getDebugTrackView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23337, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111039);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "debug埋点");
        debugSwitchWrapper.setDebugChecked(ZTConfig.showUmengEvent);
        debugSwitchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {

            ZTConfig.showUmengEvent = isChecked;

        });
        AppMethodBeat.o(111039);
        return debugSwitchWrapper;
    }

    /**
     * Switch for forced incremental package pulling. It shows the second element of
     * PackageManager's force-update settings pair; the first element is not read here.
     */
    private View getForcePullView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23338, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111048);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "开启增量拉新");
        debugSwitchWrapper.setDebugChecked(PackageManager.getForceUpdateSettings().second);
        debugSwitchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                    true, 23384, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(111422);
            // The handler ignores isChecked and flips the stored value. If settings.second was
            // true, it writes false for the current network environment and the toast reports
            // switching off. If it was false, it writes true and the toast reports switching on,
            // taking effect after restart.
            Pair<Integer, Boolean> settings = PackageManager.getForceUpdateSettings();
            PackageManager.forceUpdatePackagesSwitch(Env.getNetworkEnvType(), !settings.second);
            CommonUtil.showToast("已" + (settings.second ? "关闭" : "开启") + "强拉增量，重启生效");
            AppMethodBeat.o(111422);
        });

        AppMethodBeat.o(111048);
        return debugSwitchWrapper;
    }

    /**
     * Switch for the ignore-HTTPS flag. With no stored "debug_ignore_https" value, it starts from
     * ZTConfig.isDebug; each change commits the new value.
     */
    private View getIgnoreHttpsView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23339, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111055);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "忽略Https");
        debugSwitchWrapper.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("debug_ignore_https", ZTConfig.isDebug), false);
        debugSwitchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                    true, 23383, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(111410);
            ZTSharePrefs.getInstance().commitData("debug_ignore_https", isChecked);
            AppMethodBeat.o(111410);
        });
        AppMethodBeat.o(111055);
        return debugSwitchWrapper;
    }


    /**
     * Switch for loading local scripts. Its starting state comes from
     * ZTConfig.getBoolean("load_local_script", false), while changes go into ZTSharePrefs under
     * the same key.
     */
    private View getLoadTestCodeView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23340, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111059);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "加载本地脚本");
        debugSwitchWrapper.setDebugChecked(ZTConfig.getBoolean("load_local_script", false), false);
        debugSwitchWrapper.setOnDebugCheckChangeListener(
                new DebugSwitchWrapper.CheckChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                                false, 23391, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(107852);
                        // The flag is stored first, then the scripts are reloaded, then their
                        // version is requested, in that order.
                        ZTSharePrefs.getInstance().commitData("load_local_script", isChecked);
                        JsFactory.reloadJS(DebugActivity.this.context);
                        BaseService.getInstance().getJScriptVersion(new ZTCallbackBase() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Object t) {
                                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect,
                                        false, 23393, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(103983);
                                onSuccess((String) t);
                                AppMethodBeat.o(103983);
                            }

                            // Stores the reported script version in
                            // ZTConfig.LOCAL_SCRIPT_VERSION_VALUE. getAppBaseInfo later parses
                            // that value as the script build time.
                            public void onSuccess(String t) {
                                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect,
                                        false, 23392, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(103980);
                                super.onSuccess(t);
                                ZTConfig.LOCAL_SCRIPT_VERSION_VALUE = t;
                                AppMethodBeat.o(103980);
                            }
                        });
                        AppMethodBeat.o(107852);
                    }
                });
        AppMethodBeat.o(111059);
        return debugSwitchWrapper;
    }

    /**
     * Script debug switch, built once. "On" means JSCore is off, so it starts as !isUseJSCore, and
     * changes go through onTestCodeDebugSwitchChanged.
     */
    private View getTestCodeDebugView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23341, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111071);
        if (mTestCodeDebugView == null) {
            mTestCodeDebugView = DebugSwitchWrapper.buildSwitchView(this, "脚本调试开关");
            JSDebugConfig config = JSDebugConfig.get();

            mTestCodeDebugView.setDebugChecked(!config.isUseJSCore());

            mTestCodeDebugView.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
                onTestCodeDebugSwitchChanged(buttonView, isChecked);
            });
        }
        AppMethodBeat.o(111071);
        return mTestCodeDebugView;
    }

    /**
     * Shows or hides the script IP row. It dereferences mDebugCodeTestView, so getDebugCodeIpView
     * must have run first.
     */
    private void setTestCodeDebugVisible(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23342, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111080);
        mDebugCodeTestView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(111080);
    }

    /**
     * Row for the debug script IP, built once. It shows the stored IP, or an input prompt when the
     * IP is empty or null, and a click opens the IP dialog.
     */
    private View getDebugCodeIpView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23343, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111089);
        if (mDebugCodeTestView == null) {
            String debugIP = JSDebugConfig.get().getLocalIP();
            mDebugCodeTestView = DebugItemView.buildView(this, "调试脚本ip地址", TextUtils.isEmpty(debugIP) ? "点击输入调试脚本 IP" : debugIP);
            mDebugCodeTestView.setOnClickListener(view -> onDebugCodeIpClick(view));
        }
        AppMethodBeat.o(111089);
        return mDebugCodeTestView;
    }

    /**
     * Switch whose starting state comes from the stored "script_test" value, false when unset. Its
     * change listener has an empty body.
     */
    private View getTestCodeView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23344, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111097);
        DebugSwitchWrapper debugSwitchWrapper = DebugSwitchWrapper.buildSwitchView(this, "测试脚本");
        debugSwitchWrapper.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("script_test", false), false);
        debugSwitchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
        });
        AppMethodBeat.o(111097);
        return debugSwitchWrapper;
    }

    // 携程登录
    private void onCtripLoginClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23378, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111386);
        // Starting the login screen is left to BaseActivityHelper, which receives this activity.
        BaseActivityHelper.switchToCtripLoginActivity(this);
        AppMethodBeat.o(111386);
    }

    //ABT检查
    private void onAbCheckClick(DebugItemView itemView, View view) {
        // Opens the AB check dialog, which writes its result into the AB row that was clicked.
        if (PatchProxy.proxy(new Object[]{itemView, view}, this, changeQuickRedirect,
                false, 23380, new Class[]{DebugItemView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111393);
        toggleDialog(ITEM_TYPE_AB_CHECK, itemView);
        AppMethodBeat.o(111393);
    }

    /**
     * Reads the clipboard and, if it holds text, binds that text as the UAT auth.
     */
    private void onUatAuthClick(DebugItemView itemView, View view) {
        if (PatchProxy.proxy(new Object[]{itemView, view}, this, changeQuickRedirect,
                false, 23374, new Class[]{DebugItemView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111367);

        // A blank clipboard result, whether empty or null, leaves the row, ZTConfig.uatAuth and
        // the JS environment unchanged and shows no toast.
        String auth = clipTextSuccess();
        if (!TextUtils.isEmpty(auth)) {
            itemView.setDebugDesc(auth);
            ZTConfig.uatAuth = auth;
            // Runs after uatAuth is assigned, so anything read during re-initialisation sees the
            // new value.
            JsFactory.initEnvironment();
            ToastView.showToast("UAT auth绑定成功", this);
        }
        AppMethodBeat.o(111367);
    }

    /**
     * Returns "" when there is no clipboard service or no primary clip. Otherwise it returns the
     * first item's text, or "" when that item has no text. It returns null only if hasPrimaryClip
     * was true but getPrimaryClip gave null.
     */
    private String clipTextSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23361, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(111249);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            AppMethodBeat.o(111249);
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            // Only item 0 is read, and any further items in the clip are ignored.
            CharSequence itemText = clip.getItemAt(0).getText();
            String text = itemText == null ? "" : itemText.toString();
            AppMethodBeat.o(111249);
            return text;
        }
        AppMethodBeat.o(111249);
        return null;
    }


    /**
     * Shared click target for the simple rows. It starts the Intent that was prepared when the row
     * was built.
     */
    private void onSimpleItemClick(Intent intent, View view) {
        if (PatchProxy.proxy(new Object[]{intent, view}, this, changeQuickRedirect,
                false, 23373, new Class[]{Intent.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111358);
        startActivity(intent);
        AppMethodBeat.o(111358);
    }

    /**
     * Opens the script IP dialog; its result is written into mDebugCodeTestView.
     */
    private void onDebugCodeIpClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23381, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111398);

        toggleDialog(ITEM_TYPE_DEBUG_CODE_IP, mDebugCodeTestView);
        AppMethodBeat.o(111398);
    }

    /**
     * Keeps config, switch and row visibility in step. Turning the switch on sets useJSCore to
     * false and shows the IP row; turning it off sets useJSCore to true and hides the row.
     */
    private void onTestCodeDebugSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23382, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111408);
        JSDebugConfig.get().setUseJSCore(!isChecked);
        // Applies the new state to the switch again so the view matches the stored config.
        mTestCodeDebugView.setDebugChecked(isChecked);
        setTestCodeDebugVisible(isChecked);
        AppMethodBeat.o(111408);
    }

    /**
     * Bottom-bar handler that routes to "/debug/flight" through ZTRouter.
     */
    private void onFlightClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23368, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111336);
        ZTRouter.with(this)
                .target("/debug/flight")
                .start();
        AppMethodBeat.o(111336);
    }

    /**
     * Bottom-bar handler that routes to "/debug/train" through ZTRouter.
     */
    private void onTrainClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23369, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111340);
        ZTRouter.with(this)
                .target("/debug/train")
                .start();
        AppMethodBeat.o(111340);
    }

    /**
     * Bottom-bar handler that routes to "/debug/hotel" through ZTRouter.
     */
    private void onHotelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23367, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111331);
        ZTRouter.with(this)
                .target("/debug/hotel")
                .start();
        AppMethodBeat.o(111331);
    }

    /**
     * Row that plays the member reward animation on each click, passing "test" and a null second
     * argument.
     */
    private View getTestVipAnim() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23334, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111019);
        LinearLayout itemView = DebugItemView.buildView(this, "测试会员积分动画");
        itemView.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
                    true, 23387, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(111432);
            MemberPointUtil.showRewardGift("test", null);
            AppMethodBeat.o(111432);
        });
        AppMethodBeat.o(111019);
        return itemView;
    }

    //人脸识别
    private View getFaceRecognizeView() {
        // A click starts face detection with fixed test arguments; see onFaceRecognizeClick.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23335, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111026);
        LinearLayout itemView = DebugItemView.buildView(this, "人脸识别-去哪儿方案");
        itemView.setOnClickListener(view -> onFaceRecognizeClick(view));
        AppMethodBeat.o(111026);

        return itemView;
    }

    //抢票CRN IP
    private View getRobCrnIpView() {
        // Rob-ticket CRN address row, built once. It shows the stored address, or an input prompt
        // when the address is empty or null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23351, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111161);
        if (mRobCrnIpView == null) {
            String robIPAddress = CRNDebugConfig.get().getRobIPAddress();

            mRobCrnIpView = DebugItemView.buildView(this, "抢票CRN ip",
                    TextUtils.isEmpty(robIPAddress) ? "点击输入抢票CRN测试地址块" : robIPAddress);
            mRobCrnIpView.setOnClickListener(view -> onRobCrnIpClick(view));
        }
        AppMethodBeat.o(111161);
        return mRobCrnIpView;
    }

    //抢票模块的models调试
    private View getRobCrnModelView() {
        // Rob-ticket CRN module row, built once. It shows the stored module, or an input prompt
        // when the module is empty or null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23350, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111149);
        if (mRobCrnModelView == null) {
            String robIpModule = CRNDebugConfig.get().getRobIpModule();
            mRobCrnModelView = DebugItemView.buildView(this, "抢票CRN模块",
                    TextUtils.isEmpty(robIpModule) ? "点击输入抢票 CRN 测试模块" : robIpModule);
            mRobCrnModelView.setOnClickListener(view -> {
                onRobCrnModelClick(view);
            });
        }
        AppMethodBeat.o(111149);
        return mRobCrnModelView;
    }

    //抢票使用本地还是远程
    private View getRobCrnTestView() {
        // Rob-ticket CRN test-address switch, built once and starting from isUseRobIPMode. Changes
        // go to onRobCrnTestSwitchChanged, which also toggles the two rob rows.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23348, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111130);
        if (mRobCrnTestSwitchView == null) {
            mRobCrnTestSwitchView = DebugSwitchWrapper.buildSwitchView(this,
                    "抢票CRN使用测试地址");
            mRobCrnTestSwitchView.setDebugChecked(CRNDebugConfig.get().isUseRobIPMode());

            mRobCrnTestSwitchView.setOnDebugCheckChangeListener((buttonView, isChecked) -> onRobCrnTestSwitchChanged(buttonView, isChecked));
        }
        AppMethodBeat.o(111130);
        return mRobCrnTestSwitchView;
    }

    /**
     * CRN module row, built once. It shows the stored module, or a prompt when the module is empty
     * or null, and a click opens the module dialog.
     */
    private View getCrnModelView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23360, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111240);
        if (mCrnModelView == null) {
            String useIPModule = CRNDebugConfig.get().getUseIPModule();
            mCrnModelView = DebugItemView.buildView(this, "CRN模块",
                    TextUtils.isEmpty(useIPModule) ? "点击输入 CRN 测试模块" : useIPModule);
            mCrnModelView.setOnClickListener(view -> {
                onCrnModelClick(view);
            });
        }
        AppMethodBeat.o(111240);
        return mCrnModelView;
    }

    /**
     * CRN address row, built once. It shows the stored address, or a prompt when the address is
     * empty or null, and a click opens the address dialog.
     */
    private View getCrnLocationView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23359, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111230);
        if (mCrnLocationItemView == null) {
            String ipAddress = CRNDebugConfig.get().getIPAddress();
            mCrnLocationItemView = DebugItemView.buildView(this, "CRN地址",
                    TextUtils.isEmpty(ipAddress) ? "点击输入CRN测试地址" : ipAddress);
            mCrnLocationItemView.setOnClickListener(view -> onCrnLocationClick(view));
        }
        AppMethodBeat.o(111230);
        return mCrnLocationItemView;
    }

    /**
     * Builds a new switch and overwrites the field on every call, unlike the lazy getters.
     * addItemView calls it exactly once.
     */
    private View getCrnTestLocation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23357, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111206);
        mCrnTestLocationSwitcherView = DebugSwitchWrapper.buildSwitchView(this,
                "CRN使用测试地址");
        CRNDebugConfig config = CRNDebugConfig.get();

        mCrnTestLocationSwitcherView.setDebugChecked(config.isUseIPMode());
        mCrnTestLocationSwitcherView.setOnDebugCheckChangeListener((buttonView, isChecked) -> onCrnTestSwitchChanged(buttonView, isChecked));
        AppMethodBeat.o(111206);
        return mCrnTestLocationSwitcherView;
    }

    /**
     * Row for binding a UAT auth value from the clipboard. The lambda passes the row itself so the
     * handler can show the bound value in it.
     */
    private View getUATAuthView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23352, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111168);
        DebugItemView itemView = DebugItemView.buildView(this, "UAT auth",
                "UAT下直连火车票订单失败时尝试绑定生产auth");
        itemView.setOnClickListener(view -> onUatAuthClick(itemView, view));
        AppMethodBeat.o(111168);
        return itemView;
    }

    /**
     * Fills title, current value and hint for the given kind, then shows a DebugDialogFragment
     * tagged "DebugActivity". An unknown kind opens the dialog with all three strings empty.
     */
    private void toggleDialog(int type, DebugItemView itemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), itemView}, this, changeQuickRedirect,
                false, 23364, new Class[]{Integer.TYPE, DebugItemView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111290);
        String title = "", value = "", hint = "";
        // Kinds 3 to 7 read their value from CRNDebugConfig or JSDebugConfig at the moment the
        // dialog opens, so the dialog always starts from the stored value.
        switch (type) {
            case ITEM_TYPE_CRN_LOCATION:
                value = CRNDebugConfig.get().getIPAddress();
                title = "CRN 测试地址";
                hint = "输入 CRN 测试地址: 10.32.122.126:5389";
                break;
            case ITEM_TYPE_CRN_MODEL:
                value = CRNDebugConfig.get().getUseIPModule();
                title = "调试 CRN 模块";
                hint = "输入调试的 CRN module: " + "hotel/usecar/member";
                break;
            case ITEM_TYPE_ROB_CRN_IP:
                value = CRNDebugConfig.get().getRobIPAddress();
                title = "抢票CRN 测试地址";
                hint = "输入抢票 CRN 测试地址: 10.32.122.126:5389";
                break;
            case ITEM_TYPE_ROB_CRN_MODEL:
                value = CRNDebugConfig.get().getRobIpModule();
                title = "调试抢票 CRN 模块";
                hint = "输入调试的抢票 CRN module: " + "hotel/usecar/member";
                break;
            case ITEM_TYPE_DEBUG_CODE_IP:
                value = JSDebugConfig.get().getLocalIP();
                title = "调试脚本 IP";
                hint = "输入调试脚本 IP: 10.32.122.126";
                break;
            // The AB check has no stored value, so the dialog opens with value left as an empty
            // string.
            case ITEM_TYPE_AB_CHECK:
                title = "AB检查";
                hint = "输入需要检查的AB";
            default:
                break;
        }
        // The hint travels under the key "message", and the type is passed so the dialog knows
        // which kind it serves.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("value", value);
        bundle.putString("message", hint);
        bundle.putInt("type", type);
        DebugDialogFragment dialogFragment = DebugDialogFragment.newDebugDialog(bundle);
        // Any text the dialog reports through its input listener becomes the row's description. On
        // address rows this replaces the placeholder that was shown while the config was empty.
        dialogFragment.setOnInputChangeListener(itemView::setDebugDesc);
        dialogFragment.show(getSupportFragmentManager(), "DebugActivity");
        AppMethodBeat.o(111290);
    }

    /**
     * Shows or hides both rob-ticket CRN rows together. Both fields must already be built.
     */
    private void setRobCrnVisible(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111140);
        mRobCrnIpView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mRobCrnModelView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(111140);
    }

    /**
     * Shows or hides both CRN rows together. Both fields must already be built.
     */
    private void setCrnTestVisible(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23358, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111218);
        mCrnLocationItemView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mCrnModelView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(111218);
    }

    /**
     * Wires the three bottom-bar buttons from the layout to their routing handlers.
     */
    private void initBottomListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111257);
        findViewById(R.id.tv_debug_train).setOnClickListener(this::onTrainClick);

        findViewById(R.id.tv_debug_flight).setOnClickListener(this::onFlightClick);

        findViewById(R.id.tv_debug_hotel).setOnClickListener(this::onHotelClick);
        AppMethodBeat.o(111257);
    }

    /**
     * Starts face detection with fixed test arguments.
     */
    private void onFaceRecognizeClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23386, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111431);
        // Failure shows a toast; a result is shown as a toast and logged as its JSON string.
        LivenessManager.startFaceDetect(this,
                "201709141551587033175910",
                "1",
                "{}",
                "1",
                new FaceDetectListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                false, 23390, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(110604);
                        ToastView.showToast("人脸识别失败");
                        AppMethodBeat.o(110604);
                    }

                    @Override
                    public void onResult(JSONObject result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,
                                false, 23389, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(110603);
                        ToastView.showToast(result.toString());
                        SYLog.d(result.toString());
                        AppMethodBeat.o(110603);
                    }
                });
        AppMethodBeat.o(111431);
    }

    /**
     * Opens the CRN module dialog, which writes its result into mCrnModelView.
     */
    private void onCrnModelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23370, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111344);
        toggleDialog(ITEM_TYPE_CRN_MODEL, mCrnModelView);
        AppMethodBeat.o(111344);
    }

    /**
     * Turning the switch on stores IP mode as true and shows the CRN address and module rows;
     * turning it off stores false and hides them.
     */
    private void onCrnTestSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23372, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111355);
        CRNDebugConfig.get().setUseIPMode(isChecked);
        mCrnTestLocationSwitcherView.setDebugChecked(isChecked);
        setCrnTestVisible(isChecked);
        AppMethodBeat.o(111355);
    }

    /**
     * Opens the CRN address dialog, which writes its result into mCrnLocationItemView.
     */
    private void onCrnLocationClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23371, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111348);
        toggleDialog(ITEM_TYPE_CRN_LOCATION, mCrnLocationItemView);
        AppMethodBeat.o(111348);
    }

    /**
     * Opens the rob-ticket CRN address dialog, which writes its result into mRobCrnIpView.
     */
    private void onRobCrnIpClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23375, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111371);
        toggleDialog(ITEM_TYPE_ROB_CRN_IP, mRobCrnIpView);
        AppMethodBeat.o(111371);
    }

    /**
     * Opens the rob-ticket CRN module dialog, which writes its result into mRobCrnModelView.
     */
    private void onRobCrnModelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 23376, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111377);
        toggleDialog(ITEM_TYPE_ROB_CRN_MODEL, mRobCrnModelView);
        AppMethodBeat.o(111377);
    }

    /**
     * Same pattern as onCrnTestSwitchChanged, for the rob-ticket group: store the rob IP mode, set
     * the switch, then toggle the rob address and module rows.
     */
    private void onRobCrnTestSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23377, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(111383);
        CRNDebugConfig.get().setUseRobIpMode(isChecked);
        mRobCrnTestSwitchView.setDebugChecked(isChecked);
        setRobCrnVisible(isChecked);
        AppMethodBeat.o(111383);

    }

    /**
     * Switch for using the phone's own time. It starts from the stored "use_local_time" value,
     * false when unset, and each change commits the new value.
     */
    private View getUseTimeView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 23346, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(111117);
        DebugSwitchWrapper switchWrapper = DebugSwitchWrapper.buildSwitchView(this, "使用手机时间");
        switchWrapper.setDebugChecked(ZTSharePrefs.getInstance().getBoolean("use_local_time", false), false);
        switchWrapper.setOnDebugCheckChangeListener((buttonView, isChecked) -> {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                    true, 23379, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(111389);
            ZTSharePrefs.getInstance().commitData("use_local_time", isChecked);
            AppMethodBeat.o(111389);
        });
        AppMethodBeat.o(111117);
        return switchWrapper;
    }

    /**
     * Passes the window focus state to AppMethodBeat after the base class has handled it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23388, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
