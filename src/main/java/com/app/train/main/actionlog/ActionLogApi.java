/*
 * Builds a signed action-log request, posts it as JSON and turns the reply into an
 * ApiReturnValue<String>. insertActionLog picks the base URL by environment. It then fills the
 * inherited params map with the caller's fields plus channel, app version, device data, a
 * server-time stamp and a hash signature. Finally it calls the inherited postJsonFunction and maps
 * the ResponseStatus and result fields onto the return value. ActionLogAsyncApi reaches this code
 * by building a fresh instance for each log.
 */
package com.app.train.main.actionlog;

import com.app.base.AppException;
import com.app.base.BaseApplication;
import com.app.base.api.CtripBaseAPI;
import com.app.base.model.ApiReturnValue;
import com.app.base.utils.AppUtil;
import com.app.base.utils.PubFun;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;

import org.json.JSONObject;

import lib.common.security.crypto.digest.HashUtil;

public class ActionLogApi extends CtripBaseAPI {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiReturnValue<String> insertActionLog(String actionName, String actionCmd, String message, String level, String luaVersion, String lastBody, String code) throws AppException {
        Object[] args = {actionName, actionCmd, message, level, luaVersion, lastBody, code};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {String.class, String.class, String.class, String.class, String.class, String.class, String.class};
        // Patch hook: when PatchProxy reports isSupported, the patched result replaces the whole
        // body below.
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, 36312, argTypes, ApiReturnValue.class);
        if (proxy.isSupported) {
            return (ApiReturnValue) proxy.result;
        }
        // Matrix trace enter marker; the return path below must call AppMethodBeat.o with the same
        // id.
        AppMethodBeat.i(38577);
        // The default host comes from the inherited host field; the FAT and UAT checks replace it
        // with fixed gateways, and FAT wins if both report true.
        this.baseUrl = this.ctripHost + "/restapi/soa2/14156/json/";
        if (Env.isFAT()) {
            this.baseUrl = "http://gateway.fws.example/restapi/soa2/14156/json/";
        } else if (Env.isUAT()) {
            this.baseUrl = "http://gateway.uat.example/restapi/soa2/14156/json/";
        }
        String channel = AppUtil.isZX() ? "zhixingapp" : "tieyouapp";
        // Seconds, not milliseconds, from server time: 12345678 ms becomes "12345". The same
        // string goes into both the signature and the reqTime param, so the two always match.
        String reqTime = String.valueOf(PubFun.getServerTime().getTime() / 1000);
        String uuid = AppUtil.getUUID(BaseApplication.getContext());
        // Request signature over time, channel, action name, device id and the shared secret
        String sign = HashUtil.hash(String.format("%s%s%s%s%s", reqTime, channel, actionName, uuid, "YOUR_SIGN_SECRET"));
        ApiReturnValue<String> apiReturnValue = new ApiReturnValue<>();
        // params is an instance field, so a second call on the same object overwrites these keys
        // rather than starting from an empty map.
        this.params.put("action", "InsertActionLogV1");
        this.params.put("channel", channel);
        this.params.put("actionName", actionName);
        this.params.put("actionCmd", actionCmd);
        this.params.put("message", message);
        this.params.put("level", level);
        this.params.put("code", code);
        this.params.put("luaVersion", luaVersion);
        this.params.put("lastBody", lastBody);
        this.params.put("appVersion", AppUtil.getVersionName(BaseApplication.getContext()));
        this.params.put("deviceId", uuid);
        this.params.put("deviceInfo", AppUtil.getMediaClientDesc(BaseApplication.getContext()));
        this.params.put("reqTime", reqTime);
        this.params.put("sign", sign);
        // A null reply leaves apiReturnValue with its defaults and no header. A reply whose header
        // is not ok gets code -1. Otherwise the server's resultCode and resultMessage are copied
        // in.
        JSONObject postJsonFunction = postJsonFunction();
        if (postJsonFunction != null) {
            apiReturnValue.setHeader(postJsonFunction.optJSONObject("ResponseStatus"));
            if (apiReturnValue.isOk()) {
                apiReturnValue.setCode(postJsonFunction.optInt("resultCode"));
                apiReturnValue.setMessage(postJsonFunction.optString("resultMessage"));
            } else {
                apiReturnValue.setCode(-1);
            }
        }
        AppMethodBeat.o(38577);
        return apiReturnValue;
    }
}
