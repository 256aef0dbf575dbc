/*
 * Wraps two calls into the JS rule engine reached through callJsMethod. Each passes a method name,
 * its packed parameters and a BaseJSCallBack that turns the raw result into the type the caller's
 * callback expects. Only onSuccess is overridden here, so failures follow BaseJSCallBack's own
 * handling. The service is a lazily created singleton.
 */
package com.app.flight.common.service;

import com.app.base.business.ZTCallbackBase;
import com.app.base.utils.JsonTools;
import com.app.flight.global.model.GlobalFlightMonitorListBean;
import com.app.flight.global.model.GlobalRecommendItem;
import com.app.jsc.BaseRuleMethod;

import java.util.List;

/**
 * The international flight services of the city pick and monitor pages: destinations recommended
 * for a departure city, and the user's international monitor orders. Each call returns its
 * request id, which FlightService.breakCallback can cancel.
 */
public class GlobalRecommendService extends BaseRuleMethod {

    private static GlobalRecommendService instance;

    private GlobalRecommendService() {
    }

    /**
     * synchronized makes concurrent first calls create one shared instance.
     */
    public static synchronized GlobalRecommendService getInstance() {
        if (instance == null) {
            instance = new GlobalRecommendService();
        }
        return instance;
    }

    public long queryGlobalRecommend(String departCityCode, ZTCallbackBase<List<GlobalRecommendItem>> callback) {
        return callJsMethod("global_getRecommendCityList", packMulParms("departCityCode", departCityCode),
                new BaseJSCallBack<List<GlobalRecommendItem>>(callback) {
                    @Override
                    public void onSuccess(Object obj) {
                        // The raw result is turned into its string form and parsed as a list of
                        // GlobalRecommendItem; a null result reaches the parser as null, not as
                        // the text "null".
                        cb.onSuccess(JsonTools.getBeanList(obj == null ? null : obj.toString(), GlobalRecommendItem.class));
                    }
                });
    }

    public long requestMonitorList(ZTCallbackBase<GlobalFlightMonitorListBean> callback) {
        // packMulParms with no arguments, since the monitor list takes no input.
        return callJsMethod("global_GetIntlMonitorOrderList", packMulParms(),
                new BaseJSCallBack<GlobalFlightMonitorListBean>(callback) {
                    @Override
                    public void onSuccess(Object obj) {
                        cb.onSuccess(JsonTools.getBean(obj == null ? null : obj.toString(), GlobalFlightMonitorListBean.class));
                    }
                });
    }
}
