package com.app.base.crn.pay;

import android.content.Context;
import android.text.TextUtils;

import com.app.base.callback.PayResultCallBack;
import com.app.base.config.PayType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Starts third-party payments from an order's pay token.
 */
public class PayUtil {

    private static PayResultCallBack pendingWeChatCallback;
    private static WeChatResultReceiver weChatResultReceiver;

    /**
     * Alipay: no Alipay SDK is part of this build, so the payment is not made and the callback
     * hears failure (-1) at once.
     */
    public static void doAliPay(Context context, String payToken, AliPayResultCallback callback) {
        if (callback != null) {
            callback.handlePayResult(-1, null);
        }
    }

    /**
     * WeChat: sends the request to the WeChat client. Without a client, or when it refuses the
     * request, the callback hears "-1" at once; otherwise it hears the code WeChat returns on
     * "WXPAY_RESULT" ("0" paid, "-2" cancelled, else failed).
     */
    public static void doWeChatPay(Context context, PayReq request, PayResultCallBack callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, request == null ? null : request.appId);
        if (request == null || TextUtils.isEmpty(request.appId) || !api.isWXAppInstalled()) {
            answerWeChat(callback, "-1");
            return;
        }
        api.registerApp(request.appId);
        synchronized (PayUtil.class) {
            pendingWeChatCallback = callback;
            if (weChatResultReceiver == null) {
                weChatResultReceiver = new WeChatResultReceiver();
                EventBus.getDefault().register(weChatResultReceiver);
            }
        }
        if (!api.sendReq(request)) {
            synchronized (PayUtil.class) {
                pendingWeChatCallback = null;
            }
            answerWeChat(callback, "-1");
        }
    }

    private static void answerWeChat(PayResultCallBack callback, String code) {
        if (callback != null) {
            callback.handlePayResult(PayType.WeChatPay, code);
        }
    }

    /** Hands WeChat's answer to the payment that waits for it, once. */
    public static class WeChatResultReceiver {
        @Subcriber(tag = "WXPAY_RESULT")
        public void onWxPayResult(String code) {
            PayResultCallBack callback;
            synchronized (PayUtil.class) {
                callback = pendingWeChatCallback;
                pendingWeChatCallback = null;
            }
            answerWeChat(callback, code);
        }
    }
}
