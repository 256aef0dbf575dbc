/*
 * Wraps four BusConfigAPI config requests in BaseApiImpl tasks. Each method first checks a
 * BusConfigUtil switch; if the switch is closed, it shows a toast and returns, and its callback
 * never runs. Otherwise an anonymous listener makes the request and the inherited execute passes
 * the result to the callback. getUpgradeInfo checks isUnusedApiClosed(), while the other three
 * check isPhpApiClosed().
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusConfigAPI;
import com.app.bus.model.BusUpgradeModel;
import com.app.bus.model.CustomerServiceModel;
import com.app.bus.model.KYOrderShare;
import com.app.bus.model.MenuTagModel;
import com.app.bus.util.BusConfigUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class BusConfigApi extends BaseApiImpl {

    /**
     * This method is gated by isUnusedApiClosed(), not isPhpApiClosed(). It can therefore be
     * switched off or on independently of the other three methods in this class.
     */
    public void getUpgradeInfo(IPostListener<ApiReturnValue<BusUpgradeModel>> callback) {
        AppMethodBeat.i(128084);
        if (BusConfigUtil.isUnusedApiClosed()) {
            ToastUtil.show("获取app升级信息失败");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<BusUpgradeModel>>() {
                @Override
                public ApiReturnValue<BusUpgradeModel> doInBackground() throws AppException {
                    AppMethodBeat.i(148876);
                    // Each run creates its own BusConfigAPI instance, so the four methods share no
                    // state.
                    ApiReturnValue<BusUpgradeModel> apiReturnValue = new BusConfigAPI().getUpgradeInfo();
                    AppMethodBeat.o(148876);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(128084);
    }

    /**
     * The result type is an ArrayList of MenuTagModel wrapped in ApiReturnValue. The callback's
     * generic type must match it exactly.
     */
    public void getMenuTags(IPostListener<ApiReturnValue<ArrayList<MenuTagModel>>> callback) {
        AppMethodBeat.i(128096);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取配置信息失败.");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<ArrayList<MenuTagModel>>>() {
                @Override
                public ApiReturnValue<ArrayList<MenuTagModel>> doInBackground() throws AppException {
                    AppMethodBeat.i(150604);
                    ApiReturnValue<ArrayList<MenuTagModel>> apiReturnValue = new BusConfigAPI().getMenuTags();
                    AppMethodBeat.o(150604);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(128096);
    }

    /**
     * Follows the same gate-then-execute pattern with isPhpApiClosed(). When closed, callback is
     * not invoked.
     */
    public void getCustomerService(IPostListener<ApiReturnValue<CustomerServiceModel>> callback) {
        AppMethodBeat.i(128089);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取配置信息失败");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<CustomerServiceModel>>() {
                @Override
                public ApiReturnValue<CustomerServiceModel> doInBackground() throws AppException {
                    AppMethodBeat.i(141300);
                    ApiReturnValue<CustomerServiceModel> apiReturnValue = new BusConfigAPI().getCustomerService();
                    AppMethodBeat.o(141300);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(128089);
    }

    /**
     * Delivers the result of BusConfigAPI.getOrderShareConfig() as a KYOrderShare. When the switch
     * is closed, it shows a toast instead and never calls callback.
     */
    public void getOrderShare(IPostListener<ApiReturnValue<KYOrderShare>> callback) {
        AppMethodBeat.i(128106);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取配置信息失败..");
        } else {
            execute(new AsyTaskListener<ApiReturnValue<KYOrderShare>>() {
                @Override
                public ApiReturnValue<KYOrderShare> doInBackground() throws AppException {
                    AppMethodBeat.i(152207);
                    ApiReturnValue<KYOrderShare> apiReturnValue = new BusConfigAPI().getOrderShareConfig();
                    AppMethodBeat.o(152207);
                    return apiReturnValue;
                }
            }, callback);
        }
        AppMethodBeat.o(128106);
    }
}
