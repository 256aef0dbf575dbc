/*
 * Wraps each coupon endpoint of BusCouponAPI in an asynchronous task built on the inherited
 * execute. Every public method first checks the PHP-API switch in BusConfigUtil. If the switch is
 * closed, the method shows a toast and stops. Otherwise it passes an AsyTaskListener and the
 * caller's listener to execute. Each task's doInBackground delegates to a small loader that
 * creates a fresh BusCouponAPI and returns its ApiReturnValue unchanged. Method arguments are
 * captured by the anonymous tasks and forwarded as given. Each method and task step is bracketed
 * by AppMethodBeat.i/o trace marks and guarded by a Robust PatchProxy check that can replace it.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusCouponAPI;
import com.app.bus.model.BusCouponModel;
import com.app.bus.model.BusHomeCouponConfig;
import com.app.bus.model.BusHomeCouponModel;
import com.app.bus.model.BusOtherCouponWrapp;
import com.app.bus.model.CouponTipModel;
import com.app.bus.model.SendCouponResultModel;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class CouponTasks extends BaseApiImpl {
    /**
     * Robust patch hook for the outer class's methods; each method passes it to PatchProxy.proxy
     * before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取用户优惠券列表
     */
    public void getCouponList(IPostListener<ApiReturnValue<ArrayList<BusCouponModel>>> listener) {
        // The argument array and class array describe this method's signature so that a matching
        // patch can be called with the same arguments. When the patch reports support, the method
        // returns without doing anything else.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15134, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119588);
        // When the switch is closed, execute is not called and the listener receives nothing. The
        // if/else shape lets the single AppMethodBeat.o at the end close both paths without an
        // early return.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取车船的券列表失败");
        } else {
            execute(new AsyTaskListener() {
                // Each anonymous task has its own static patch hook, separate from the outer
                // class's, so its loader and doInBackground can be patched one by one.
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs inside doInBackground. A new BusCouponAPI is built on every call, so no API
                // instance is shared between requests.
                public ApiReturnValue<ArrayList<BusCouponModel>> loadCouponList() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15144, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(157914);
                    ApiReturnValue<ArrayList<BusCouponModel>> userCoupons = new BusCouponAPI().getUserCoupons();
                    AppMethodBeat.o(157914);
                    return userCoupons;
                }

                // Declared to return Object, so the typed loader result leaves here with no type
                // check. The caller's listener type parameter must match the loader's return type;
                // for this task that is ApiReturnValue<ArrayList<BusCouponModel>>.
                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15145, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(157917);
                    // If the loader throws AppException, the exception propagates out of
                    // doInBackground to execute instead of being caught here.
                    ApiReturnValue<ArrayList<BusCouponModel>> loadCouponList = loadCouponList();
                    AppMethodBeat.o(157917);
                    return loadCouponList;
                }
            }, listener);
        }
        AppMethodBeat.o(119588);
    }

    /**
     * 获取券的提示信息
     */
    public void getCouponTip(String param, IPostListener<ApiReturnValue<CouponTipModel>> listener) {
        // Both param and listener go into the patch argument array in declaration order, with
        // String.class and IPostListener.class as the matching types.
        if (PatchProxy.proxy(new Object[]{param, listener}, this, changeQuickRedirect, false, 15136, new Class[]{String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119607);
        if (BusConfigUtil.isPhpApiClosed()) {
            // Closed switch: a toast only, and the listener is never called for this request.
            ToastUtil.show("获取券提示失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<CouponTipModel> loadCouponTip() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15148, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(167648);
                    // param is captured from the enclosing method and forwarded unchanged to
                    // getTicketPrivilege. It is not checked for null or empty here.
                    ApiReturnValue<CouponTipModel> ticketPrivilege = new BusCouponAPI().getTicketPrivilege(param);
                    AppMethodBeat.o(167648);
                    return ticketPrivilege;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15149, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(167653);
                    ApiReturnValue<CouponTipModel> loadCouponTip = loadCouponTip();
                    AppMethodBeat.o(167653);
                    return loadCouponTip;
                }
            }, listener);
        }
        AppMethodBeat.o(119607);
    }

    /**
     * 获取首页优惠券配置
     */
    public void getHomeCouponConfig(IPostListener<ApiReturnValue<BusHomeCouponConfig>> listener) {
        // Takes no request argument; the whole configuration comes from
        // BusCouponAPI.getHomeCouponConfig on the background side.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15131, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119555);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取首页券列表失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<BusHomeCouponConfig> loadHomeCouponConfig() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15138, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(178888);
                    // The ApiReturnValue is returned as the API produced it, with no status check,
                    // so the listener must inspect success itself.
                    ApiReturnValue<BusHomeCouponConfig> homeCouponConfig = new BusCouponAPI().getHomeCouponConfig();
                    AppMethodBeat.o(178888);
                    return homeCouponConfig;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15139, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(178895);
                    ApiReturnValue<BusHomeCouponConfig> loadHomeCouponConfig = loadHomeCouponConfig();
                    AppMethodBeat.o(178895);
                    return loadHomeCouponConfig;
                }
            }, listener);
        }
        AppMethodBeat.o(119555);
    }

    /**
     * 获取个人中心优惠券列表
     */
    public void getUserCouponList(String param, IPostListener<ApiReturnValue<ArrayList<BusCouponModel>>> listener) {
        // Uses the same loader name, loadCouponList, as getCouponList, but its loader calls a
        // different endpoint.
        if (PatchProxy.proxy(new Object[]{param, listener}, this, changeQuickRedirect, false, 15133, new Class[]{String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119577);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取个人中心券列表失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<BusCouponModel>> loadCouponList() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15142, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(130144);
                    // Calls getAvailableCoupons with the captured param, not getUserCoupons; that
                    // difference is the only thing separating this method from getCouponList.
                    ApiReturnValue<ArrayList<BusCouponModel>> availableCoupons = new BusCouponAPI().getAvailableCoupons(param);
                    AppMethodBeat.o(130144);
                    return availableCoupons;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15143, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(130147);
                    ApiReturnValue<ArrayList<BusCouponModel>> loadCouponList = loadCouponList();
                    AppMethodBeat.o(130147);
                    return loadCouponList;
                }
            }, listener);
        }
        AppMethodBeat.o(119577);
    }

    /**
     * 获取其他类型优惠券列表
     */
    public void getOtherCouponList(int first, int second, IPostListener<ApiReturnValue<BusOtherCouponWrapp>> listener) {
        // The two int arguments are boxed into Integer objects, and Integer.TYPE marks them as
        // primitive in the signature array, so a patch expecting (int, int, IPostListener)
        // matches. For example, first = 1 and second = 2 become new Integer(1) and new Integer(2).
        if (PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second), listener}, this, changeQuickRedirect, false, 15135, new Class[]{Integer.TYPE, Integer.TYPE, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119597);
        // Same switch as the other coupon calls, so closing it disables every method in this class
        // together.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取其它券列表失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<BusOtherCouponWrapp> loadOtherCouponList() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15146, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(123388);
                    // first and second are passed to getAllCoupons in the same order and are not
                    // validated here; negative or zero values go through as given.
                    ApiReturnValue<BusOtherCouponWrapp> allCoupons = new BusCouponAPI().getAllCoupons(first, second);
                    AppMethodBeat.o(123388);
                    return allCoupons;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15147, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(123393);
                    ApiReturnValue<BusOtherCouponWrapp> loadOtherCouponList = loadOtherCouponList();
                    AppMethodBeat.o(123393);
                    return loadOtherCouponList;
                }
            }, listener);
        }
        AppMethodBeat.o(119597);
    }

    /**
     * 发放券接口
     */
    public void sendCoupon(String first, String second, IPostListener<ApiReturnValue<ArrayList<SendCouponResultModel>>> listener) {
        // Both String arguments are recorded in the patch argument array in order, with
        // String.class for each.
        if (PatchProxy.proxy(new Object[]{first, second, listener}, this, changeQuickRedirect, false, 15137, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119620);
        if (BusConfigUtil.isPhpApiClosed()) {
            // A closed switch means no coupon is sent and the caller's listener gets no result or
            // error callback.
            ToastUtil.show("发放券接口失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<SendCouponResultModel>> sendCouponTask() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15150, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(176218);
                    // first and second go to BusCouponAPI.sendCoupon in that order. Nothing here
                    // removes duplicate requests: two calls build two tasks and send two separate
                    // requests.
                    ApiReturnValue<ArrayList<SendCouponResultModel>> sendCoupon = new BusCouponAPI().sendCoupon(first, second);
                    AppMethodBeat.o(176218);
                    return sendCoupon;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15151, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(176225);
                    ApiReturnValue<ArrayList<SendCouponResultModel>> sendCouponTask = sendCouponTask();
                    AppMethodBeat.o(176225);
                    return sendCouponTask;
                }
            }, listener);
        }
        AppMethodBeat.o(119620);
    }

    /**
     * 发送首页券信息
     */
    public void getHomeCouponInfo(IPostListener<ApiReturnValue<BusHomeCouponModel>> listener) {
        // Although named get, its loader calls BusCouponAPI.sendHomeCoupon and returns that call's
        // BusHomeCouponModel result.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15132, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(119565);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("发送首页券信息失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<BusHomeCouponModel> loadHomeCouponInfo() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15140, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(173058);
                    // A fresh BusCouponAPI is built here too, so this call shares no state with
                    // the home config request made by getHomeCouponConfig.
                    ApiReturnValue<BusHomeCouponModel> sendHomeCoupon = new BusCouponAPI().sendHomeCoupon();
                    AppMethodBeat.o(173058);
                    return sendHomeCoupon;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15141, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(173061);
                    ApiReturnValue<BusHomeCouponModel> loadHomeCouponInfo = loadHomeCouponInfo();
                    AppMethodBeat.o(173061);
                    return loadHomeCouponInfo;
                }
            }, listener);
        }
        // Exit mark for both paths of the switch check; it runs after execute returns, not after
        // the background work finishes.
        AppMethodBeat.o(119565);
    }
}
