/*
 * Runs a payment for a CRN page and reports the result through the bridge plugin's paySuccessFul
 * or payFailure, using the stored callback id and callback. The constructor registers the handler
 * with EventBus. Callers then set the order token and call pay, which checks for the WeChat or QQ
 * client before startPay asks BaseService to pay the order under type "F". A result arrives either
 * in that service callback or later as an ALIPAY_RESULT or WXPAY_RESULT event. Reported success
 * and failure unregister the handler; a pending or cancelled outcome leaves it registered.
 */
package com.app.flight.common.crn;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.CommonPayType;
import com.app.base.uc.ToastView;
import com.app.base.utils.BaseBusinessUtil;
import com.app.jsc.BaseService;
import com.facebook.react.bridge.Callback;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import sdk.qq.util.QQAppUtil;

/**
 * CRN 支付处理类
 * <p>
 * 处理 CRN 页面发起的支付请求，支持微信支付、QQ支付和支付宝支付
 * 通过EventBus接收支付结果回调
 */
public class CRNPayHandler {
    
    /** 应用上下文 */
    protected Context context;
    
    /** 订单令牌 */
    private String orderToken;
    
    /** CRN插件回调ID */
    private String callbackId;
    
    /** React Native回调函数 */
    private Callback callback;
    
    /** CRN机票桥接插件 */
    private CRNFlightBridgePlugin bridgePlugin;

    /**
     * 构造函数
     * 
     * @param context         应用上下文
     * @param callbackId      CRN插件回调ID
     * @param callback        React Native回调函数
     * @param bridgePlugin    CRN机票桥接插件
     */
    public CRNPayHandler(Context context, String callbackId, Callback callback, CRNFlightBridgePlugin bridgePlugin) {
        this.context = context;
        this.bridgePlugin = bridgePlugin;
        this.callbackId = callbackId;
        this.callback = callback;
        // Registering here lets the @Subcriber methods below receive payment results.
        // setOrderToken has to be called before pay, because startPay reads the token at the
        // moment it runs.
        EventBus.getDefault().register(this);
    }
    
    /**
     * 注销EventBus监听
     * <p>
     * 用于在支付完成后释放资源
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查并执行支付
     * <p>
     * 检查指定支付方式是否支持，然后执行支付流程
     *
     * @param payType 支付类型
     */
    public void checkAndPay(CommonPayType payType) {
        String payCode = payType.getCode();
        // Only the weixin and qqpay codes are checked first, ignoring case. Any other code goes
        // straight to startPay. A failed check only shows a toast: it makes no bridge call and the
        // handler stays registered.
        if ("weixin".equalsIgnoreCase(payCode) && !BaseBusinessUtil.isWxPaySupport(context)) {
            ToastView.showToast("很抱歉，手机未安装微信或版本不支持。", context);
        } else if ("qqpay".equalsIgnoreCase(payCode) && !isQqSupported(context)) {
            ToastView.showToast("很抱歉，手机未安装QQ或版本不支持。", context);
        } else {
            startPay(payType);
        }
    }

    /**
     * 开始支付
     * <p>
     * 显示加载对话框并调用支付接口
     *
     * @param payType 支付类型
     */
    public void startPay(CommonPayType payType) {
        // The context is cast to Activity, so this handler must be created with an Activity.
        BaseBusinessUtil.showLoadingDialog((Activity) context, "正在获取支付信息，请稍后");
        BaseService.getInstance().orderPayAll("F", getOrderToken(), "", payType, 0, new ZTCallbackBase<Object>() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Success is reported here only for a JSONObject whose payResult equals "success",
                // ignoring case. Any other result makes no bridge call and leaves the handler
                // registered.
                if (object instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) object;
                    String payResult = jsonObject.optString("payResult");
                    if ("success".equalsIgnoreCase(payResult)) {
                        bridgePlugin.paySuccessFul(callbackId, callback, "");
                        unregisterEventBus();
                    }
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                // The failure message passed to the bridge is the error's own message.
                bridgePlugin.payFailure(callbackId, callback, error.getMessage());
                unregisterEventBus();
            }
        });
    }

    /**
     * 获取订单令牌
     * 
     * @return 订单令牌
     */
    public String getOrderToken() {
        return orderToken;
    }

    /**
     * 设置订单令牌
     * 
     * @param orderToken 订单令牌
     */
    public void setOrderToken(String orderToken) {
        this.orderToken = orderToken;
    }

    /**
     * 检查QQ支付是否支持
     * 
     * @param context 应用上下文
     * @return 是否支持QQ支付
     */
    public boolean isQqSupported(Context context) {
        if (QQAppUtil.isInstalled(context)) {
            String qqVersion = QQAppUtil.getVersionName(context);
            // QQ is supported when it is installed and either its version name is unknown, the
            // version does not start with "4.2", or the SDK level is at least 12. For example,
            // version 4.2.1 on SDK 11 is rejected, while the same version on SDK 12 is accepted.
            return qqVersion == null || !qqVersion.startsWith("4.2") || Build.VERSION.SDK_INT >= 12;
        } else {
            return false; 
        }
    }

    /**
     * 支付订单
     * <p>
     * 对外暴露的支付接口，调用checkAndPay方法执行支付
     *
     * @param payType 支付类型
     */
    public void pay(@NonNull CommonPayType payType) {
        checkAndPay(payType);
    }

    /**
     * 处理支付宝支付结果回调
     * <p>
     * 监听EventBus事件，处理支付宝支付结果并执行相应回调
     *
     * @param status 支付结果状态码
     */
    @Subcriber(tag = "ALIPAY_RESULT")
    public void onAlipayResult(String status) {
        String msg = "";
        // "9000" reports success. "8000" and "6001" only show a toast and keep the handler
        // registered. Any other status, including null, reports failure with an empty message.
        if (TextUtils.equals(status, "9000")) {
            msg = "支付成功";
        } else if (TextUtils.equals(status, "8000")) {
            msg = "支付结果确认中";
        } else if (TextUtils.equals(status, "6001")) {
            msg = "用户取消";
        } else {
            msg = "支付失败";
        }
        ToastView.showToast(msg, context);
        if ("9000".equals(status)) {
            bridgePlugin.paySuccessFul(callbackId, callback, "");
            unregisterEventBus();
        } else if (!TextUtils.equals(status, "8000") && !TextUtils.equals(status, "6001")) {
            // 确认中和用户取消不回调失败
            bridgePlugin.payFailure(callbackId, callback, "");
            unregisterEventBus();
        }
    }

    /**
     * 处理微信支付结果回调
     * <p>
     * 监听EventBus事件，处理微信支付结果并执行相应回调
     *
     * @param status 支付结果状态码
     */
    @Subcriber(tag = "WXPAY_RESULT")
    public void onWxPayResult(String status) {
        String msg = "";
        // Integer.parseInt throws NumberFormatException for a null or non-numeric status, and it
        // does so before any toast is shown or any bridge call is made.
        switch (Integer.parseInt(status)) {
            case 0:
                msg = "支付成功";
                break;
            // -2 only shows a toast. The bridge hears a failure for every code other than 0 and
            // -2 (including -1), and that happens in the default branch before the toast.
            case -2:
                msg = "用户取消";
                break;
            default:
                msg = "支付失败";
                bridgePlugin.payFailure(callbackId, callback, "支付失败");
                unregisterEventBus();
                break;
        }
        ToastView.showToast(msg, context);
        // Success is reported only after the toast, whereas failure is reported in the switch
        // before it.
        if ("0".equals(status)) {
            bridgePlugin.paySuccessFul(callbackId, callback, "");
            unregisterEventBus();
        }
    }
}
