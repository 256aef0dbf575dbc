package ctrip.common.pay;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

import ctrip.android.pay.paybase.utils.uri.PayBusinessResultCode;
import ctrip.android.pay.paybase.utils.uri.PayBusinessResultListener;
import ctrip.android.pay.paybase.utils.uri.PayUriConfig;
import ctrip.android.pay.paybase.utils.uri.PayUriInterceptor;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.foundation.crouter.CTRouter;

/**
 * The app's uri config for the pay module: pages open through CTRouter and the wallet pages come
 * from the installed hybrid package of the "wallet" module.
 */
public class PayUriHandler implements PayUriConfig {

    private static final String WALLET_MODULE = "wallet";

    @Override
    public Boolean openUri(Context context, String uri) {
        return CTRouter.openUri(context, uri);
    }

    /**
     * pageName and loadingTips are not used. A null isHideNavBar shows the bar and a null
     * isShowLoading shows loading.
     */
    @Override
    public Boolean openUri(Context activity, String url, String title, String pageName,
                           Boolean isHideNavBar, Boolean isShowLoading, String loadingTips) {
        return CTRouter.openUri(activity, url, title, "",
                isHideNavBar != null && isHideNavBar,
                isShowLoading == null || isShowLoading, "");
    }

    /**
     * A null code is reported as success. Only a PayBusinessResultListener receives the result.
     */
    @Override
    public <T> void callBackToH5(PayBusinessResultCode businessResultCode, JSONObject outObj, T listener) {
        if (listener instanceof PayBusinessResultListener) {
            PayBusinessResultCode code = businessResultCode == null
                    ? PayBusinessResultCode.BusinessResultCode_Sucess : businessResultCode;
            ((PayBusinessResultListener) listener).businessResult(code, outObj, "");
        }
    }

    @Override
    public String walletHybirdPath() {
        return "file://" + PackageUtil.getHybridModuleDirectoryPath(WALLET_MODULE) + File.separator;
    }

    @Override
    public String walletMoudleName() {
        return WALLET_MODULE;
    }

    @Override
    public PayUriInterceptor initDefaultUriInterceptor() {
        return null;
    }
}
