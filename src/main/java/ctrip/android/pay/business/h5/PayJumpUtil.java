/*
 * Builds navigation targets for payment pages (agreements, card binding, password setup, React
 * Native and H5 pages) and hands them to the URI manager held by the payment init singleton. Most
 * jump methods end in one of the openUrl overloads or in goToH5Container, which both call openUri,
 * while buildAgreementUrl, buildWechatRealNameUrl and getAgreeWithHoldPageURL only return a
 * string. Env checks pick between production and test hosts for hard-coded URLs. The bind-card
 * flow registers a URI interceptor that stays active until the calling PayBaseActivity next
 * resumes.
 */
package ctrip.android.pay.business.h5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.pay.business.db.PaymentDBUtil;
import ctrip.android.pay.business.h5.url.H5PayURL;
import ctrip.android.pay.foundation.activity.PayBaseActivity;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.server.model.QuickPayRestrictEntityModel;
import ctrip.android.pay.foundation.util.PayKVStorageUtil;
import ctrip.android.pay.paybase.utils.password.IPayPassword;
import ctrip.android.pay.paybase.utils.password.IPayPasswordCallback;
import ctrip.android.pay.paybase.utils.uri.PayUriInterceptor;
import ctrip.android.pay.paybase.utils.uri.PayUriManager;
import ctrip.foundation.util.StringUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PayJumpUtil {

    /**
     * 打开常用卡协议页面
     */
    public static void jumpCardAgreementPage(final Activity activity) {
        // The URL comes from H5PayURL.makeH5AdvUrl and opens through the three-argument openUrl,
        // so isFromRN is true and isPush is false.
        goToH5AdvContainer(activity, H5PayURL.eH5PayURLType.H5PayURLType_Used_Card_Agreement);
    }


    /**
     * 查看用户协议列表
     */
    public static void jumpTakeSpendUserAgreementPage(Activity activity) {
        // Opened with an empty title and the default flags of the three-argument openUrl.
        openUrl(activity, "https://credit.example/m/nano/ious/zhixing/protocol/protocolList?key=cashier&navbarstyle=white&isHideNavBar=YES", "");
    }


    /**
     * 进入快速支付（快捷支付）绑卡页面
     * @param tolist 非0时带上tolist参数
     * @param orderprice 订单价格
     * @param transform 约束参数
     * @param callback 绑卡过程中注册的跳转拦截回调
     */
    public static void jumpToFastPayBindCardPage(Activity activity, String busType, int tolist, QuickPayRestrictEntityModel restrictEntityModel, long orderprice, String transform, final PayUriInterceptor callback) {
        // Holds only a query string starting with "?"; goToH5Container appends it to the base URL
        // of the bind-card type.
        StringBuilder url = new StringBuilder();
        url.append("?bustype=").append(busType).append("&scene=8&isown=1");
        // Zero means the parameter is omitted; for example, tolist=3 adds "&tolist=3".
        if (tolist != 0) { // tolist 非必传
            url.append("&tolist=").append(tolist);
        }
        // Fixed source, callback and from values follow. restrictEntityModel must be non-null,
        // because getWalletPayRestrict reads its bitmap field directly.
        url.append("&source=").append("11").append("&callback=13001").append("&from=backtolastpage");

        // 要支持的卡种
        url.append("&catalogcode=").append(getWalletPayRestrict(restrictEntityModel));
        // 订单价格
        url.append("&orderprice=").append(orderprice);
        // 约束参数
        url.append("&transform=").append(transform);


        // Registration happens only for PayBaseActivity, the one type that can unregister on
        // resume; for any other activity the callback is never registered.
        if (activity instanceof PayBaseActivity)
        {
            CtripPayInit.INSTANCE.getUriManager().registerUriCallback(callback);
            // 页面恢复时取消注册跳转拦截回调
            ((PayBaseActivity) activity).addOnResumeListener(() -> {
                CtripPayInit.INSTANCE.getUriManager().unRegisterUriCallback(callback);
                return true;
            });
        }
        // Opened after the interceptor is registered, so the interceptor can see URIs raised by
        // the bind-card page.
        goToH5Container(activity, H5PayURL.eH5PayURLType.H5PayURLType_FastPay_Standard_BindCard_Process, url.toString());
    }





    /**
     * 设置密码
     */
    public static void fastPaySetPassword(Activity activity, final IPayPasswordCallback callback) {
        // Exceptions from building the JSON or from setPassword are caught and only printed.
        try {
            JSONObject extendData = new JSONObject();
            // The source value depends on which host app isQunarApp reports.
            String source = CtripPayInit.INSTANCE.isQunarApp() ? "qunar_authpay_pwdset" : "ctirp_authpay_pwdset";
            extendData.put("source", source);
            extendData.put("sence", 9);// 自定义场景
            IPayPassword payPassword = CtripPayInit.INSTANCE.getPasswordImpl();
            // With no password implementation registered, the method returns quietly without using
            // the callback.
            if(payPassword == null){
                return;
            }
            payPassword.setPassword(activity, extendData.toString(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 以push方式打开rn页面
     *
     * @param url rn跳转的url
     */
    public static boolean jumpToRNPage(Activity activity, String url) {
        // An empty cusParam means no cusparams parameter is appended.
        return jumpToRNPage(activity, url, "");
    }

    /**
     * 进入H5页面
     */
    public static void goToH5Container(Context context, H5PayURL.eH5PayURLType type, String param) {
        // The base URL is looked up by the enum ordinal, so reordering eH5PayURLType constants
        // changes which URL each type produces.
        String url = H5PayURL.makeUrl(type.ordinal());
        // param is appended as is, so it must carry its own leading "?" or "&".
        if (!TextUtils.isEmpty(param)) {
            url += param;
        }
        CtripPayInit.INSTANCE.getUriManager().openUri(context, url);
    }

    /**
     * 生成电子协议链接
     *
     * @param busType  业务类型
     * @param orderId  订单号
     * @param agTitle  协议标题
     * @param agType   协议类型
     * @param agId     协议编号
     */
    public static String buildAgreementUrl(int busType, long orderId, String agTitle, long agType, String agId) {
        // A URL configured in the local DB takes priority; the hard-coded fallbacks apply only
        // when it is empty.
        String url = PaymentDBUtil.getStringFromDBByKey("31000102-Manpages-SafetyRN_QuickPay");
        if (StringUtil.isEmpty(url)) {
            // When neither isProductEnv nor isBaolei holds, UAT and FAT get test hosts, and other
            // test environments get no fallback assigned here.
            if (!Env.isProductEnv() && !Env.isBaolei()) {
                if (Env.isUAT()) {
                    url = "https://secure.uat.qa.pay-test.example/webapp/payment2/agreement";
                } else if(Env.isFAT()) {
                    String ip =
                            PayKVStorageUtil.INSTANCE.getString("SystemParams",
                                    "iphone_payment_server_Ip", "10.3.2.86");
                    // If the stored IP equals the default string, which is also returned when the
                    // key is missing, the host is fat18; otherwise it is fat103.
                    url = "https://secure." + ("10.3.2.86".equals(ip) ? "fat18" : "fat103") + ".qa.pay-test.example/webapp/payment2/agreement";
                }
            } else {
                url = "https://secure.pay.example/webapp/payment2/agreement";
            }
        }
        StringBuilder params = new StringBuilder();
        params.append("bustype=").append(busType);
        params.append("&oid=").append(orderId);
        // Only agTitle is URL-encoded, and agid is left out when agId is empty or null. For
        // example, (1, 42, "A B", 2, null) gives
        // "bustype=1&oid=42&agtitle=A+B&agtype=2&navbarstyle=white".
        params.append("&agtitle=").append(URLEncoder.encode(agTitle));
        params.append("&agtype=").append(agType);
        params.append(TextUtils.isEmpty(agId) ? "" : "&agid=" + agId);
        params.append("&navbarstyle=white");
        url += "?" + params.toString();
        return url;
    }

    /**
     * 进入H5页面
     */
    public static void goToH5AdvContainer(Context context, H5PayURL.eH5PayURLType type) {
        openUrl(context, H5PayURL.makeH5AdvUrl(type), "");
    }





    /**
     * Reduces subTypeBitMap to a catalog code using only bits 2 and 4 and ignores other bits: 4 or
     * 5 give 1, 2 or 3 give 2, and 0 or 6 give 0.
     */
    public static int getWalletPayRestrict(QuickPayRestrictEntityModel restrictEntityModel) {
        int bitmap = restrictEntityModel.subTypeBitMap;
        // 只含4返回1，只含2返回2，其余返回0
        if ((bitmap & 2) == 0 && (bitmap & 4) == 4) {
            return 1;
        }

        if ((bitmap & 4) == 0 && (bitmap & 2) == 2) {
            return 2;
        }

        return 0;
    }





    public static void jumpToSetTradingPasswordPage(Activity activity) {
        PayUriManager uriManager = CtripPayInit.INSTANCE.getUriManager();
        // Nothing opens when the URI manager is null.
        if (uriManager != null) {
            String url = uriManager.walletHybirdPath() + "index.html#chgpwd";
            CtripPayInit.INSTANCE.getUriManager().openUri(activity, url);
        }
    }


    /**
     * 密码组件里需要跳到设置支付密码页的跳转：传from=backtolastpage，bustype为1000
     */
    public static void jumpToSetTradingPasswordPageFromPwdComponent(Activity activity) {
        String fat = "https://secure.fat18.qa.pay-test.example/webapp/wallet/setpaypassword?from=backtolastpage&source=11&callback=11000&navBarStyle=white&bustype=1000";
        String online = "https://secure.pay.example/webapp/wallet/setpaypassword?from=backtolastpage&source=11&callback=11000&navBarStyle=white&bustype=1000";
        // Any environment where isTestEnv is false, including production, gets the online URL.
        String url = Env.isTestEnv()?fat:online;
        CtripPayInit.INSTANCE.getUriManager().openUri(activity, url);
    }





    /**
     * The base URL is chosen by enum ordinal, and a fixed query string starting with "?" is then
     * added.
     */
    public static String buildWechatRealNameUrl() {
        String url = H5PayURL.makeUrl(H5PayURL.eH5PayURLType.H5PayURLType_WeChatRealName.ordinal());
        url = url + "?source=11&callback=16001&from=backtolastpage&origin=11";
        return url;
    }



    /**
     * 以push方式打开rn页面
     *
     * @param url      rn跳转的url
     * @param cusParam 用户跳转时业务侧的参数，以cusparams为key拼接到url
     */
    public static boolean jumpToRNPage(Activity activity, String url, String cusParam) {
        // cusParam is joined with "&", so url must already contain a query string. It is encoded
        // as UTF-8, and if that throws, the single-argument encode is used instead.
        if (!StringUtil.emptyOrNull(cusParam)) {
            try {
                url = url + "&cusparams=" + URLEncoder.encode(cusParam, "UTF-8");
            }catch (Throwable e){
                url = url + "&cusparams=" + URLEncoder.encode(cusParam);
            }
        }
        // RN pages open as a push with isFromRN set.
        return openUrl(activity, url, "", true,true);
    }


    /**
     * 处理跳转逻辑
     */
    public static boolean openUrl(Context context, String url, String title, boolean isFromRN, boolean isPush) {
        PayUriManager uriManager = CtripPayInit.INSTANCE.getUriManager();
        // Both openUrl overloads end here, passing empty strings for the two remaining string
        // parameters.
        return uriManager.openUri(context, url, title, "", isPush, isFromRN, "");
    }

    public static boolean openUrl(Context context, String url, String title) {
        // The defaults here are isFromRN true and isPush false.
        return openUrl(context, url, title, true, false);
    }

    /**
     * 指纹协议页面
     */
    public static void jumpToFingerprintAgreementPage(Activity activity) {
        // A relative React Native route is passed straight to the URI manager.
        PayJumpUtil.openUrl(activity,
                "/rn_wallet/_crn_config?CRNModuleName=rn_wallet&CRNType=1&initialPage=obligation", "");
    }

    public static void jumpAgreeWithHoldPage(Activity activity) {
        // Same three-way choice as getAgreeWithHoldPageURL: isProductEnv, then isBaolei, then the
        // fat103 host.
        String url = Env.isProductEnv() ? "https://secure.pay.example/webapp/payment2/withhodeagreement?source=11" :
                Env.isBaolei() ? "https://10.8.198.11/webapp/payment2/withhodeagreement?source=11" : "https://secure.fat103.qa.pay-test.example/webapp/payment2/withhodeagreement?source=11";
        PayJumpUtil.openUrl(activity,url,"");
    }

    public static String getAgreeWithHoldPageURL() {
        return Env.isProductEnv() ? "https://secure.pay.example/webapp/payment2/withhodeagreement?source=11" :
                Env.isBaolei() ? "https://10.8.198.11/webapp/payment2/withhodeagreement?source=11" : "https://secure.fat103.qa.pay-test.example/webapp/payment2/withhodeagreement?source=11";
    }
}
