package com.app.jsc;

import com.app.base.business.ZTCallbackBase;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One call of a server service by its service code and method name, with its parameters:
 * ZTService.build(code, method).addParam(k, v).call(callback). Calls are posted to the service through
 * BaseService.callService, and the answer is read as the callback's type argument.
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
        return BaseService.getInstance().callService(mServiceCode, mMethod, mParams, answerType(callback), callback);
    }

    /** The callback's type argument (Object when it names none, e.g. a raw callback). */
    private static Type answerType(ZTCallbackBase<?> callback) {
        for (Class<?> c = callback == null ? null : callback.getClass(); c != null && c != ZTCallbackBase.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType && ZTCallbackBase.class.isAssignableFrom(c.getSuperclass())) {
                Type argument = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
                return argument instanceof Class || argument instanceof ParameterizedType ? argument : Object.class;
            }
        }
        return Object.class;
    }
}
