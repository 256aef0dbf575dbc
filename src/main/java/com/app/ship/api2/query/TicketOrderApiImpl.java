/*
 * Exposes ship ticket order operations backed by TicketOrderService as asynchronous tasks: cancel,
 * create, detail, payment info, WeChat payment info (WeiXinPayMode), order list, QR code and
 * refund. BaseApiImpl.execute runs each task with a caller-supplied IPostListener. Every public
 * method first lets a Robust patch take over, then opens a Matrix trace marker. It then either
 * shows a toast when NetworkUtils reports requests blocked, or submits an anonymous
 * AsyTaskListener. Here each branch closes the trace marker itself, so any new branch must add its
 * own exit call. Tasks capture the method's final arguments and build a new TicketOrderService for
 * every request.
 */
package com.app.ship.api2.query;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.WeiXinPayMode;
import com.app.ship.api2.TicketOrderService;
import com.app.ship.model.OrderInputModel;
import com.app.ship.model.apiCreateOrder.APICreateOrder;
import com.app.ship.model.apiOrderList.APIOrderList;
import com.app.ship.model.apiShipInfo.ShipOrderDetailInfo;
import com.app.ship.ui.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class TicketOrderApiImpl extends BaseApiImpl {

    // Robust hot-fix patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * orderId is forwarded unchanged to TicketOrderService.cancelOrder. No null or empty check
     * happens here, so such values reach the service as they are.
     */
    public void cancelTicketOrder(final String orderId, IPostListener<ApiReturnValue<String>> listener) {
        // When a patch handles the call, the method returns before AppMethodBeat.i, so no exit
        // marker is owed on this path.
        if (PatchProxy.proxy(new Object[]{orderId, listener}, this, changeQuickRedirect, false, 35031, new Class[]{String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84875);
        // Blocked requests end with a toast only. listener is never passed on, so the caller
        // receives no callback for this call.
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("取消船票订单失败");
            // This exit marker is required because the else branch closes its own marker
            // separately. Deleting either call leaves that path's trace entry unmatched.
            AppMethodBeat.o(84875);
        } else {
            // The method returns as soon as execute has accepted the task and listener. The
            // outcome arrives through the listener, not as a return value.
            execute(new AsyTaskListener() {
                // A separate patch hook per anonymous task lets request or doInBackground be
                // patched without touching the outer method.
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35040, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(84162);
                    // A fresh TicketOrderService is built for each request, so no service instance
                    // or its state is shared between calls.
                    ApiReturnValue<String> value = new TicketOrderService().cancelOrder(orderId);
                    AppMethodBeat.o(84162);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35041, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(84166);
                    ApiReturnValue<String> value = request();
                    AppMethodBeat.o(84166);
                    return value;
                }
            }, listener);
            // Fires right after submission rather than when the task finishes, so the traced span
            // covers setup only.
            AppMethodBeat.o(84875);
        }
    }

    /**
     * orderInputModel is captured by reference. The task reads it when request runs, so changes
     * the caller makes before then are what get sent.
     */
    public void createOrder(final OrderInputModel orderInputModel, IPostListener<ApiReturnValue<APICreateOrder>> listener) {
        if (PatchProxy.proxy(new Object[]{orderInputModel, listener}, this, changeQuickRedirect, false, 35036, new Class[]{OrderInputModel.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84924);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("船票创单失败");
            AppMethodBeat.o(84924);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<APICreateOrder> request() throws AppException {
                    // A patched request supplies its own result, cast to the raw ApiReturnValue
                    // without checking the APICreateOrder type.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35050, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(93087);
                    ApiReturnValue<APICreateOrder> value = new TicketOrderService().createOrder(orderInputModel);
                    AppMethodBeat.o(93087);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35051, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(93090);
                    ApiReturnValue<APICreateOrder> value = request();
                    AppMethodBeat.o(93090);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84924);
        }
    }

    /**
     * Same flow as cancelTicketOrder, but the task returns a ShipOrderDetailInfo for the given
     * orderId.
     */
    public void getOrderDetail(final String orderId, IPostListener<ApiReturnValue<ShipOrderDetailInfo>> listener) {
        if (PatchProxy.proxy(new Object[]{orderId, listener}, this, changeQuickRedirect, false, 35030, new Class[]{String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84865);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("获取船票订单信息失败");
            AppMethodBeat.o(84865);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ShipOrderDetailInfo> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35038, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(107499);
                    ApiReturnValue<ShipOrderDetailInfo> value = new TicketOrderService().getOrderDetail(orderId);
                    AppMethodBeat.o(107499);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35039, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(107504);
                    ApiReturnValue<ShipOrderDetailInfo> value = request();
                    AppMethodBeat.o(107504);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84865);
        }
    }

    /**
     * All three inputs are Strings, and they are forwarded in the order authId, orderId, payParam.
     * Swapping them at a call site still compiles but sends wrong values.
     */
    public void getPayInfo(final String authId, final String orderId, final String payParam, IPostListener<ApiReturnValue<String>> listener) {
        // The Object array and the Class array must list the parameters in the same order, because
        // the patch is matched against this signature.
        if (PatchProxy.proxy(new Object[]{authId, orderId, payParam, listener}, this, changeQuickRedirect, false, 35033, new Class[]{String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84898);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("船票获取支付信息失败");
            AppMethodBeat.o(84898);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35044, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(85252);
                    // Argument order must match TicketOrderService.getPayInfo exactly, since the
                    // compiler cannot tell the three Strings apart.
                    ApiReturnValue<String> value = new TicketOrderService().getPayInfo(authId, orderId, payParam);
                    AppMethodBeat.o(85252);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35045, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(85256);
                    ApiReturnValue<String> value = request();
                    AppMethodBeat.o(85256);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84898);
        }
    }

    /**
     * Takes no input. The task returns the order list as an ArrayList of OrderItem from
     * TicketOrderService.getOrderList.
     */
    public void getOrderList(IPostListener<ApiReturnValue<ArrayList<APIOrderList.OrderItem>>> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 35037, new Class[]{IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84932);
        if (NetworkUtils.isRequestBlocked()) {
            // Only a toast is shown and the listener gets no callback, so a list screen waiting on
            // it must not rely on a result arriving.
            ToastUtil.show("获取船票订单列表失败");
            AppMethodBeat.o(84932);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<APIOrderList.OrderItem>> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35052, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(93837);
                    ApiReturnValue<ArrayList<APIOrderList.OrderItem>> value = new TicketOrderService().getOrderList();
                    AppMethodBeat.o(93837);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35053, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(93843);
                    ApiReturnValue<ArrayList<APIOrderList.OrderItem>> value = request();
                    AppMethodBeat.o(93843);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84932);
        }
    }

    /**
     * The QR code comes back as whatever String TicketOrderService.getQrCode returns. It is passed
     * through without parsing or decoding here.
     */
    public void getQrCode(final String orderId, IPostListener<ApiReturnValue<String>> listener) {
        if (PatchProxy.proxy(new Object[]{orderId, listener}, this, changeQuickRedirect, false, 35035, new Class[]{String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84917);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("获取船票二维码失败");
            AppMethodBeat.o(84917);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35048, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(86971);
                    ApiReturnValue<String> value = new TicketOrderService().getQrCode(orderId);
                    AppMethodBeat.o(86971);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35049, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(86976);
                    ApiReturnValue<String> value = request();
                    AppMethodBeat.o(86976);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84917);
        }
    }

    /**
     * Takes the same three String inputs in the same order as getPayInfo, but the result is typed
     * WeiXinPayMode instead of String.
     */
    public void getWeiXinPayInfo(final String authId, final String orderId, final String payParam, IPostListener<ApiReturnValue<WeiXinPayMode>> listener) {
        if (PatchProxy.proxy(new Object[]{authId, orderId, payParam, listener}, this, changeQuickRedirect, false, 35034, new Class[]{String.class, String.class, String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84909);
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("船票获取微信支付信息失败");
            AppMethodBeat.o(84909);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<WeiXinPayMode> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35046, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(104192);
                    // Forwards authId, orderId and payParam in declaration order. Reordering here
                    // would silently mix up the payment request.
                    ApiReturnValue<WeiXinPayMode> value = new TicketOrderService().getWeiXinPayInfo(authId, orderId, payParam);
                    AppMethodBeat.o(104192);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35047, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(104196);
                    ApiReturnValue<WeiXinPayMode> value = request();
                    AppMethodBeat.o(104196);
                    return value;
                }
            }, listener);
            AppMethodBeat.o(84909);
        }
    }

    /**
     * Same flow as cancelTicketOrder, but the task calls TicketOrderService.refundTicket. The
     * String result is passed to the listener through execute.
     */
    public void refundTicket(final String orderId, IPostListener<ApiReturnValue<String>> listener) {
        if (PatchProxy.proxy(new Object[]{orderId, listener}, this, changeQuickRedirect, false, 35032, new Class[]{String.class, IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(84886);
        // As in the other methods, a blocked network means no refund request is sent and the
        // listener is never called.
        if (NetworkUtils.isRequestBlocked()) {
            ToastUtil.show("船票退票失败");
            AppMethodBeat.o(84886);
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> request() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35042, new Class[0], ApiReturnValue.class);
                    if (proxy.isSupported) {
                        return (ApiReturnValue) proxy.result;
                    }
                    AppMethodBeat.i(106576);
                    ApiReturnValue<String> value = new TicketOrderService().refundTicket(orderId);
                    AppMethodBeat.o(106576);
                    return value;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35043, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    AppMethodBeat.i(106580);
                    ApiReturnValue<String> value = request();
                    AppMethodBeat.o(106580);
                    return value;
                }
            }, listener);
            // Closes the trace entry opened above for the submitted path. The blocked branch
            // closes its own copy earlier.
            AppMethodBeat.o(84886);
        }
    }
}
