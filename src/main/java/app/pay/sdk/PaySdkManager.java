/*
 * Keeps a process-wide singleton that takes payment requests, reachable from web pages through the
 * openPay JavaScript bridge, and launches the matching external flow. openPay maps a pay type to a
 * private sender, which wraps the parameter JSON in a PayRequest2 with a type code.
 * dispatchRequest then branches on that code: "01" launches a WeChat mini program, "02" passes a
 * QR code value to WxClientUtils, and "04" opens an alipays startapp URI. Failures are reported
 * through the PayResultCallback given to setCallback, and messageForCode turns codes into Chinese
 * messages. The Context is held weakly and may be gone, and release clears the singleton so the
 * next getInstance builds a fresh one.
 */
package app.pay.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和SDK交互管理类<br>
 * 借此类控制整个SDK
 */
public class PaySdkManager {

    private static final String TAG = "SdkManager";

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile PaySdkManager instance;
    private static Object lock;
    private PayResultCallback callback;
    private String appId;
    /**
     * Held weakly so the manager does not keep the caller's Context alive, so each use checks
     * get() for null.
     */
    private WeakReference<Context> contextRef;
    private IWXAPI wxApi;

    private PayHelper helper;

    static {
        AppMethodBeat.i(90961);
        lock = new Object();
        AppMethodBeat.o(90961);
    }

    private PaySdkManager(Context context) {
        super();
        AppMethodBeat.i(90878);
        contextRef = new WeakReference<>(context);
        // Created with a null app id; dispatchRequest makes its own API object per request with
        // the resolved appid instead of using this one.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        helper = new PayHelper(context.getApplicationContext());
        AppMethodBeat.o(90878);
    }

    /**
     * Double-checked locking. The context is only used when the instance is first created, and
     * later calls return the existing instance whatever context they pass.
     */
    public static PaySdkManager getInstance(Context context) {
        AppMethodBeat.i(90874);
        PaySdkManager result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    result = new PaySdkManager(context);
                    instance = result;
                }
            }
        }
        AppMethodBeat.o(90874);
        return result;
    }

    /**
     * 得到错误码对应的错误信息
     *
     * @param code 错误码
     */
    public static String messageForCode(String code) {
        // Any code without a match, including null, falls through to "未知错误". equals is called on
        // the constants, so a null code cannot throw.
        AppMethodBeat.i(90913);
        StringBuilder er = new StringBuilder();
        if (PayResultCallback.SUCCESS.equals(code)) {
            er.append("支付请求发送成功，商户订单是否成功支付应该以商户后台收到支付结果");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.OTHER_ERROR.equals(code)) {
            er.append("其他支付错误");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.PARAM_ERROR.equals(code)) {
            er.append("参数错误");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.CLIENT_NOT_INSTALLED.equals((code))) {
            er.append("支付客户端未安装");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.ORDER_PROCESSING.equals(code)) {
            er.append("订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.ORDER_DUPLICATE.equals(code)) {
            er.append("订单号重复");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.ORDER_FAILED.equals(code)) {
            er.append("订单支付失败");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.AUTH_REFUSED.equals(code)) {
            er.append("认证被否决");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.CANCELLED.equals(code)) {
            er.append("用户取消支付");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.NETWORK_ERROR.equals(code)) {
            er.append("网络连接错误");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.UNSUPPORTED.equals(code)) {
            er.append("不支持错误");
            AppMethodBeat.o(90913);
            return er.toString();
        } else if (PayResultCallback.BLOCKED.equals(code)) {
            er.append("被屏蔽所有操作，可能由于签名不正确或无权限");
            AppMethodBeat.o(90913);
            return er.toString();
        }

        er.append("未知错误");
        AppMethodBeat.o(90913);
        return er.toString();
    }




    /**
     * Type "02" makes dispatchRequest treat the parameter as JSON with a "qrCode" field. The
     * request goes through the current singleton rather than through this directly.
     */
    private void sendQrCodeRequest(String param) {
        AppMethodBeat.i(90934);
        PayRequest2 request = new PayRequest2();
        request.type = "02";
        request.data = param;
        PaySdkManager.getInstance(contextRef.get()).dispatchRequest(request);
        AppMethodBeat.o(90934);
    }

    /**
     * 跳转小程序
     */
    private void sendMiniProgramRequest(String param) {
        // openPay's pay type "03" arrives here and becomes request type "04", which
        // dispatchRequest handles with the alipays mini program launch.
        AppMethodBeat.i(90941);
        PayRequest2 request = new PayRequest2();
        request.type = "04";
        request.data = param;
        PaySdkManager.getInstance(contextRef.get()).dispatchRequest(request);
        AppMethodBeat.o(90941);
    }

    /**
     * Returns the "tn" field of the JSON parameter, or "空" when the JSON is malformed or has no
     * tn.
     */
    private String parseTn(String param) {

        String tn;
        AppMethodBeat.i(90955);
        try {
            JSONObject obj = new JSONObject(param);
            tn = obj.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
            tn = "空";
        }
        String logMsg = "云闪付支付 tn = " + tn;
        AppMethodBeat.o(90955);
        return tn;
    }

    /**
     * Type "01" sends dispatchRequest into the WeChat mini program branch.
     */
    private void sendWebPayRequest(String param) {
        AppMethodBeat.i(90929);
        PayRequest2 request = new PayRequest2();
        request.type = "01";
        request.data = param;
        String logMsg = "payWebWX ===> "+ request.data;
        PaySdkManager.getInstance(contextRef.get()).dispatchRequest(request);
        AppMethodBeat.o(90929);
    }

    /**
     * 以长提示展示信息
     *
     * @param text 用于展示的文字
     */
    private void showToast(String text) {
        AppMethodBeat.i(90887);
        Context context = contextRef.get();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
        AppMethodBeat.o(90887);
    }

    /**
     * Detaches and drops the WeChat API, releases the helper, and clears both the singleton and
     * contextRef. This object should not be used afterwards, because its methods read contextRef;
     * getInstance then builds a new manager.
     */
    public void release() {
        AppMethodBeat.i(91125);
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        if(helper != null){
            helper.release();
        }
        instance = null;
        contextRef = null;
        System.gc();
        AppMethodBeat.o(91125);
    }

    /**
     * URL编码
     */
    String urlEncode(String str) {
        // Null or empty input is logged and gives "", and so does any encoding exception.
        // Otherwise the text is form-encoded as UTF-8, so a space becomes "+".
        AppMethodBeat.i(91116);
        if (TextUtils.isEmpty(str)) {
            Log.e(TAG, "URLEncoded Empty error:" + str);
            AppMethodBeat.o(91116);
            return "";
        }
        String temp = null;
        try {
            temp = URLEncoder.encode(new String(str.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "URLEncoded error:" + str, e);
            AppMethodBeat.o(91116);
            return "";
        }
        AppMethodBeat.o(91116);
        return temp;
    }

    public String getAppId() {
        return appId;
    }


    /**
     * 支付结果监听回调接口
     */
    public PayResultCallback getCallback() {
        return callback;
    }

    public String normalizeScheme(String appScheme) {
        AppMethodBeat.i(91096);
        if (TextUtils.isEmpty(appScheme)) {
            AppMethodBeat.o(91096);
            return appScheme;
        }
        String[] schemes = null;
        schemes = appScheme.split(";");
        if (schemes.length > 1 || (schemes.length == 1 && schemes[0].contains(":"))) {
            String result = "";
            for (String single : schemes) {
                if (null == single || single.equals("")) {
                    continue;
                }
                single = single.trim();
                if (single.startsWith("Android:") || single.startsWith("android:")) {
                    result = single.replace(single.startsWith("Android:") ? "Android:" : "android:", "");
                }
            }
            if (!result.contains("://")) {
                result = result + "://";
            }
            String logMsg = "310 result = " + result;
            AppMethodBeat.o(91096);
            return result;
        }
        String hasScheme = schemes[0];
        if (!hasScheme.contains("://")) {
            hasScheme = hasScheme + "://";
        }
        AppMethodBeat.o(91096);
        return hasScheme;
    }

    public PayHelperBase getHelper() {
        return helper;

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Opens an alipays startapp URI with a browsable VIEW intent. scheme, appId and page are
     * inserted as given, while "appPayRequest=" plus the JSON is URL-encoded so it stays one query
     * string for the page. If starting the activity fails, for example because no app handles the
     * URI, the exception is only printed and no callback is made.
     */
    public void launchAlipayMiniProgram(Context context, String appId, String scheme, String page, String requestJson) {
        AppMethodBeat.i(91108);
        try {
            String uriString = "alipays://platformapi/startapp?"
                    + "thirdPartSchema=" + scheme
                    + "&ap_framework_sceneId=1300&chInfo=ch_outerUrl"
                    + "&appId=" + appId
                    + "&page=" + page + "?"
                    + urlEncode("appPayRequest=" + requestJson)
                    + "&query=" + urlEncode("ap_framework_sceneId=1300");
            String logMessage = "jumpAlipayMiniPro  uri = " + uriString;
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(91108);
    }

    /**
     * request.data must be a JSON object string. A parse failure, or a missing "qrCode" for type
     * "02", is printed and the request is dropped without a callback, as is any unknown type code.
     * The callback is read once at entry.
     */
    public void dispatchRequest(PayRequest2 request) {
        AppMethodBeat.i(91070);
        PayResultCallback callback = getCallback();
        JSONObject json;
        try {
            json = new JSONObject(request.data);
            String appid;
            String path;
            String userName;
            int miniprogramType;
            // Type "01" starts from a built-in mini program id and path with an empty appid.
            // Without an "appid" field, getString throws and those defaults are kept. With one,
            // "miniuser" and "minipath" must both be set, or a toast is shown and nothing
            // launches.
            boolean isTrue = "01".equals(request.type);
            if (isTrue) {
                appid = "";
                userName = "gh_744d2ebca056";
                path = "pages/appPay/index?appPayRequest=";
                miniprogramType = 0; // 正式版： 0

                // 参数里带有appid时，必须同时配置小程序原始id和路径
                try {
                    appid = json.getString("appid");
                    String miniUser = json.optString("miniuser");
                    String miniPath = json.optString("minipath");
                    if (TextUtils.isEmpty(miniUser) || TextUtils.isEmpty(miniPath)) {
                        showToast("appid或跳转路径未配置请联系客户经理");
                        AppMethodBeat.o(91070);
                        return;
                    }
                    userName = miniUser;
                    path = miniPath + "?appPayRequest=";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Context con = contextRef.get();
                if (con != null) {
                    IWXAPI api = WXAPIFactory.createWXAPI(con, appid);
                    // The whole request JSON is URL-encoded and appended to a path that ends in
                    // "?appPayRequest=", so the mini program page receives it as that query value.
                    final String jsonParam = urlEncode(request.data);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName; // 填小程序原始id
                    req.path = path + jsonParam;  //拉起小程序页面的可带参路径
                    req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版

                    api.sendReq(req);
                } else if (callback != null) {
                    callback.onResult(PayResultCallback.OTHER_ERROR, WxClientUtils.formatResult("传入的上下文环境不能为空", "context被系统回收", null));
                }
                AppMethodBeat.o(91070);
                return;
            } else  if ("02".equals(request.type)) {
                // Only the text after the last "/" is passed on: "a/b/XYZ" gives "XYZ", and a
                // value without "/" is kept whole.
                String qrParm = json.getString("qrCode");
                String[] qrs = qrParm.split("/");
                qrParm = qrs[qrs.length - 1];
                Context con = contextRef.get();
                if (con != null) {
                    if (WxClientUtils.isClientInstalled(con)) {
                        WxClientUtils.openQrCode(con, qrParm);
                        AppMethodBeat.o(91070);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(PayResultCallback.CLIENT_NOT_INSTALLED, WxClientUtils.formatResult(messageForCode
                                (PayResultCallback.CLIENT_NOT_INSTALLED), null, null));
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(PayResultCallback.OTHER_ERROR, WxClientUtils.formatResult("传入的上下文环境不能为空", "context被系统回收", null));
                    }
                }
                AppMethodBeat.o(91070);
                return;
            } else if ("04".equals(request.type)) {

                String miniUser = json.optString("miniuser");
                String miniPath = json.optString("minipath");
                // A missing appScheme only shows a toast. If miniuser and minipath are set, the
                // launch still goes ahead with an empty scheme.
                String appScheme = normalizeScheme(json.optString("appScheme"));
                if (TextUtils.isEmpty(appScheme)) {
                    showToast("appScheme未配置请联系客户经理");
                }
                if (!TextUtils.isEmpty(miniUser) && !TextUtils.isEmpty(miniPath)) {
                    Context con = contextRef.get();
                    if (con != null) {
                        // miniuser is passed as the target appId and minipath as the page.
                        launchAlipayMiniProgram(con, miniUser, appScheme, miniPath, request.data);
                        AppMethodBeat.o(91070);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(PayResultCallback.OTHER_ERROR, WxClientUtils.formatResult("传入的上下文环境不能为空", "context被系统回收", null));
                    }
                    AppMethodBeat.o(91070);
                    return;
                } else {
                    showToast("appid或跳转路径未配置请联系客户经理");
                    AppMethodBeat.o(91070);
                    return;
                }
            } else {
                AppMethodBeat.o(91070);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(91070);
            return;
        }

    }

    /**
     * 供网页调用的支付入口
     *
     * @param payType 支付类型
     * @param param   支付参数
     */
    @JavascriptInterface
    public void openPay(String payType, String param) {
        // Checks the context first, so a collected context reports OTHER_ERROR before any request
        // is built. Pay types other than "01", "02" and "03" are ignored without a callback, and a
        // null payType throws at equals.
        AppMethodBeat.i(91137);
        Context con = contextRef.get();
        if (con == null) {
            PayResultCallback callback = getCallback();
            if (callback != null) {
                callback.onResult(PayResultCallback.OTHER_ERROR, WxClientUtils.formatResult("传入的上下文环境不能为空", "context被系统回收", null));
            }
            AppMethodBeat.o(91137);
            return;
        }
        if (payType.equals("01")) {
            // 网页支付
            sendWebPayRequest(param);

        } else if (payType.equals("02")) {
            // 二维码
            sendQrCodeRequest(param);
        } else if (payType.equals("03")) {
            //  小程序支付
            sendMiniProgramRequest(param);
        }
        AppMethodBeat.o(91137);
    }


    /**
     * 必须设置，否则无法接受到支付结果回调
     */
    public PaySdkManager setCallback(PayResultCallback callback) {
        // Returns this so the call can be chained onto getInstance.
        this.callback = callback;
        return this;
    }
}
