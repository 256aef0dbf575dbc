/*
 * Exposes a React Native bridge method that starts a payment directly, without the cashier screen.
 * It reads payCode and payInfo from the JS arguments, converts payInfo into a PayTypeInfo and
 * hands both to a new PayWorker. Missing input or a thrown exception goes to the JS failure
 * callback. The PayWorker's later result goes back through the success callback as a JSON string
 * with code and message.
 */
package com.app.pay.bridge;

import android.app.Activity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.base.crn.plugin.BaseBridgePlugin;
import com.app.base.crn.util.SafetyReadableMap;
import com.app.base.utils.JSONObjectBuilder;
import com.app.pay.model.PayTypeInfo;
import com.app.pay.worker.PayWorker;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

public class CRNPayBridgePlugin extends BaseBridgePlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        // JS looks the plugin up under this name, so renaming it breaks existing JS callers.
        return "ZTPayBridge";
    }

    private void sendResultCallback(String cbID, Callback jsSuccess, int resultCode, String resultMsg) {
        // If a patch is registered for this method, PatchProxy runs it instead and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{cbID, jsSuccess, new Integer(resultCode), resultMsg}, this, changeQuickRedirect, false, 33187, new Class[]{String.class, Callback.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23988);
        // Whatever the outcome, JS receives it through the success callback; the code field
        // carries success or failure, together with message.
        String result = JSONObjectBuilder.get().add("code", resultCode).add("message", resultMsg).build().toString();
        executeSuccessCallback(cbID, jsSuccess, result);
        AppMethodBeat.o(23988);
    }

    /**
     * 不经收银台直接调起支付
     * <p>
     * payCode 与 payInfo.prePayToken 必需
     */
    @CRNPluginMethod("callPayWithoutCashier")
    public void callPayWithoutCashier(Activity activity, final String cbID, ReadableMap args, Callback jsSuccess) {
        if (PatchProxy.proxy(new Object[]{activity, cbID, args, jsSuccess}, this, changeQuickRedirect, false, 33186, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23981);
        try {
            SafetyReadableMap readableMap = new SafetyReadableMap(args);
            String payCode = readableMap.getString("payCode"); // string, 必需
            // payInfo goes from the React map to a fastjson object and then binds to PayTypeInfo;
            // a map that cannot be read or bound throws into the catch below.
            JSONObject payInfo = ReactNativeJson.convertMapToFastJson(readableMap.getMap("payInfo"));
            PayTypeInfo tPayTypeInfo = JSON.toJavaObject(payInfo, PayTypeInfo.class);
            // Rejects the call before any payment work when payCode is empty, payInfo binds to
            // null, or it carries no prePayToken.
            if (TextUtils.isEmpty(payCode) || tPayTypeInfo == null || TextUtils.isEmpty(tPayTypeInfo.getPrePayToken())) {
                executeFailedCallback(cbID, jsSuccess, "参数异常");
            } else {
                // The lambda captures cbID and jsSuccess so that the asynchronous pay result
                // reaches the same JS call that started it.
                PayWorker payWorker = new PayWorker(activity, (resultCode, resultMsg) -> {
                    sendResultCallback(cbID, jsSuccess, resultCode, resultMsg);
                });
                payWorker.startPay(payCode, tPayTypeInfo);
            }
        } catch (Exception e) {
            // Covers any exception from reading the arguments, converting payInfo or starting the
            // pay, so no exception reaches the bridge.
            executeFailedCallback(cbID, jsSuccess, "执行异常");
        }
        AppMethodBeat.o(23981);
    }
}
