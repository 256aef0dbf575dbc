/*
 * Fetches the app configuration list for a catalog key and client version as a background task.
 * loadAppConfig first lets an installed Robust patch replace the whole method. It then checks a
 * BusConfigUtil switch. If the switch allows it, it wraps a call to AppConfigAPI.getAppConfigList
 * in an anonymous AsyTaskListener and passes that listener, with the caller's callback, to the
 * inherited execute. Matched AppMethodBeat i and o calls bracket each method body for Matrix
 * method tracing.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.base.model.ConfigModel;
import com.app.bus.api.AppConfigAPI;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

import java.util.ArrayList;

public class AppConfigApi extends BaseApiImpl {
    /**
     * Robust patch hook: while it is null, PatchProxy.proxy reports unsupported and the original
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAppConfig(final String catalogKey, final String clientVersion, final IPostListener<ApiReturnValue<ArrayList<ConfigModel>>> callback) {

        if (PatchProxy.proxy(new Object[]{catalogKey, clientVersion, callback}, this, changeQuickRedirect, false, 15032, new Class[]{String.class, String.class, IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(165581);

        // When the switch reports closed, a toast is shown and the method returns without building
        // a task, so callback is not called on this path. The o call before returning keeps the
        // trace pair balanced.
        if(BusConfigUtil.isUnusedApiClosed()){
            ToastUtil.show("获取app配置信息失败");
            AppMethodBeat.o(165581);
            return;
        }



        AsyTaskListener listener = new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15034, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                AppMethodBeat.i(162849);
                ApiReturnValue<ArrayList<ConfigModel>> appConfigList = queryAppConfig();
                AppMethodBeat.o(162849);
                return appConfigList;
            }

            public ApiReturnValue<ArrayList<ConfigModel>> queryAppConfig() throws AppException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15033, new Class[0], ApiReturnValue.class);
                if (proxyResult.isSupported) {
                    return (ApiReturnValue<ArrayList<ConfigModel>>) proxyResult.result;
                }
                AppMethodBeat.i(162846);
                ApiReturnValue<ArrayList<ConfigModel>> response = null;
                // catalogKey and clientVersion are captured final parameters. Any AppException
                // from the request is not caught here, so it leaves doInBackground as thrown.
                response = new AppConfigAPI().getAppConfigList(catalogKey, clientVersion);
                AppMethodBeat.o(162846);
                return response;
            }
        };
        execute(listener, callback);
        AppMethodBeat.o(165581);
    }
}
