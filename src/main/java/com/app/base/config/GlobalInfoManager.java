/*
 * Requests the global configuration from the backend and stores it in ZTConfig. The request
 * carries the current user's bound mobile number and a useNewSignRule flag set to true. The result
 * reaches ZTConfig only through the callback, not as a return value.
 */
package com.app.base.config;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.GlobalInfoModel;
import com.app.base.utils.JsonUtil;
import com.app.base.utils.UserUtil;
import com.app.jsc.BaseService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 全局配置文件管理类
 */

public class GlobalInfoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void getGlobalInfoConfig(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(211444);
        String mobileStr = "";
        // Without a user model the mobile stays the empty string, and the request is still sent
        // with that empty value.
        if (UserUtil.getUserInfo().getZTUser().getUserModel() != null){
            mobileStr= UserUtil.getUserInfo().getZTUser().getUserModel().bindedMobilePhone;
        }
        BaseService.getInstance().get("getGlobalInfoConfig", JsonUtil.packToJsonObject("mobile", mobileStr, "useNewSignRule", true), new ZTCallbackBase() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(TZError tzError) {
                if (PatchProxy.proxy(new Object[]{tzError}, this, changeQuickRedirect, false, 1528, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(156442);
                // An error clears any previously stored global info to null. A null success
                // response, handled below, instead leaves the old value in place.
                ZTConfig.setGlobalInfo(null);
                AppMethodBeat.o(156442);
            }

            public void onSuccess(GlobalInfoModel globalInfoModel) {
                if (PatchProxy.proxy(new Object[]{globalInfoModel}, this, changeQuickRedirect, false, 1529, new Class[]{GlobalInfoModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(156450);
                super.onSuccess(globalInfoModel);
                if (globalInfoModel != null) {
                    ZTConfig.setGlobalInfo(globalInfoModel);
                }
                AppMethodBeat.o(156450);
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1530, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(156461);
                onSuccess((GlobalInfoModel) obj);
                AppMethodBeat.o(156461);
            }
        });
        AppMethodBeat.o(211444);
    }

}
