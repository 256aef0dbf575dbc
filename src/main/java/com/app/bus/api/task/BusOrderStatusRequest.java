/*
 * Runs the trip-status and coupon share-link calls of BusOrderStatusApi as asynchronous tasks
 * through the inherited execute. Each method checks BusConfigUtil.isPhpApiClosed() first, and when
 * it is true it only shows a failure toast and never calls the listener. Otherwise doInBackground
 * in the anonymous AsyTaskListener delegates to a helper. The helper creates a new
 * BusOrderStatusApi and returns its ApiReturnValue for the listener. Paired AppMethodBeat calls
 * wrap each body.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusOrderStatusApi;
import com.app.bus.model.BusOrderStatusModel;
import com.app.bus.model.BusShareModel;
import com.app.bus.util.BusConfigUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

public class BusOrderStatusRequest extends BaseApiImpl {

    /**
     * 获取行程状态
     */
    public void getOrderStatus(IPostListener<ApiReturnValue<BusOrderStatusModel>> listener) {
        AppMethodBeat.i(161274);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取汽车票订单状态失败");
        } else {
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(145474);
                    ApiReturnValue<BusOrderStatusModel> returnBack = requestOrderStatus();
                    AppMethodBeat.o(145474);
                    return returnBack;
                }

                public ApiReturnValue<BusOrderStatusModel> requestOrderStatus() throws AppException {
                    AppMethodBeat.i(145468);
                    // getOrderTripStatus takes no arguments, so this request carries no input from
                    // the caller.
                    ApiReturnValue<BusOrderStatusModel> orderBackValue = new BusOrderStatusApi().getOrderTripStatus();
                    AppMethodBeat.o(145468);
                    return orderBackValue;
                }
            }, listener);
        }
        AppMethodBeat.o(161274);
    }

    /**
     * 获取分享链接
     */
    public void getShareLink(final String activityId, IPostListener<ApiReturnValue<BusShareModel>> listener) {
        AppMethodBeat.i(161282);
        // As in getOrderStatus, a closed switch ends here with the toast alone and no listener
        // callback.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取分享链接失败");
        } else {
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(144014);
                    ApiReturnValue<BusShareModel> returnBack = requestShareLink();
                    AppMethodBeat.o(144014);
                    return returnBack;
                }

                public ApiReturnValue<BusShareModel> requestShareLink() throws AppException {
                    AppMethodBeat.i(144010);
                    // activityId is captured by the task and forwarded unchecked to
                    // generateCouponShareLink.
                    ApiReturnValue<BusShareModel> orderBackValue = new BusOrderStatusApi().generateCouponShareLink(activityId);
                    AppMethodBeat.o(144010);
                    return orderBackValue;
                }
            }, listener);
        }
        // This o call pairs with the i call at the method's start and runs whichever branch was
        // taken.
        AppMethodBeat.o(161282);
    }
}
