/*
 * Fetches a notice for the bus home page asynchronously. loadHomeNotice checks
 * BusConfigUtil.isPhpApiClosed and either shows a toast or passes an anonymous task and the
 * listener to the inherited execute. That task's doInBackground calls fetchHomeNotice, which asks
 * a new BusIndexAPI for getHomeNotice, and each method first defers to a PatchProxy replacement if
 * one exists.
 */
package com.app.bus.api.task;

import com.app.base.AppException;
import com.app.base.api.impl.BaseApiImpl;
import com.app.base.model.ApiReturnValue;
import com.app.bus.api.BusIndexAPI;
import com.app.bus.model.NoticeModel;
import com.app.bus.util.BusConfigUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basecupui.toast.ToastUtil;

/**
 * 汽车票首页通知
 */
public class HomeNoticeApi extends BaseApiImpl {
    /**
     * PatchProxy reads this field in loadHomeNotice to look up a replacement body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取首页通知栏
     */
    public void loadHomeNotice(IPostListener<ApiReturnValue<NoticeModel>> iPostListener) {
        // A supported proxy result means a replacement already ran, so no toast, trace or request
        // follows.
        if (PatchProxy.proxy(new Object[]{iPostListener}, this, changeQuickRedirect, false, 15056, new Class[]{IPostListener.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(132793);
        // With the PHP-backed API closed, only a failure toast is shown and iPostListener is never
        // called.
        if (BusConfigUtil.isPhpApiClosed()) {
            ToastUtil.show("获取汽车票首页通知失败");
        } else {
            execute(new AsyTaskListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ApiReturnValue<NoticeModel> fetchHomeNotice() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15057, new Class[0], ApiReturnValue.class);
                    if (result.isSupported) {
                        return (ApiReturnValue) result.result;
                    }
                    AppMethodBeat.i(152950);
                    // Uses BusIndexAPI rather than BusHomeAPI2 and builds a new instance per
                    // request; an AppException is not caught here.
                    ApiReturnValue<NoticeModel> returnValue = new BusIndexAPI().getHomeNotice();
                    AppMethodBeat.o(152950);
                    return returnValue;
                }

                @Override
                public Object doInBackground() throws AppException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15058, new Class[0], Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    AppMethodBeat.i(152956);
                    // Returned as Object to satisfy AsyTaskListener; the listener receives this
                    // ApiReturnValue<NoticeModel>.
                    ApiReturnValue<NoticeModel> returnValue = fetchHomeNotice();
                    AppMethodBeat.o(152956);
                    return returnValue;
                }
            }, iPostListener);
        }
        // Reached on both branches, closing the trace opened at the start of loadHomeNotice.
        AppMethodBeat.o(132793);
    }
}
