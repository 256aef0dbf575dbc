/*
 * Supplies the CRN framework's UI hooks as one shared instance: layout resource ids, fixed Chinese
 * loading, error and permission strings, and showing or hiding the mask view through
 * CRNMaskViewHelper. The icon, iconic-loading, error and dialog hooks have empty bodies.
 */
package com.app.base.crn.config;

import android.app.Activity;
import android.content.Context;

import com.app.base.crn.view.CRNMaskViewHelper;
import com.app.main.R;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.modules.NativeLoadingModule;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CRNUIConfigImpl implements CRNConfig.CRNUIConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the static initializer; the private constructor prevents any other instance.
     */
    public static final CRNConfig.CRNUIConfig INSTANCE;

    static {
        AppMethodBeat.i(206621);
        INSTANCE = new CRNUIConfigImpl();
        AppMethodBeat.o(206621);
    }

    private CRNUIConfigImpl() {

    }

    @Override
    public int getCRNFragmentLayoutResId() {
        return R.layout.fragment_layout;
    }

    /**
     * Each call logs a dev trace under "o_zt_common_crnbase_fault", carrying the layout id as a
     * decimal string, and then returns that same id.
     */
    @Override
    public int getCRNActivityLayoutResId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        AppMethodBeat.i(206618);
        Map<String, String> trace = new HashMap<>();
        // Appending "" turns the int resource id into its decimal string, because the trace map
        // holds only strings.
        trace.put("layoutResID", R.layout.crn_common_layout_zt + "");
        UBTLogUtil.logDevTrace("o_zt_common_crnbase_fault", trace);
        AppMethodBeat.o(206618);
        return R.layout.crn_common_layout_zt;
    }

    @Override
    public int getCRNLoadingViewResId() {
        return R.layout.crn_loading_view_layout_zt;
    }

    @Override
    public void hideIconView(Activity activity, String successMsg, ReadableMap configObj, Callback callback) {
    }

    @Override
    public void showIconView(Activity activity, String successMsg, ReadableMap configObj, Callback callback) {
    }

    /**
     * The loading, failure and retry texts are fixed strings in code rather than string resources.
     */
    @Override
    public String getLoadingText() {
        return "正在加载...";
    }

    @Override
    public String getLoadingFailedText() {
        return "抱歉，加载失败";
    }

    @Override
    public String getRetryText() {
        return "重新加载";
    }

    @Override
    public void onShowError(Context activity) {
    }

    @Override
    public String getToastPermissionMsg() {
        return "您已关闭了System_Alert_window访问权限，为了保证功能的正常使用，请前往系统设置页面开启";
    }

    @Override
    public void clearMaskAndDialogs(Activity activity) {
    }

    /**
     * Only the activity is passed on to CRNMaskViewHelper; msg, configObj and callback are
     * ignored.
     */
    @Override
    public void hideMaskView(Activity activity, String msg, ReadableMap configObj, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, msg, configObj, callback}, this, changeQuickRedirect, false, 1812, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206620);
        CRNMaskViewHelper.hideMaskView(activity);
        AppMethodBeat.o(206620);
    }

    @Override
    public void showMaskView(Activity activity, NativeLoadingModule.ProgressParams params, NativeLoadingModule.OnMaskBackCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 1811, new Class[]{Activity.class, NativeLoadingModule.ProgressParams.class, NativeLoadingModule.OnMaskBackCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(206619);
        // Hides any current mask before showing the new one. The caller's back callback is not
        // passed on, since the helper receives null instead.
        hideMaskView(activity, "", null, null);
        CRNMaskViewHelper.showMaskView(activity, params, null);
        AppMethodBeat.o(206619);
    }

    /**
     * Both iconic-loading hooks are empty, so calls to them have no effect.
     */
    @Override
    public void showIconicLoadingV2(Activity activity, final NativeLoadingModule.ProgressParams params, final NativeLoadingModule.OnMaskBackCallback callback) {
    }

    @Override
    public void hideIconicLoadingV2(Activity activity, String msg, ReadableMap configObjV2, Callback callback) {
    }
}
