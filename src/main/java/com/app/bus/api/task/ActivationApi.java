/*
 * Sends one activation report through TrailLogAPI.reportActivation, wrapped in a BaseApiImpl task.
 * A config switch blocks the report: when it is on, only a toast is shown.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.TrailLogAPI;
import com.app.bus.util.BusConfigUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

public class ActivationApi extends BaseApiImpl {

    /**
     * When isPhpApiClosed() is true, the method shows a toast and returns without ever calling
     * callback. Otherwise the listener and callback go to the inherited execute. The parameters
     * are final because the anonymous listener captures them.
     */
    public void sendActivation(final String androidId, final String uid, final String from, IPostListener<ApiReturnValue<String>> callback) {
        AppMethodBeat.i(123426);
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("发送激活异常");
        } else {
            final BaseApiImpl.AsyTaskListener<ApiReturnValue<String>> listener = new BaseApiImpl.AsyTaskListener<ApiReturnValue<String>>() {

                @Override
                public ApiReturnValue<String> doInBackground() throws AppException {
                    AppMethodBeat.i(143937);
                    ApiReturnValue<String> apiReturnValue = new TrailLogAPI().reportActivation(androidId, uid, from);
                    AppMethodBeat.o(143937);
                    return apiReturnValue;
                }
            };
            execute(listener, callback);
        }
        AppMethodBeat.o(123426);
    }
}
