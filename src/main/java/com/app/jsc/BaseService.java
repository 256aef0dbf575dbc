package com.app.jsc;

import com.alibaba.fastjson.JSON;
import com.app.base.business.BaseRuleServer;
import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.core.api.ApiCallback;
import com.app.base.core.api.ZTRequest;
import com.zt.base.model.KeyValueModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's business services, which run as methods of the script engine. This build has no
 * script engine: each call returns its id at once and its callback then hears CODE_UNAVAILABLE.
 * Calls of a server service by code (callService, which ZTService uses) are posted through ZTRequest.
 */
public class BaseService extends BaseRuleServer {

    private static volatile BaseService instance;
    private final Map<String, Object> jsContext = new HashMap<>();

    public static BaseService getInstance() {
        if (instance == null) {
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        return instance;
    }

    /** Calls the service method with the parameters. */
    public <T> long get(String method, JSONObject params, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** As get, for methods whose answers may be cached by the engine. */
    public <T> long xGet(String method, JSONObject params, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** Calls a rule method of the scripts; the callback may be null. */
    public long callRuleMethod(String method, Object args, ZTCallbackBase<?> callback) {
        return answerUnavailable(callback);
    }

    /**
     * Posts the params to the service's method through ZTRequest; the callback hears the answer read as type
     * (String: the body; org.json JSONObject; else parsed by fastjson) or a TZError. Returns the call's id,
     * which breakCallback accepts.
     */
    public <T> long callService(String serviceCode, String method, JSONObject params, final Type type,
                                final ZTCallbackBase<T> callback) {
        final long id = nextCallId();
        ZTRequest.build(serviceCode, method, String.class).addParams(params).call(new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (answerDropped(id, callback) || callback == null) {
                    return;
                }
                T value;
                try {
                    value = type == String.class ? (T) body : type == JSONObject.class ? (T) new JSONObject(body)
                            : JSON.parseObject(body, type);
                } catch (RuntimeException | JSONException e) {
                    callback.onError(new TZError(TZError.CODE_UNAVAILABLE, "数据解析失败"));
                    callback.onFinish();
                    return;
                }
                callback.onSuccess(value);
                callback.onFinish();
            }

            @Override
            public void onError(int code, String message) {
                if (answerDropped(id, callback) || callback == null) {
                    return;
                }
                callback.onError(new TZError(code, message));
                callback.onFinish();
            }
        });
        return id;
    }

    /** The user's coupons of the business line (couponType, e.g. 300 for hotels) an order with these facts can use. */
    public <T> long getUserAvailableCoupons(int couponType, List<KeyValueModel> params, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** Flight airports changed since the given time (empty for all). */
    public <T> long getflightAirportList(String lastUpdateTime, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** Version of the scripts in use. */
    public <T> long getJScriptVersion(ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** A value the scripts can read from their context. */
    public void setJsContext(String key, Object value) {
        synchronized (jsContext) {
            jsContext.put(key, value);
        }
    }

    public <T> long getGrabScreen(int fromPage, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    public <T> long pushLog(String module, String logInfo, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    public <T> long finishVipCredit(String scene, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** The link that signs the user up to password-free (credit) pay of the pay type, coming back to returnUrl. */
    public <T> long signCreditPay(String payType, String returnUrl, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    public <T> long queryCreditPayStatus(String payType, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** Sends a verification code to the mobile number, with the slide check's token and id. */
    public <T> long sendMobileCode(String mobile, String token, String rid, boolean isBind, boolean needCheck, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** A mini program code of the given width that opens page with the scene. */
    public <T> long getWexinQRCode(String scene, int width, String page, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /** The mini program code address for the path, at the given size. */
    public <T> long weChatGenerateParam(String path, int width, int height, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }

    /**
     * Pays the order (type, number, extra data) with the pay type and the amount to take from the
     * balance; the callback hears {"payResult": ...} or an error.
     */
    public <T> long orderPayAll(String orderType, String orderNumber, String extra, com.app.base.model.CommonPayType payType, double balance, ZTCallbackBase<T> callback) {
        return answerUnavailable(callback);
    }
}
