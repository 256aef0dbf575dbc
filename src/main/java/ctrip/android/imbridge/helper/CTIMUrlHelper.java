/*
 * Abstract navigation bridge that lets the host app open URLs and order pages, supply the chat
 * Fragment, share content and run H5 business functions with a callback. getAllOrderUrl is the
 * only method with a body, and a subclass may override it.
 */
package ctrip.android.imbridge.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ctrip.android.imbridge.callback.CTIMH5BusinessCallback;

import org.json.JSONObject;

public abstract class CTIMUrlHelper {
    public abstract boolean openUrl(Context context, String url, String title, boolean needLogin,
                                    boolean preSendPre);

    public abstract boolean openOrderUrl(String ordersource, String orderId, String bizType,
                                         int interceptRedirecting);

    public abstract Fragment handleChatFragment(int entrance, boolean isMainList, Object params);

    public abstract void share(Context context, String title,
                               String content, String jumpUrl,
                               String pictureUrl, String shareBrand,
                               String shareFrom);

    public abstract void callH5BusinessWithCallback(Context context, String functionName, JSONObject json, CTIMH5BusinessCallback callback);

    /**
     * 获取所有订单的URL
     * @return
     */
    public String getAllOrderUrl(){
        // A fixed relative route that carries the module name, module type and initial page as
        // query parameters.
        return "/rn_myctrip_orders/_crn_config?CRNModuleName=H5MyCtrip-RN&CRNType=1&initialPage=OrderListPage";
    }
}
