/*
 * Runs each bus order payment call as an asynchronous task. Every public method first lets a
 * Robust hot patch replace its body. It then either shows a failure toast, when BusConfigUtil
 * reports the PHP API closed, or hands an AsyTaskListener and the caller's listener to the
 * inherited execute. Inside each task, doInBackground only delegates to fetch, which does the
 * blocking work: a BusOrderApi request, or an Alipay PayTask call for doAlilay. getPayToken,
 * getPayInfo, getAlipayPayInfo and getMobileTicketQInfo all send the same BusOrderApi.getPayToken
 * request and differ only in their toast text.
 */
package com.app.bus.api.task;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.WeiXinPayMode;
import com.app.bus.api.BusOrderApi;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.Map;

public class PayApi extends BaseApiImpl {
    /**
     * Stays null unless a Robust patch for this class is loaded. While it is null, each
     * PatchProxy.proxy check on the outer methods reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取支付token
     *
     * @param listener 获取支付token返回数据监听器
     **/
    public void getPayToken(final String orderNO, final String payType,
                            IPostListener<ApiReturnValue<String>> listener) {
        // If a loaded patch supports this method, the patch runs instead of the body and the
        // method returns at once. The argument values and the matching Class array must list the
        // same parameters in the same order; false marks an instance method.
        if (PatchProxy.proxy(new Object[]{orderNO, payType, listener}, this, changeQuickRedirect, false, 15155, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        // Matrix trace entry marker. It is paired with the AppMethodBeat.o call at the end of the
        // method, and no early return sits between them, so both branches close the trace.
        AppMethodBeat.i(147046);
        // When the PHP API is switched off, only a toast is shown. No task starts and the listener
        // is never called, so callers get no callback on this path.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("请求支付token失败");
        } else {
            // orderNO and payType are final so this anonymous task can capture them. The task and
            // the caller's listener go together to the inherited execute.
            execute(new AsyTaskListener() {
                // Each anonymous task class has its own patch redirect, separate from the outer
                // class field, so it can be patched on its own.
                public static ChangeQuickRedirect changeQuickRedirect;

                // Performs the blocking request, and doInBackground is its only caller here. An
                // AppException thrown by BusOrderApi propagates out through doInBackground.
                public ApiReturnValue<String> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15162, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(150637);
                    ApiReturnValue<String> value = new BusOrderApi().getPayToken(orderNO, payType);
                    AppMethodBeat.o(150637);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15163, new Class[0], Object.class);
                    // A patch can supply the task result directly, and then fetch is skipped
                    // entirely.
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(150647);
                    ApiReturnValue<String> value = fetch();
                    AppMethodBeat.o(150647);
                    return value;
                }
            }, listener);
        }
        // Closes the trace opened at entry, on both the toast branch and the task branch.
        AppMethodBeat.o(147046);
    }

    /**
     * 获取支付信息
     *
     * @param listener 获取支付信息返回数据监听器
     **/
    public void getPayInfo(final String orderNO, final String payType,
                           IPostListener<ApiReturnValue<String>> listener) {
        if (PatchProxy.proxy(new Object[]{orderNO, payType, listener}, this, changeQuickRedirect, false, 15161, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147103);
        // Uses the same gate and task shape as getPayToken; only the toast text differs.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取支付信息失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15174, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(153389);
                    // Sends exactly the same BusOrderApi.getPayToken request as getPayToken, with
                    // the same two arguments.
                    ApiReturnValue<String> value = new BusOrderApi().getPayToken(orderNO, payType);
                    AppMethodBeat.o(153389);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15175, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(153394);
                    ApiReturnValue<String> value = fetch();
                    AppMethodBeat.o(153394);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(147103);
    }

    /**
     * 获取支付宝支付信息
     *
     * @param orderNO  订单号
     * @param listener 获取支付宝支付信息返回数据监听器
     */
    public void getAlipayPayInfo(final String orderNO, final String payType, IPostListener<ApiReturnValue<String>> listener) {
        if (PatchProxy.proxy(new Object[]{orderNO, payType, listener}, this, changeQuickRedirect, false, 15156, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147055);
        // Same gate as the other calls, with an Alipay-specific failure toast.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取支付宝支付信息失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15164, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(152496);
                    // The request is again BusOrderApi.getPayToken, so the listener receives the
                    // same ApiReturnValue<String> as the other token calls.
                    ApiReturnValue<String> value = new BusOrderApi().getPayToken(orderNO, payType);
                    AppMethodBeat.o(152496);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15165, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(152502);
                    ApiReturnValue<String> value = fetch();
                    AppMethodBeat.o(152502);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(147055);
    }

    /**
     * 支付宝实际支付返回值
     *
     * @param context      当前运行环境（用于拉起支付宝支付时调用）
     * @param payInfo      支付信息
     * @param listener     获取支付宝回调结果监听器
     */
    public void doAlilay(final Context context, final String payInfo, final IPostListener<Map> listener) {
        if (PatchProxy.proxy(new Object[]{context, payInfo, listener}, this, changeQuickRedirect, false, 15157, new Class[]{Context.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147065);
        // The gate applies here too. With the PHP API closed, the Alipay SDK is never invoked,
        // even when payInfo is already available.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("进行支付宝支付失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Returns a raw Map so the result fits the listener's IPostListener<Map> type.
                public Map fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15166, new Class[0], Map.class);
                    if (result.isSupported) {
                        return (Map) result.result;
                    }
                    AppMethodBeat.i(152718);
                    // The context must be an Activity, because any other Context makes this cast
                    // throw ClassCastException inside the task. payV2 takes the payInfo string and
                    // returns the Alipay result as a string map.
                    Map<String, String> map = new PayTask((Activity) context).payV2(payInfo, true);
                    AppMethodBeat.o(152718);
                    return map;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15167, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(152721);
                    Map map = fetch();
                    AppMethodBeat.o(152721);
                    return map;
                }
            }, listener);
        }
        AppMethodBeat.o(147065);
    }

    /**
     * 获取微信支付信息
     *
     */
    public void getWeixinPayInfo(final String orderNo, final String payType,
                                 IPostListener<ApiReturnValue<WeiXinPayMode>> listener) {
        if (PatchProxy.proxy(new Object[]{orderNo, payType, listener}, this, changeQuickRedirect, false, 15160, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147094);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取微信支付信息失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Unlike the string calls, this request returns a WeiXinPayMode model, matching
                // the listener's ApiReturnValue<WeiXinPayMode> type.
                public ApiReturnValue<WeiXinPayMode> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15172, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(155030);
                    // The orderNo and payType values go unchanged to BusOrderApi.getWeiXinPayMode.
                    ApiReturnValue<WeiXinPayMode> value = new BusOrderApi().getWeiXinPayMode(
                            orderNo, payType);
                    AppMethodBeat.o(155030);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15173, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(155037);
                    ApiReturnValue<WeiXinPayMode> value = fetch();
                    AppMethodBeat.o(155037);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(147094);
    }

    /**
     * Sends the same BusOrderApi.getPayToken request as getPayToken, behind the same PHP-API gate,
     * with its own failure toast.
     */
    public void getMobileTicketQInfo(final String orderNo, final String payType, IPostListener<ApiReturnValue<String>> listener) {
        if (PatchProxy.proxy(new Object[]{orderNo, payType, listener}, this, changeQuickRedirect, false, 15159, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147084);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取汽车票手Q信息失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15170, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(156628);
                    // Same request and argument order as the other token calls, so the listener
                    // receives an ApiReturnValue<String>.
                    ApiReturnValue<String> value = new BusOrderApi().getPayToken(orderNo, payType);
                    AppMethodBeat.o(156628);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15171, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(156636);
                    ApiReturnValue<String> value = fetch();
                    AppMethodBeat.o(156636);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(147084);
    }

    /**
     * 通知后台支付已处理
     *
     * @param orderNO      订单号
     * @param payOrderNO   支付订单号
     * @param paySuccess   支付结果
     * @param callbackData 回调数据
     * @param listener     支付回调通知结果监听器
     */
    public void notifyPayCallback(final String orderNO, final String payOrderNO, final String paySuccess, final String callbackData,
                                  IPostListener<ApiReturnValue<String>> listener) {
        // Four string arguments plus the listener are passed to the patch check in declaration
        // order. The Class array lists four String types followed by IPostListener to match.
        if (PatchProxy.proxy(new Object[]{orderNO, payOrderNO, paySuccess, callbackData, listener}, this, changeQuickRedirect, false, 15158, new Class[]{String.class, String.class, String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(147075);
        // Closed API means the payment outcome is not reported at all; only the toast appears.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("支付回调通知接口失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetch() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15168, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(153967);
                    // All four strings are forwarded unchanged, in the same order, to
                    // BusOrderApi.payProcessing. Its ApiReturnValue<String> becomes the task
                    // result.
                    ApiReturnValue<String> value = new BusOrderApi().payProcessing(orderNO, payOrderNO, paySuccess, callbackData);
                    AppMethodBeat.o(153967);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15169, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(153973);
                    ApiReturnValue<String> value = fetch();
                    AppMethodBeat.o(153973);
                    return value;
                }
            }, listener);
        }
        AppMethodBeat.o(147075);
    }
}
