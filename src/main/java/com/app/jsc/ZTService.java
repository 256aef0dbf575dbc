package com.app.jsc;

import com.app.base.business.ZTCallbackBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of a server service by its service code and method name, with its parameters:
 * ZTService.build(code, method).addParam(k, v).call(callback). Calls go through BaseService.
 */
public class ZTService {

    protected final String mServiceCode;
    protected final String mMethod;
    protected JSONObject mParams = new JSONObject();

    public ZTService(String serviceCode, String method) {
        this.mServiceCode = serviceCode;
        this.mMethod = method;
    }

    public static ZTService build(String serviceCode, String method) {
        return new ZTService(serviceCode, method);
    }

    public ZTService addParam(String key, Object value) {
        try {
            mParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /** Sends the call; returns its id, which BaseService.breakCallback accepts. */
    public <T> long call(ZTCallbackBase<T> callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("serviceCode", mServiceCode);
            request.put("method", mMethod);
            request.put("params", mParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return BaseService.getInstance().callRuleMethod("callService", request, callback);
    }
}
