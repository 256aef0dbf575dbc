/*
 * Builds and sends the pay center's back-end requests: each public method turns its arguments into
 * named request parameters, starts an asynchronous call and returns a long request code, while the
 * parsed model arrives later through the typed ServiceCallback. The detail, summary and pay-type
 * queries send a JSONObject through BaseService.get under a service method name. The
 * payment-result query and wallet payment go through ZTService.build with a service id and method
 * name instead. Instances hold no fields, so every method depends only on its arguments.
 */
package com.app.pay.api;

import com.app.base.business.ServiceCallback;
import com.app.base.utils.JSONObjectBuilder;
import com.app.jsc.BaseRuleMethod;
import com.app.jsc.BaseService;
import com.app.jsc.ZTService;
import com.app.pay.model.PayTypeInfo;
import com.app.pay.model.PaymentDetail;
import com.app.pay.model.PaymentResult;
import com.app.pay.model.PaymentSummary;
import com.app.pay.model.WalletPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

import org.json.JSONObject;

public class PaymentApi extends BaseRuleMethod {

    /**
     * PatchProxy.proxy reads this at the top of every method; when a loaded patch handles the
     * call, isSupported is true and the method returns the patched result without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates a new PaymentApi on every call rather than caching one, which costs nothing because
     * the class keeps no per-instance state.
     */
    public static PaymentApi getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33268, new Class[0], PaymentApi.class);
        if (result.isSupported) {
            return (PaymentApi) result.result;
        }
        AppMethodBeat.i(22401);
        PaymentApi paymentApi = new PaymentApi();
        AppMethodBeat.o(22401);
        return paymentApi;
    }

    public long queryPaymentDetail(String orderNo, String orderCode, boolean zlPayFlag, ServiceCallback<PaymentDetail> callback) {
        // The primitive boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel
        // in the Object[] argument array handed to the patch check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo, orderCode, new Byte(zlPayFlag ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 33269, new Class[]{String.class, String.class, Boolean.TYPE, ServiceCallback.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        AppMethodBeat.i(22411);
        // The flag goes to the server as a number, so true becomes "zlPayFlag":1 and false becomes
        // 0, and the second argument is sent under the key "goodsId".
        JSONObject params = JSONObjectBuilder.get()
                .add("zlPayFlag", zlPayFlag ? 1 : 0).add("orderNumber", orderNo).add("goodsId", orderCode).build();
        // The returned code identifies this request, and the callback later receives the response
        // parsed as PaymentDetail.
        long reqCode = BaseService.getInstance().get("getPaymentDetail", params, callback);
        AppMethodBeat.o(22411);
        return reqCode;
    }

    public long queryPaymentSummary(String orderNo, String orderTag, boolean zlPayFlag, ServiceCallback<PaymentSummary> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo, orderTag, new Byte(zlPayFlag ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 33270, new Class[]{String.class, String.class, Boolean.TYPE, ServiceCallback.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        AppMethodBeat.i(22423);
        // Sends the same three keys as queryPaymentDetail, but to "getPaymentTypeSummary", with
        // the response parsed as PaymentSummary.
        JSONObject params = JSONObjectBuilder.get()
                .add("zlPayFlag", zlPayFlag ? 1 : 0).add("orderNumber", orderNo).add("goodsId", orderTag).build();
        long reqCode = BaseService.getInstance().get("getPaymentTypeSummary", params, callback);
        AppMethodBeat.o(22423);
        return reqCode;
    }

    public long queryPayType(String payTag, String orderNo, String orderCode, ServiceCallback<PayTypeInfo> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{payTag, orderNo, orderCode, callback}, this, changeQuickRedirect, false, 33271, new Class[]{String.class, String.class, String.class, ServiceCallback.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        AppMethodBeat.i(22431);
        // The pay tag travels under "payType", and no zlPayFlag is sent for this query.
        JSONObject params = JSONObjectBuilder.get()
                .add("payType", payTag).add("orderNumber", orderNo).add("goodsId", orderCode).build();
        long reqCode = BaseService.getInstance().get("getPayInfo", params, callback);
        AppMethodBeat.o(22431);
        return reqCode;
    }

    public long queryPaymentResult(String orderNo, String orderTag, ServiceCallback<PaymentResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo, orderTag, callback}, this, changeQuickRedirect, false, 33272, new Class[]{String.class, String.class, ServiceCallback.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        AppMethodBeat.i(22437);
        // This call uses ZTService instead of BaseService; parameters are added one at a time and
        // call(callback) starts the request and yields its code.
        long reqCode = ZTService.build("16992", "getPaymentResult")
                .addParam("orderNumber", orderNo).addParam("goodsId", orderTag)
                .call(callback);
        AppMethodBeat.o(22437);
        return reqCode;
    }

    public long walletPay(String orderNo, String orderTag, BigDecimal payAmount, String walletPayPassword, ServiceCallback<WalletPayResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderNo, orderTag, payAmount, walletPayPassword, callback}, this, changeQuickRedirect, false, 33273, new Class[]{String.class, String.class, BigDecimal.class, String.class, ServiceCallback.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        AppMethodBeat.i(22447);
        // payAmount is added as the BigDecimal it arrived as, with no rounding or scaling here,
        // and the outcome is delivered as WalletPayResult.
        long reqCode = ZTService.build("16992", "WalletPay")
                .addParam("orderNumber", orderNo).addParam("goodsId", orderTag).addParam("amount", payAmount).addParam("password", walletPayPassword)
                .call(callback);
        AppMethodBeat.o(22447);
        return reqCode;
    }
}
