/*
 * Stores the user's last chosen payment type in ZTSharePrefs under last_pay_type and reads it
 * back. The first read seeds a default, either a fixed model or one parsed from remote config, and
 * saves it.
 */
package com.app.bus.util;

import com.app.base.BaseApplication;
import com.app.base.config.ZTConfig;
import com.app.base.helper.ZTSharePrefs;
import com.app.base.utils.AppUtil;
import com.app.base.utils.JsonTools;
import com.app.base.utils.StringUtil;
import com.app.bus.model.PayTypeModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PayTypeStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PayTypeModel getLastPayType() {
        PayTypeModel model;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16608, new Class[0], PayTypeModel.class);
        if (result.isSupported) {
            return (PayTypeModel) result.result;
        }
        AppMethodBeat.i(177387);
        String lastPayType = ZTSharePrefs.getInstance().getString("last_pay_type");
        // An empty entry means nothing was saved yet; the default picked here is saved at once, so
        // later calls take the parse branch.
        if (StringUtil.strIsEmpty(lastPayType)) {
            model = new PayTypeModel();
            // The ark_android_qq channel gets a fixed model with code weixin and a local drawable
            // icon; every other channel parses the JSON in the remote config key default_paytype.
            if (AppUtil.getUMChannel(BaseApplication.getContext()).equals("ark_android_qq")) {
                model.setPayType("微信支付");
                model.setPayTypeCode("weixin");
                model.setIcon("local://drawable/bank_weixin");
            } else {
                model = (PayTypeModel) JsonTools.getBean(ZTConfig.getString("default_paytype", ""), PayTypeModel.class);
            }
            saveLastPayType(model);
        } else {
            model = (PayTypeModel) JsonTools.getBean(lastPayType, PayTypeModel.class);
        }
        AppMethodBeat.o(177387);
        return model;
    }

    /**
     * getLastPayType parses the stored string with JsonTools.getBean, so what commitData writes
     * for the model must read back as PayTypeModel JSON.
     */
    public static void saveLastPayType(PayTypeModel payType) {
        if (PatchProxy.proxy(new Object[]{payType}, null, changeQuickRedirect, true, 16609, new Class[]{PayTypeModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(177392);
        ZTSharePrefs.getInstance().commitData("last_pay_type", payType);
        AppMethodBeat.o(177392);
    }
}
