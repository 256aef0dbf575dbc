/*
 * Starts asynchronous requests for mileage punch-in, points doubling, city stations and punch
 * titles. Each public method takes an IPostListener and checks BusConfigUtil.isPhpApiClosed. If
 * that is true it only shows a toast; otherwise it passes an anonymous AsyTaskListener and the
 * listener to the inherited execute. Each task's doInBackground calls a fetch method that builds a
 * new BusHomeAPI2 and returns one request's ApiReturnValue, whose payload type matches the
 * listener's generic type. Every method, outer and inner, first asks PatchProxy whether a
 * replacement is installed and returns early if so. It brackets its own body with AppMethodBeat.i
 * and AppMethodBeat.o, and keeps no state across calls beyond the static changeQuickRedirect
 * fields.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusHomeAPI2;
import com.app.bus.model.BusFourFold;
import com.app.bus.model.BusMileageModel;
import com.app.bus.model.CityToStation;
import com.app.bus.model.PunchTitle;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class BusTaskApi extends BaseApiImpl {
    /**
     * PatchProxy reads this field in each outer method to decide whether a replacement body
     * exists; while no patch sets it, the code below runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 请求积分翻倍数据
     */
    public void loadFourFoldPoints(IPostListener<ApiReturnValue<BusFourFold>> iPostListener) {
        // When the proxy reports support, the replacement has already handled the call, so the
        // method returns before any tracing, toast or request.
        if (PatchProxy.proxy(new Object[]{iPostListener}, this, changeQuickRedirect, false, 15039, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        // Opens the method trace; neither branch below returns, so the matching AppMethodBeat.o at
        // the end is always reached once tracing starts.
        AppMethodBeat.i(118979);
        // With the PHP-backed API closed, only a failure toast is shown and iPostListener is never
        // invoked, so callers get no callback on this path.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("积分翻倍接口请求失败");
        } else {
            // The task and the listener go to execute together; whatever doInBackground returns is
            // the value the listener is typed to receive, here ApiReturnValue<BusFourFold>.
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Builds a fresh BusHomeAPI2 on every call, so no client is kept between requests;
                // an AppException from getFourFoldConfig is not caught here and leaves through
                // doInBackground.
                public ApiReturnValue<BusFourFold> fetchFourFoldConfig() throws AppException {
                    // A patched result is cast to the raw ApiReturnValue, so its payload type is
                    // not checked at this point.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15050, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(147660);
                    ApiReturnValue<BusFourFold> returnValue = new BusHomeAPI2().getFourFoldConfig();
                    AppMethodBeat.o(147660);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15051, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(147669);
                    ApiReturnValue<BusFourFold> returnValue = fetchFourFoldConfig();
                    AppMethodBeat.o(147669);
                    return returnValue;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118979);
    }

    /**
     * 获取里程
     */
    public void loadMileage(IPostListener<ApiReturnValue<BusMileageModel>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{iPostListener}, this, changeQuickRedirect, false, 15035, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118947);
        // The same gate as the points-doubling loader applies: a closed API gives a mileage
        // failure toast and no callback.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取里程失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Same shape as the other fetch methods; the only difference is the BusHomeAPI2
                // call, getUserClockMileage, which takes no arguments.
                public ApiReturnValue<BusMileageModel> fetchMileage() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15042, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(141205);
                    ApiReturnValue<BusMileageModel> returnValue = new BusHomeAPI2().getUserClockMileage();
                    AppMethodBeat.o(141205);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15043, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(141210);
                    // Delegating to fetchMileage keeps the network call in one place so its own
                    // patch check can replace it separately from this method.
                    ApiReturnValue<BusMileageModel> returnValue = fetchMileage();
                    AppMethodBeat.o(141210);
                    return returnValue;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118947);
    }

    /**
     * 获取城市下车站列表
     */
    public void loadCityStations(final String id, IPostListener<ApiReturnValue<ArrayList<CityToStation>>> iPostListener) {
        // Both id and the listener are handed to PatchProxy in declaration order, matching the
        // Class array of String then IPostListener.
        if (PatchProxy.proxy(new Object[]{id, iPostListener}, this, changeQuickRedirect, false, 15041, new Class[]{String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118990);
        // A closed API short-circuits before id is used, so an invalid id produces no error on
        // this path.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取城市下车站失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<ArrayList<CityToStation>> fetchCityStations() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15054, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(149576);
                    // id is captured from the enclosing call, which is why it is declared final;
                    // it is forwarded unchanged, so a null or empty id reaches getCityStationList
                    // as is.
                    ApiReturnValue<ArrayList<CityToStation>> returnValue = new BusHomeAPI2().getCityStationList(id);
                    AppMethodBeat.o(149576);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15055, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(149583);
                    // The list type is ArrayList<CityToStation>, so the listener receives the
                    // whole station list for the given id in one ApiReturnValue.
                    ApiReturnValue<ArrayList<CityToStation>> returnValue = fetchCityStations();
                    AppMethodBeat.o(149583);
                    return returnValue;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118990);
    }

    /**
     * 赠送里程
     */
    public void giftMileage(final String generaionId, final String sharedId, IPostListener<ApiReturnValue<String>> iPostListener) {
        // The two String parameters keep the same order here as in the Class array; reordering one
        // without the other would break the patch lookup signature.
        if (PatchProxy.proxy(new Object[]{generaionId, sharedId, iPostListener}, this, changeQuickRedirect, false, 15036, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118953);
        if (BusConfigUtil.isPhpApiClosed()) {
            // Gifting is skipped entirely while the API is closed; only a toast is shown and the
            // listener is not called.
            ToastUtil.show("赠送里程失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetchGiftMileage() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15044, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(146261);
                    // generaionId and sharedId are passed to giveClockMileage in that order;
                    // swapping them would send each value in the other's slot, and nothing here
                    // checks either for null.
                    ApiReturnValue<String> returnValue = new BusHomeAPI2().giveClockMileage(generaionId, sharedId);
                    AppMethodBeat.o(146261);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15045, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(146271);
                    // The String payload is returned without inspection; any success or failure
                    // detail inside ApiReturnValue is left for the listener.
                    ApiReturnValue<String> apiReturnValue = fetchGiftMileage();
                    AppMethodBeat.o(146271);
                    return apiReturnValue;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118953);
    }

    /**
     * 根据订单增加打卡里程
     */
    public void addMileage(final String orderNo, IPostListener<ApiReturnValue<String>> iPostListener) {
        // orderNo is included in the proxy arguments so a patch receives the same input as the
        // original body.
        if (PatchProxy.proxy(new Object[]{orderNo, iPostListener}, this, changeQuickRedirect, false, 15037, new Class[]{String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118960);
        if (BusConfigUtil.isPhpApiClosed()) {
            // While the API is closed, no mileage is added for orderNo and no callback reports it.
            ToastUtil.show("增加里程失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetchAddMileage() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15046, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(159928);
                    // orderNo is captured as final for use in the task and forwarded unchanged to
                    // addClockMileageByOrder.
                    ApiReturnValue<String> returnValue = new BusHomeAPI2().addClockMileageByOrder(orderNo);
                    AppMethodBeat.o(159928);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15047, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(159931);
                    ApiReturnValue<String> returnValue = fetchAddMileage();
                    AppMethodBeat.o(159931);
                    return returnValue;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118960);
    }

    /**
     * 增加里程
     */
    public void addPunchMileage(final String distance,
                                final String driveSeconds,
                                final String freeSeconds,
                                final String waitSeconds,
                                final String patchSeconds,
                                final String punchSendAwardTip,
                                final String slotId,
                                IPostListener<ApiReturnValue<String>> iPostListener) {
        // All seven strings and the listener go to PatchProxy in declaration order, matching the
        // eight entries of the Class array.
        if (PatchProxy.proxy(new Object[]{distance, driveSeconds, freeSeconds, waitSeconds, patchSeconds, punchSendAwardTip, slotId, iPostListener}, this, changeQuickRedirect, false, 15038, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118970);
        if (BusConfigUtil.isPhpApiClosed()) {
            // A closed API drops all seven values without sending them; only the failure toast is
            // shown.
            ToastUtil.show("增加打卡里程失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<String> fetchPunchMileage() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15048, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(127023);
                    // The seven strings reach addClockMileage in the same order as this method's
                    // parameters; nothing here parses or checks them, so distance and the second
                    // counts stay strings.
                    ApiReturnValue<String> returnValue2 = new BusHomeAPI2().addClockMileage(distance,
                            driveSeconds,
                            freeSeconds,
                            waitSeconds,
                            patchSeconds,
                            punchSendAwardTip,
                            slotId);
                    AppMethodBeat.o(127023);
                    return returnValue2;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15049, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(127028);
                    // The local name differs from the other tasks, but the flow is the same: the
                    // fetch result is returned unchanged as the task's Object result.
                    ApiReturnValue<String> returnValue2 = fetchPunchMileage();
                    AppMethodBeat.o(127028);
                    return returnValue2;
                }
            }, iPostListener);
        }
        AppMethodBeat.o(118970);
    }

    /**
     * 打卡里程文案
     */
    public void loadPunchTitle(IPostListener<ApiReturnValue<PunchTitle>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{iPostListener}, this, changeQuickRedirect, false, 15040, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(118984);
        // A closed API skips the title request, showing only a toast and leaving the listener
        // uncalled.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("里程标题请求失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<PunchTitle> fetchPunchTitle() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15052, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(140426);
                    // getBusHomeMileageTitle takes no arguments, so nothing from the caller is
                    // captured by this task.
                    ApiReturnValue<PunchTitle> returnValue = new BusHomeAPI2().getBusHomeMileageTitle();
                    AppMethodBeat.o(140426);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15053, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(140429);
                    ApiReturnValue<PunchTitle> returnValue = fetchPunchTitle();
                    AppMethodBeat.o(140429);
                    return returnValue;
                }
            }, iPostListener);
        }
        // Closes the trace opened at the start of loadPunchTitle on both the toast path and the
        // request path.
        AppMethodBeat.o(118984);
    }
}
