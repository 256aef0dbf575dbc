/*
 * Wraps each bus order call of BusOrderApi in an asynchronous task: booking checks,
 * remaining-ticket checks, order listing and deletion, return-route recommendation and home-page
 * order lookup. Every public method first asks BusConfigUtil.isPhpApiClosed(). If that returns
 * true, the method shows a failure toast and returns without starting a task, so the supplied
 * listener gets no callback. Otherwise it hands an anonymous AsyTaskListener and the listener to
 * the inherited execute. There, doInBackground calls a helper that builds a new BusOrderApi and
 * returns its ApiReturnValue. Matching AppMethodBeat.i and o calls bracket each method body for
 * Matrix method tracing.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusOrderApi;
import com.app.bus.model.BusOrderDetailModel;
import com.app.bus.model.CheckBookModel;
import com.app.bus.model.HomeBusOrder;
import com.app.bus.model.TravelCheckBookModel;
import com.app.bus.util.BusConfigUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Declares no fields of its own, and each request builds a fresh BusOrderApi inside its task, so
 * requests made through one instance share no data held by this class.
 */
public class BusOrderRequest extends BaseApiImpl {

    /**
     * 检测是否可以订票
     */
    public void checkBook(final String DepartureDate, final String StartStationBranchCode,
                          final String EndStationBranchCode, final String LowPrice, final String Price,
                          final String PriceKey, final String BusCode, final String BranchStationCode,
                          final String BranchStationName,
                          IPostListener<ApiReturnValue<CheckBookModel>> listener) {

        // The number given to i must equal the one given to o at the end of this method so the
        // tracer can pair entry and exit; every i/o pair below follows the same rule with its own
        // number.
        AppMethodBeat.i(127073);
        // When this switch is on, the toast is the only feedback, and the listener is never
        // called, so a caller waiting on it hears nothing.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("检测是否可以订票失败");
        } else {
            // The parameters are final because the anonymous task reads them when doInBackground
            // runs, not while checkBook itself is executing.
            execute(new AsyTaskListener() {

                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(161185);
                    // doInBackground is declared to return Object, so nothing checks that this
                    // ApiReturnValue<CheckBookModel> matches the listener's type; the two must be
                    // kept in step by hand.
                    ApiReturnValue<CheckBookModel> returnBack = requestCheckBook();
                    AppMethodBeat.o(161185);
                    return returnBack;
                }

                /**
                 * 检测是否可以订票
                 */
                public ApiReturnValue<CheckBookModel> requestCheckBook() throws AppException {
                    AppMethodBeat.i(161179);
                    // All nine arguments are forwarded unchanged and in the same order, with no
                    // null or empty checks before they reach BusOrderApi.
                    ApiReturnValue<CheckBookModel> apiReturnValue =
                            new BusOrderApi().checkBook(DepartureDate, StartStationBranchCode, EndStationBranchCode, LowPrice, Price, PriceKey,
                                    BusCode, BranchStationCode, BranchStationName);
                    AppMethodBeat.o(161179);
                    return apiReturnValue;
                }
            }, listener);
        }
        AppMethodBeat.o(127073);
    }

    /**
     * 检测余票
     */
    public void checkTravelBook(final String DepartureDate, final String LineGuid,
                                final String StartAreaName, final String StartStationName,
                                final String EndAreaName, final String EndStationName, final String PriceKey,
                                final String RouteId,
                                IPostListener<ApiReturnValue<TravelCheckBookModel>> listener) {

        AppMethodBeat.i(127086);
        // The same closed-switch gate as checkBook applies here; only the toast text differs.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("检测小车订票失败");
        } else {
            execute(new AsyTaskListener() {

                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(177421);
                    ApiReturnValue<TravelCheckBookModel> returnBack = requestCheckTravelBook();
                    AppMethodBeat.o(177421);
                    return returnBack;
                }

                /**
                 * 检测是否可以订票
                 */
                public ApiReturnValue<TravelCheckBookModel> requestCheckTravelBook() throws AppException {
                    AppMethodBeat.i(177417);
                    // Unlike checkBook, this calls getRemainTicket, keyed by LineGuid and by area
                    // and station names instead of branch codes; all eight values are forwarded
                    // unchanged.
                    ApiReturnValue<TravelCheckBookModel> apiReturnValue =
                            new BusOrderApi().getRemainTicket(DepartureDate, LineGuid, StartAreaName, StartStationName, EndAreaName, EndStationName, PriceKey, RouteId);
                    AppMethodBeat.o(177417);
                    return apiReturnValue;
                }
            }, listener);
        }

        AppMethodBeat.o(127086);
    }


    /**
     * 获取我的订单列表
     */
    public void getOrderList(IPostListener<ApiReturnValue<ArrayList<BusOrderDetailModel>>> listener) {
        AppMethodBeat.i(127094);

        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取订单列表失败.");
        } else {
            // The task captures nothing from the caller, because listOrders takes no arguments and
            // the request carries no filter from here.
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(179457);
                    ApiReturnValue<ArrayList<BusOrderDetailModel>> returnBack = requestOrderList();
                    AppMethodBeat.o(179457);
                    return returnBack;
                }

                public ApiReturnValue<ArrayList<BusOrderDetailModel>>
                requestOrderList() throws AppException {
                    AppMethodBeat.i(179451);
                    ApiReturnValue<ArrayList<BusOrderDetailModel>> orderBackValue =
                            new BusOrderApi().listOrders();
                    AppMethodBeat.o(179451);
                    return orderBackValue;
                }
            }, listener);
        }
        // This o call runs on both branches, whether the task was started or only the toast was
        // shown.
        AppMethodBeat.o(127094);
    }


    /**
     * 删除订单
     */
    public void deleteOrder(final String orderId, IPostListener<ApiReturnValue<String>> listener) {
        AppMethodBeat.i(127103);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("删除订单失败");
        } else {
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(163140);
                    ApiReturnValue<String> returnBack = requestDeleteOrder();
                    AppMethodBeat.o(163140);
                    return returnBack;
                }

                public ApiReturnValue<String>
                requestDeleteOrder() throws AppException {
                    AppMethodBeat.i(163137);
                    // orderId is forwarded as given, so a null or empty id reaches
                    // BusOrderApi.deleteOrder without any check.
                    ApiReturnValue<String> orderBackValue =
                            new BusOrderApi().deleteOrder(orderId);
                    AppMethodBeat.o(163137);
                    return orderBackValue;
                }
            }, listener);
        }
        AppMethodBeat.o(127103);
    }

    /**
     * 获取推荐返程
     */
    public void getRecommendRoute(final String subStationCode, final String price, IPostListener<ApiReturnValue<String>> listener) {
        AppMethodBeat.i(127114);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("推荐返程失败");
        } else {
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(115357);
                    ApiReturnValue<String> returnBack = requestRecommendRoute();
                    AppMethodBeat.o(115357);
                    return returnBack;
                }

                public ApiReturnValue<String>
                requestRecommendRoute() throws AppException {
                    AppMethodBeat.i(115351);
                    // The sub-station code and the price both travel as strings, and the listener
                    // receives the payload as a plain String rather than as a model.
                    ApiReturnValue<String> orderBackValue =
                            new BusOrderApi().recommendReturnTicket(subStationCode, price);
                    AppMethodBeat.o(115351);
                    return orderBackValue;
                }
            }, listener);
        }
        AppMethodBeat.o(127114);
    }

    /**
     * 查询首页订单
     */
    public void getHomeOrder(IPostListener<ApiReturnValue<HomeBusOrder>> listener) {
        AppMethodBeat.i(127119);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("请求首页订单失败");
        } else {
            execute(new AsyTaskListener() {
                @Override
                public Object doInBackground() throws AppException {
                    AppMethodBeat.i(180973);
                    ApiReturnValue<HomeBusOrder> returnBack = requestHomeOrder();
                    AppMethodBeat.o(180973);
                    return returnBack;
                }

                public ApiReturnValue<HomeBusOrder> requestHomeOrder() throws AppException {
                    AppMethodBeat.i(180970);
                    // getHomeOrder takes no input, so this task depends only on what BusOrderApi
                    // itself sends.
                    ApiReturnValue<HomeBusOrder> orderBackValue =
                            new BusOrderApi().getHomeOrder();
                    AppMethodBeat.o(180970);
                    return orderBackValue;
                }
            }, listener);
        }
        AppMethodBeat.o(127119);
    }

}
