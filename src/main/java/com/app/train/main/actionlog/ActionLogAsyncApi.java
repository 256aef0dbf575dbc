/*
 * Wraps ActionLogApi.insertActionLog in an anonymous AsyTaskListener and passes it, with the
 * caller's listener, to the inherited execute. The task captures the seven string arguments. Its
 * doInBackground calls insert, which builds a new ActionLogApi for each run and returns that
 * call's ApiReturnValue as the task result.
 */
package com.app.train.main.actionlog;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActionLogAsyncApi extends BaseApiImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void sendActionLogAsync(final String actionName, final String actionCmd, final String message, final String level, final String luaVersion, final String lastBody, final String code, IPostListener<ApiReturnValue<String>> listener) {
        Object[] args = {actionName, actionCmd, message, level, luaVersion, lastBody, code, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] argTypes = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, IPostListener.class};
        // If a patch handles the call, no task is built and the listener is never passed to
        // execute.
        if (PatchProxy.proxy(args, this, redirect, false, 36313, argTypes, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(22022);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A fresh ActionLogApi for each call means its params map is not shared between logs;
            // an AppException from the request propagates out through doInBackground.
            public ApiReturnValue<String> insert() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36314, new Class[0], ApiReturnValue.class);
                if (proxy.isSupported) {
                    return (ApiReturnValue) proxy.result;
                }
                AppMethodBeat.i(34077);
                ApiReturnValue<String> insertActionLog = new ActionLogApi().insertActionLog(actionName, actionCmd, message, level, luaVersion, lastBody, code);
                AppMethodBeat.o(34077);
                return insertActionLog;
            }

            // Returns the reply as a plain Object; the listener is typed for
            // ApiReturnValue<String>, which is what insert yields unless a patch substitutes
            // another result.
            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36315, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                AppMethodBeat.i(34081);
                ApiReturnValue<String> insert = insert();
                AppMethodBeat.o(34081);
                return insert;
            }
        }, listener);
        // Only building and handing over the task is traced here; the request itself is traced
        // inside insert.
        AppMethodBeat.o(22022);
    }
}
