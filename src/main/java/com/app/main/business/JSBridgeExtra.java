/*
 * Singleton JavaScript bridge that starts a payment from a JSON request and reports the outcome to
 * script through a callback id. callPayCenter builds a PayInfo from four string fields and
 * launches the pay center on the current activity. One of two callbacks then sends a JSON result
 * back with the same id.
 */
package com.app.main.business;

import androidx.fragment.app.FragmentActivity;

import com.app.base.utils.JSONObjectBuilder;
import com.app.jsc.JSBridgeCRN;
import com.app.jsc.JsFactory;
import com.app.pay.PayCenterLauncher;
import com.app.pay.model.PayInfo;
import com.app.pay.worker.PayFlowCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.common.MainApplication;

import org.json.JSONObject;

public class JSBridgeExtra extends JSBridgeCRN {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created by instance() and kept for the process lifetime; the private constructor
     * means instance() is the only way to obtain it.
     */
    private static JSBridgeExtra jsBridge;

    private JSBridgeExtra() {
    }

    public static JSBridgeExtra instance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32452, new Class[0], JSBridgeExtra.class);
        if (proxy.isSupported) {
            return (JSBridgeExtra) proxy.result;
        }
        AppMethodBeat.i(144586);
        if (jsBridge == null) {
            jsBridge = new JSBridgeExtra();
        }
        JSBridgeExtra jSBridgeExtra = jsBridge;
        AppMethodBeat.o(144586);
        return jSBridgeExtra;
    }

    public void callPayCenter(JSONObject jSONObject, final long callbackId) {
        if (PatchProxy.proxy(new Object[]{jSONObject, new Long(callbackId)}, this, changeQuickRedirect, false, 32453, new Class[]{JSONObject.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(144593);
        // A true isHack flag returns at once: no payment starts and the callback id gets no reply.
        if (jSONObject.optBoolean("isHack", false)) {
            AppMethodBeat.o(144593);
            return;
        }
        // optString yields an empty string for missing keys, so absent fields reach PayInfo as ""
        // rather than null; isDialogStyle defaults to false.
        PayCenterLauncher.startPay((FragmentActivity) MainApplication.getCurrentActivity(), new PayInfo(jSONObject.optString("orderNumber"), jSONObject.optString("goodsId"), jSONObject.optString("payTag"), jSONObject.optString("payTips")), jSONObject.optBoolean("isDialogStyle", false), new PayFlowCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.app.pay.worker.PayFlowCallback
            public void onPayResult(int code, String message, int businessResultCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message, new Integer(businessResultCode)}, this, changeQuickRedirect, false, 32455, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(144700);
                // callbackId is captured from callPayCenter, so the reply reaches the script call
                // that started this payment.
                JsFactory.jsContext().callBackToJs(callbackId, null, JSONObjectBuilder.get().add("success", Boolean.FALSE).add("code", code).add("message", message).add("businessResultCode", businessResultCode).build());
                AppMethodBeat.o(144700);
            }

            @Override // com.app.pay.worker.PayFlowCallback
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32454, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(144689);
                // Success reply always carries code 1 and a fixed message, with no
                // businessResultCode field.
                JsFactory.jsContext().callBackToJs(callbackId, null, JSONObjectBuilder.get().add("success", Boolean.TRUE).add("code", 1).add("message", "\u652f\u4ed8\u6210\u529f").build());
                AppMethodBeat.o(144689);
            }
        });
        AppMethodBeat.o(144593);
    }
}
