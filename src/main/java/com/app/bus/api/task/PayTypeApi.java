/*
 * Loads the bus payment types from the client config key busPayTypeV1. JsonTools parses that JSON
 * into PayTypeModel objects inside a task, which runs through the inherited execute with the
 * caller's listener. Unlike PayApi, this class checks no PHP-API gate, so the task starts whenever
 * no hot patch replaces the method.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.config.ZTConfig;
import com.app.base.utils.JsonTools;
import com.app.bus.model.PayTypeModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class PayTypeApi extends BaseApiImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void getPayTypes(IPostListener<ArrayList<PayTypeModel>> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15176, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(167699);
        execute(new AsyTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Makes no network request: the list comes only from ZTConfig. fetch declares no
            // AppException.
            public ArrayList<PayTypeModel> fetch() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15177, new Class[0], ArrayList.class);
                if (result.isSupported) {
                    return (ArrayList) result.result;
                }
                AppMethodBeat.i(146353);
                // The unchecked cast expects getBeanList to return an ArrayList; any other List
                // type would throw ClassCastException here.
                ArrayList<PayTypeModel> PayTypeModels = (ArrayList<PayTypeModel>) JsonTools.getBeanList(ZTConfig.getString("busPayTypeV1"),
                        PayTypeModel.class);
                AppMethodBeat.o(146353);
                return PayTypeModels;
            }

            @Override
            public Object doInBackground() throws AppException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15178, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                AppMethodBeat.i(146363);
                // Passes fetch's list through unchanged as the task result.
                ArrayList<PayTypeModel> list = fetch();
                AppMethodBeat.o(146363);
                return list;
            }
        }, listener);
        AppMethodBeat.o(167699);
    }
}
