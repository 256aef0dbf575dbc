/*
 * Fetches activity data and market data from BusHomeAPI. Each method wraps its request in a
 * BaseApiImpl task whose result goes to the caller's callback. Both methods skip the request and
 * show a toast when isPhpApiClosed() reports true.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusHomeAPI;
import com.app.bus.model.BusActivitiesModel;
import com.app.bus.model.BusMarketModel;
import com.app.bus.util.BusConfigUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

public class ActivitiesMarketApi extends BaseApiImpl {

    /**
     * If the switch is closed, callback is never invoked. Callers should not wait on it for that
     * case.
     */
    public void getActivities(IPostListener<ApiReturnValue<BusActivitiesModel>> callback) {
        AppMethodBeat.i(169641);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取活动失败");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<BusActivitiesModel>>() {
                @Override
                public ApiReturnValue<BusActivitiesModel> doInBackground() throws AppException {
                    AppMethodBeat.i(156673);
                    // A new BusHomeAPI is created for each background run, so no request object is
                    // shared between calls.
                    ApiReturnValue<BusActivitiesModel> apiReturnValue = new BusHomeAPI().getActivities();
                    AppMethodBeat.o(156673);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(169641);
    }

    /**
     * Works the same way as getActivities but calls getMarket(). When closed, it shows its own
     * toast text and does not invoke callback.
     */
    public void getMarketInfo(IPostListener<ApiReturnValue<BusMarketModel>> callback) {
        AppMethodBeat.i(169644);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取市场信息失败");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<BusMarketModel>>() {
                @Override
                public ApiReturnValue<BusMarketModel> doInBackground() throws AppException {
                    AppMethodBeat.i(180863);
                    ApiReturnValue<BusMarketModel> apiReturnValue = new BusHomeAPI().getMarket();
                    AppMethodBeat.o(180863);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(169644);
    }
}
