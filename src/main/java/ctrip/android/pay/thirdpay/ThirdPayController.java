/*
 * Runs one third-party payment as a chain of three ThirdPayHelper requests: pay info, then submit,
 * then result query. Each request is started from the success callback of the one before. A step
 * whose head code is not 100000, or whose request fails, stops the chain and reports 1 with the
 * head message or "network error". On a bad head the first two steps also toast an error code.
 */
package ctrip.android.pay.thirdpay;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.pay.foundation.http.PayHttpCallback;
import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.http.model.PaymentListSearchResponse;
import ctrip.android.pay.http.model.QueryPayResultResponse;
import ctrip.android.pay.http.model.SubmitPaymentResponse;
import ctrip.android.pay.thirdpay.viewmodel.ThirdPaymentVO;
import ctrip.business.pay.ThirdPayResultCallback;

/**
 * One third-party payment: asks for the order's pay ways, submits the chosen pay type, then asks
 * whether the order was paid. Only a query answering "paid" reports success (0); anything else is
 * a failure (1).
 */
public class ThirdPayController {
    /**
     * Head code of a successful response, checked by isSuccess for all three steps.
     */
    private static final int RESULT_SUCCESS = 100000;
    private static final int PAY_STATUS_PAID = 1;

    private final CtripBaseActivity mActivity;
    private final ThirdPaymentVO mModel;
    private final ThirdPayResultCallback mCallback;

    private ThirdPayController(CtripBaseActivity activity, ThirdPaymentVO model, ThirdPayResultCallback callback) {
        mActivity = activity;
        mModel = model;
        mCallback = callback;
    }

    /**
     * The chain starts as soon as the controller is made, before the instance is returned.
     */
    public static ThirdPayController newInstance(CtripBaseActivity activity, ThirdPaymentVO model, ThirdPayResultCallback callback) {
        ThirdPayController controller = new ThirdPayController(activity, model, callback);
        controller.start();
        return controller;
    }

    private void start() {
        // Without a model, no request is sent: the user sees error code 101 and the callback gets
        // 1.
        if (mModel == null) {
            ThirdPayHelper.toastSysError("101");
            finish(1, "pay model error");
            return;
        }
        ThirdPayHelper.requestPayInfo(mActivity, mModel, new PayHttpCallback<PaymentListSearchResponse>() {
            @Override
            public void onSucceed(PaymentListSearchResponse response) {
                if (!isSuccess(response)) {
                    ThirdPayHelper.toastSysError("102");
                    finish(1, message(response));
                    return;
                }
                submit();
            }

            @Override
            public void onFailed(CTHTTPError<?> error) {
                // Network failures report without a toast, unlike a bad head code.
                finish(1, "network error");
            }
        });
    }

    private void submit() {
        ThirdPayHelper.requestPayment(mActivity, mModel, new PayHttpCallback<SubmitPaymentResponse>() {
            @Override
            public void onSucceed(SubmitPaymentResponse response) {
                if (!isSuccess(response)) {
                    ThirdPayHelper.toastSysError("103");
                    finish(1, message(response));
                    return;
                }
                query();
            }

            @Override
            public void onFailed(CTHTTPError<?> error) {
                finish(1, "network error");
            }
        });
    }

    private void query() {
        ThirdPayHelper.queryPayResult(mModel, new PayHttpCallback<QueryPayResultResponse>() {
            @Override
            public void onSucceed(QueryPayResultResponse response) {
                // Both checks are needed: a successful head with any pay status other than 1 still
                // reports 1 with the head message.
                if (isSuccess(response) && response.payStatus == PAY_STATUS_PAID) {
                    // The bill number is written onto the caller's model before the callback runs,
                    // so the callback can read it.
                    mModel.billNo = response.billNo;
                    finish(0, "");
                } else {
                    finish(1, message(response));
                }
            }

            @Override
            public void onFailed(CTHTTPError<?> error) {
                finish(1, "network error");
            }
        });
    }

    /**
     * head.code can be null, and it is checked first so that comparing it to the int does not
     * throw. For example, code 100000 gives true, while a null head or code 200 gives false.
     */
    private static boolean isSuccess(PayHttpBaseResponse response) {
        return response != null && response.head != null && response.head.code != null
                && response.head.code == RESULT_SUCCESS;
    }

    /**
     * Any missing part of the response yields "".
     */
    private static String message(PayHttpBaseResponse response) {
        return response == null || response.head == null || response.head.message == null ? "" : response.head.message;
    }

    /**
     * Each path in the chain calls this once and then stops. With no callback, the result is
     * dropped.
     */
    private void finish(int resultCode, String message) {
        if (mCallback != null) {
            mCallback.onResult(resultCode, message);
        }
    }
}
