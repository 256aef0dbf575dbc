/*
 * Sends the given key to OcpcAPI.reportOcpc inside a BaseApiImpl task and passes the string result
 * to the caller's callback.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.OcpcAPI;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SingleQueryApi extends BaseApiImpl {

    /**
     * Unlike the other task classes here, this method checks no BusConfigUtil switch, so it always
     * reaches execute. key is final because the anonymous listener captures it.
     */
    public void query(final String key, IPostListener<ApiReturnValue<String>> callback) {
        AppMethodBeat.i(152315);
        final BaseApiImpl.AsyTaskListener<ApiReturnValue<String>> listener = new BaseApiImpl.AsyTaskListener<ApiReturnValue<String>>() {

            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                AppMethodBeat.i(151335);
                ApiReturnValue<String> apiReturnValue = new OcpcAPI().reportOcpc(key);
                AppMethodBeat.o(151335);
                return apiReturnValue;
            }
        };
        execute(listener, callback);
        AppMethodBeat.o(152315);
    }
}
