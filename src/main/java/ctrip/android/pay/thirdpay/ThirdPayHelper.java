/*
 * Static entry points for the third-party payment flow. A JSON payment description is parsed into
 * a ThirdPaymentVO and handed to ThirdPayController. The list-search, submit and result-query
 * calls go to singleton HTTP services. The risk-control fragment is pushed with its fields reset
 * from the model. Payment activities are launched after the caller's controller is registered in a
 * global store, with only the controller's class name put in the intent under "CLASS_NAME". Every
 * exit path, early returns included, closes the AppMethodBeat.i call with a matching
 * AppMethodBeat.o id.
 */
package ctrip.android.pay.thirdpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pay.business.activity.CRNPayActivity;
import ctrip.android.pay.business.listener.ICRNThirdPayInterpolator;
import ctrip.android.pay.business.risk.IExcuteBlockProcess;
import ctrip.android.pay.business.risk.RiskControlFragment;
import ctrip.android.pay.business.viewmodel.RiskSubtypeInfo;
import ctrip.android.pay.foundation.controller.IPayController;
import ctrip.android.pay.foundation.data.GlobalDataController;
import ctrip.android.pay.foundation.data.PayDataStore;
import ctrip.android.pay.foundation.data.RNGlobalDataController;
import ctrip.android.pay.foundation.http.PayHttpCallback;
import ctrip.android.pay.foundation.server.enumModel.BasicPayTypeEnum;
import ctrip.android.pay.http.model.PaymentListSearchResponse;
import ctrip.android.pay.http.model.QueryPayResultResponse;
import ctrip.android.pay.http.model.SubmitPaymentResponse;
import ctrip.android.pay.http.service.PayThirdListSearchHttp;
import ctrip.android.pay.http.service.PayThirdPaySubmitHttp;
import ctrip.android.pay.http.service.PaymentQueryHttp;
import ctrip.android.pay.thirdpay.viewmodel.ThirdPaymentVO;
import ctrip.android.pay.view.sdk.thirdpay.CRNPayActivityProxy;
import ctrip.android.pay.view.sdk.thirdpay.ThirdPayActivity;
import ctrip.android.pay.view.sdk.thirdpay.ThirdPayActivity2;
import ctrip.android.pay.view.sdk.thirdpay.UnionPayActivity;
import ctrip.android.pay.view.viewmodel.ThirdRiskControlModel;
import ctrip.business.pay.ThirdPayResultCallback;

@Keep
public final class ThirdPayHelper {

    /**
     * Any Throwable from fastjson, such as malformed JSON or a type mismatch, is printed and
     * turned into a null result. The early return needs its own AppMethodBeat.o so the trace pair
     * stays balanced.
     */
    private static ThirdPaymentVO asModel(String json) {
        AppMethodBeat.i(17292);
        ThirdPaymentVO paymentVO = null;
        try {
            paymentVO = JSON.parseObject(json, ThirdPaymentVO.class);
        } catch (Throwable e) {
            e.printStackTrace();
            AppMethodBeat.o(17292);
            return null;
        }
        AppMethodBeat.o(17292);
        return paymentVO;
    }

    public static void doPayment(CtripBaseActivity activity, String modelJson,
                                 ThirdPayResultCallback callback) {
        AppMethodBeat.i(17199);
        // When parsing fails, the null model is passed on unchanged, so ThirdPayController
        // receives null instead of the call stopping here.
        ThirdPaymentVO model = asModel(modelJson);
        ThirdPayController.newInstance(activity, model, callback);
        AppMethodBeat.o(17199);
    }

    /**
     * Returns without showing anything when the model or its riskControl is null. Past that check,
     * subtypeInfo and requestInfo are dereferenced without checks, so they must be non-null.
     */
    public static void go2RiskControlPage(FragmentActivity activity,
                                          IExcuteBlockProcess onExcuteBlockProcess, ThirdPaymentVO model) {
        AppMethodBeat.i(17225);
        if (model == null) {
            AppMethodBeat.o(17225);
            return;
        }
        ThirdRiskControlModel riskControlModel = model.riskControl;
        if (riskControlModel == null) {
            AppMethodBeat.o(17225);
            return;
        }
        RiskSubtypeInfo riskSubtypeInfo = riskControlModel.subtypeInfo;
        // These fields of the shared subtype object are changed in place: the pay type is marked
        // as third-party, and the passed flag, typed code, reference id and bound-card data are
        // cleared, so verification starts from an empty state.
        riskSubtypeInfo.risk_PayType = BasicPayTypeEnum.Third;
        riskSubtypeInfo.riskCtrlPassed = false;
        riskSubtypeInfo.verifyCodeFromInput = "";
        riskSubtypeInfo.referenceID = "";
        riskSubtypeInfo.bindCardInformationModel = null;
        // Copies the model's payToken into the risk request so the submission refers to the same
        // payment.
        riskControlModel.requestInfo.payToken = model.payToken;
        RiskControlFragment riskCtrlfragment = new RiskControlFragment();
        riskCtrlfragment.setmExcuteBlockProcess(onExcuteBlockProcess);
        riskCtrlfragment
                .setRiskSubmitRequestInfo(riskControlModel.requestInfo);
        riskCtrlfragment.setSubType(riskSubtypeInfo);
        // The fragment is tagged with its class name, which is the key used to find it in the
        // fragment manager.
        CtripFragmentExchangeController
                .addFragment(activity.getSupportFragmentManager(),
                        riskCtrlfragment, RiskControlFragment.class.getName());
        AppMethodBeat.o(17225);
    }

    /**
     * This method and the two below add nothing but tracing around a singleton HTTP service; the
     * results arrive only through the given callback.
     */
    public static void queryPayResult(ThirdPaymentVO model,
                                      PayHttpCallback<QueryPayResultResponse> callback) {
        AppMethodBeat.i(17239);
        PaymentQueryHttp.INSTANCE.queryPayResult(model, callback);
        AppMethodBeat.o(17239);
    }

    public static void requestPayInfo(Context context,
                                      ThirdPaymentVO model,
                                      PayHttpCallback<PaymentListSearchResponse> callback) {
        AppMethodBeat.i(17231);
        PayThirdListSearchHttp.INSTANCE.sendRequest(context, model, callback);
        AppMethodBeat.o(17231);
    }

    public static void requestPayment(FragmentActivity activity,
                                      ThirdPaymentVO model,
                                      PayHttpCallback<SubmitPaymentResponse> callback) {
        AppMethodBeat.i(17236);
        PayThirdPaySubmitHttp.INSTANCE.sendSubmit(activity, model, callback);
        AppMethodBeat.o(17236);
    }


    /**
     * Does nothing if either argument is null. The controller object is not put into the intent:
     * it is registered in GlobalDataController before startActivity, and only its class name
     * travels in "CLASS_NAME", so registration has to happen first.
     */
    public static void startThirdPayActivity(Activity srcActivity, IPayController srcController) {
        AppMethodBeat.i(17247);
        if (srcActivity == null || srcController == null) {
            AppMethodBeat.o(17247);
            return;
        }
        GlobalDataController.putPayController(srcController);
        Intent intent = new Intent(srcActivity, ThirdPayActivity.class);
        intent.putExtra("CLASS_NAME", srcController.getClass().getName());
        srcActivity.startActivity(intent);
        AppMethodBeat.o(17247);
    }

    /**
     * Same sequence as startThirdPayActivity, except that the controller goes into
     * RNGlobalDataController and ThirdPayActivity2 is the target.
     */
    public static void startThirdPayActivity2(Activity srcActivity, IPayController srcController) {
        AppMethodBeat.i(17256);
        if (srcActivity == null || srcController == null) {
            AppMethodBeat.o(17256);
            return;
        }
        RNGlobalDataController.putPayController(srcController);
        Intent intent = new Intent(srcActivity, ThirdPayActivity2.class);
        intent.putExtra("CLASS_NAME", srcController.getClass().getName());
        srcActivity.startActivity(intent);
        AppMethodBeat.o(17256);
    }

    /**
     * The CRN variant also creates a new CRNPayActivityProxy and stores it in PayDataStore under
     * the proxy's class name. That same name is sent as "ACTIVITY_CLASS_NAME", so the key in the
     * intent matches the stored value.
     */
    public static void startThirdPayActivity(Activity srcActivity, ICRNThirdPayInterpolator iCRNThirdPayInterpolator) {
        AppMethodBeat.i(17269);
        if (null == srcActivity || null == iCRNThirdPayInterpolator) {
            AppMethodBeat.o(17269);
            return;
        }
        GlobalDataController.putPayController(iCRNThirdPayInterpolator);
        Intent intent = new Intent(srcActivity, CRNPayActivity.class);

        CRNPayActivityProxy proxy = new CRNPayActivityProxy();
        PayDataStore.putValue(CRNPayActivityProxy.class.getName(), proxy);
        intent.putExtra("ACTIVITY_CLASS_NAME", CRNPayActivityProxy.class.getName());
        intent.putExtra("CLASS_NAME", iCRNThirdPayInterpolator.getClass().getName());
        srcActivity.startActivity(intent);
        AppMethodBeat.o(17269);
    }

    /**
     * Same registration and launch steps as startThirdPayActivity, with UnionPayActivity as the
     * target.
     */
    public static void startUnionPayActivity(Activity srcActivity, IPayController srcController) {
        AppMethodBeat.i(17283);
        if (srcActivity == null || srcController == null) {
            AppMethodBeat.o(17283);
            return;
        }
        GlobalDataController.putPayController(srcController);
        Intent intent = new Intent(srcActivity, UnionPayActivity.class);
        intent.putExtra("CLASS_NAME", srcController
                .getClass().getName());
        srcActivity.startActivity(intent);
        AppMethodBeat.o(17283);
    }

    public static void toastSysError(String errCode) {
        AppMethodBeat.i(17207);
        // The code is appended after a "P" in the system-error text, so "101" shows "(P101)". A
        // null errCode is formatted by String.format as "(Pnull)".
        CommonUtil.showToast(String.format("系统异常，请重试(P%s)", errCode));
        AppMethodBeat.o(17207);
    }
}
