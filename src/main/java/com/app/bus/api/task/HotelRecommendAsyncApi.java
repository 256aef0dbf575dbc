/*
 * Requests a hotel recommendation for a city code and date and returns it through a listener,
 * using the same steps as the bus request methods. A patch hook runs first and a configuration
 * switch is checked next; if it is closed, a toast is shown and the listener is never called.
 * Otherwise, a task is handed to execute() whose fetch() builds a new HotelRecommendAPI per call.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.hotel.OrderHotelRecommend;
import com.app.bus.api.HotelRecommendAPI;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

/**
 * 提供异步联网的 HTTP 请求
 *
 */
public class HotelRecommendAsyncApi extends BaseApiImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The result is an OrderHotelRecommend; both the city code and the date are passed on as
     * strings, with no format check here.
     */
    public void getDirectHotelRecommend(final String cityCode, final String date,
                                        BaseApiImpl.IPostListener<ApiReturnValue<OrderHotelRecommend>> iPostListener) {
        if (PatchProxy.proxy(new Object[]{cityCode, date, iPostListener}, this, changeQuickRedirect, false, 15128, new Class[]{String.class, String.class, BaseApiImpl.IPostListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(146126);
        // Gated by the same PHP switch as the bus requests, so closing it also stops this one and
        // leaves the caller without a callback.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取直达酒店失败");
            AppMethodBeat.o(146126);
            return;
        }
        execute(new BaseApiImpl.AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15130, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(125152);
                ApiReturnValue<OrderHotelRecommend> fetch = fetch();
                AppMethodBeat.o(125152);
                return fetch;
            }

            public ApiReturnValue<OrderHotelRecommend> fetch() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15129, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(125149);
                // Each request gets a new HotelRecommendAPI, so no API object is shared between
                // tasks.
                ApiReturnValue<OrderHotelRecommend> hotelRecommend = new HotelRecommendAPI().getHotelRecommend(cityCode, date);
                AppMethodBeat.o(125149);
                return hotelRecommend;
            }
        }, iPostListener);
        AppMethodBeat.o(146126);
    }
}
