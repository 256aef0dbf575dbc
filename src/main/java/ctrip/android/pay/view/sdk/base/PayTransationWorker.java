/*
 * Routes every payment outcome to the right place: third-party wallet results arriving through
 * onResult, card submit success and failure, and server error codes returned from a submit.
 * Third-party results pass through blockingWaitForActive, which re-polls every 100 ms until the
 * StateMonitor reports the page resumed. doOperation then dispatches once, guarded by the mInvoked
 * latch, either to an IThirdPayStatus listener or to sendThirdCallback. Failed submits go through
 * processSubmitFail, then the lazily built PaySecondaryResultHandler, then showAlertHandler, then
 * dialogs or processPriceChangeRC, and finally clickDialogButtonAction. Callers attach the
 * activity, callbacks, requestId and monitor through setters before results arrive, call
 * initInvoked to re-arm the latch for another attempt, and call onDestroy to release listeners.
 */
package ctrip.android.pay.view.sdk.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pay.bankcard.presenter.OrdianryPayToCardHalfPresenter;
import ctrip.android.pay.business.PaySecondaryResultHandler;
import ctrip.android.pay.business.initpay.PayResultModel;
import ctrip.android.pay.business.listener.ThirdPayResponseListener;
import ctrip.android.pay.business.openapi.IPayCallback;
import ctrip.android.pay.business.utils.PayBussinessCommonUtil;
import ctrip.android.pay.business.viewmodel.OrderSubmitPaymentModel;
import ctrip.android.pay.business.viewmodel.PayResult;
import ctrip.android.pay.business.viewmodel.SubmitResponseJsonExtend;
import ctrip.android.pay.foundation.activity.StateMonitor;
import ctrip.android.pay.foundation.callback.Result;
import ctrip.android.pay.foundation.http.PayHttpCallback;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.server.enumModel.BasicPayTypeEnum;
import ctrip.android.pay.foundation.util.AlertUtils;
import ctrip.android.pay.foundation.util.PayLogUtil;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.android.pay.foundation.util.PayUbtLogUtil;
import ctrip.android.pay.front.util.PayFrontUtil;
import ctrip.android.pay.http.model.SubmitPaymentResponse;
import ctrip.android.pay.http.service.PaySubmitHttp;
import ctrip.android.pay.interceptor.IPayInterceptor;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.submit.PayOrderSubmitModel;
import ctrip.android.pay.submit.WalletBindCardPaySubmitPresenter;
import ctrip.android.pay.third.PayThirdAPI;
import ctrip.android.pay.third.PayThirdUtil;
import ctrip.android.pay.view.IThirdPayStatus;
import ctrip.android.pay.view.PayUtil;
import ctrip.android.pay.view.component.IProcessPayFail;
import ctrip.android.pay.view.sdk.ordinarypay.CtripOrdinaryPayTransaction2;
import ctrip.android.pay.view.sdk.ordinarypay.H5OrdinaryPayUrl;
import ctrip.android.pay.view.sdk.ordinarypay.PayOrdinaryTransactionUtilKt;
import ctrip.android.pay.view.utils.OrdinaryPayThirdUtils;
import ctrip.android.pay.view.utils.PaymentUtil;
import ctrip.android.pay.view.viewmodel.PayResultMarkModel;
import ctrip.base.component.dialog.CtripDialogHandleEvent;
import ctrip.business.pay.bus.initpay.ICtripPayCallBack;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 *
 * 统一处理支付结果（第三方支付状态及信用卡支付结果）的回调
 *
 *
 */

public class PayTransationWorker implements ThirdPayResponseListener {

    /**
     * Operation code for a cancelled payment, dispatched by sendThirdCallback to
     * internalPayCancel; onResult also maps the user-cancel code 3 onto this value.
     */
    public final static int OPERATION_CODE_PAY_CANCEL = 2;

    /**
     * Operation code for a failed third-party payment, dispatched to internalPayFail.
     */
    public final static int OPERATION_CODE_PAY_FAIL = 1;

    /**
     * Operation code for success, dispatched to internalPaySuccess; onResult also turns code 4
     * into this value unless polling is required.
     */
    public final static int OPERATION_CODE_PAY_SUCCESS = 0;

    //用于表示用户主动取消
    public final static int OPERATION_CODE_PAY_CANCEL_USER = 3;

    /**
     * Code 4 keeps this value only when the cache bean's requirePolling AB value is "B".
     * sendThirdCallback has no case for it, so it is reported only through an IThirdPayStatus
     * listener.
     */
    public final static int OPERATION_CODE_PAY_UNKNOWN = 4;

    /**
     * When null, results are dispatched at once instead of waiting for the page to resume. It is
     * set only through setStateMonitor and cleared in onDestroy.
     */
    private StateMonitor stateMonitor;

    private CtripPayTransaction ctripPayTransaction;

    /**
     * One-shot latch. Once doOperation has run, later results are ignored until initInvoked resets
     * it.
     */
    private boolean mInvoked;

    /**
     * When set, this listener receives the operation code in place of the built-in
     * sendThirdCallback dispatch.
     */
    private IThirdPayStatus mIThirdPayStatus;

    private CtripPayBaseActivity mCtripPayBaseActivity;

    /**
     * In the success and failure paths this callback takes precedence over mPayCallback; the
     * JSON-style callback is used only when this one is null.
     */
    private ICtripPayCallBack mOnPayCallback;

    /**
     * Receives the JSON from payResultModel, but only when the transaction is a
     * CtripOrdinaryPayTransaction2 (see onCallback).
     */
    public IPayCallback mPayCallback;

    /**
     * Handed to the secondary result handler only when the selected card is a wallet-bound card;
     * otherwise the handler gets null.
     */
    public WalletBindCardPaySubmitPresenter mWalletBindCardPaySubmitPresenter;

    /**
     * Built on the first checkSecondaryPay call that finds a PaymentCacheBean, then reused. It
     * keeps the activity and data from that first call.
     */
    private PaySecondaryResultHandler mPaySecondaryResultHandler;

    /**
     * Included in every trace map and in the repeat-order and bank-maintenance UBT logs; it stays
     * null until setRequestId.
     */
    private String requestId;

    /**
     * The tag constants below identify the error dialogs shown by showAlertHandler through
     * AlertUtils.showErrorInfo, one tag per server error code.
     */
    public static final String ERROR_TAG_REFRESH_REPEATORDER = "ERROR_TAG_REFRESH_REPEATORDER";

    private static final String TAG_REPEAT_PAY_SUCCESS_CONFIRM = "tag_repeat_pay_success_confirm";

    private static final String ERROR_TAG_REFRESH_GIFT_CARD = "ERROR_TAG_REFRESH_GIFT_CARD";

    private static final String TAG_SAVINGS_CARD_DEBIT_FAILED = "tag_savings_card_debit_failed";

    private static final String TAG_TAKE_SPEND_AMOUNT_NOT_ENOUGH = "tag_take_spend_amount_not_enough";

    private static final String TAG_TRIP_POINT_AMOUNT_NOT_ENOUGH = "tag_trip_point_amount_not_enough";

    private static final String TAG_TAG_WECHAT_HELP_PAY_SUCCESS = "tag_tag_wechat_help_pay_success";

    private static final String TAG_SUPPLEMENT_RISK_CONTROL_FAILED = "tag_supplement_risk_control_failed";

    private static final String TAG_DELETE_USED_CARD_CONFIRM = "tag_delete_used_card_confirm";

    /**
     * Starts with the latch open. The activity, callbacks, requestId and monitor are all supplied
     * later through setters.
     */
    public PayTransationWorker(CtripPayTransaction cTripPayTransaction) {
        this.ctripPayTransaction = cTripPayTransaction;
        mInvoked = false;
    }

    public void setActivity(CtripPayBaseActivity activity) {
        mCtripPayBaseActivity = activity;
    }

    /**
     * Set only by onResult when code 3 arrives, or by setUserCancel. onResult never clears it, so
     * it stays true for later results until reset.
     */
    private boolean mIsUserCancel = false;

    /**
     * Marks a third-party response as received, then starts polling with a new Handler. Like
     * Handler's no-argument constructor, this requires the calling thread to have a Looper, and
     * callbacks run on that thread.
     */
    private void blockingWaitForActive(final int operateCode) {
        PayThirdUtil.setHAS_THIRD_PAY_RESP(true);
        blockingWaitForActive(operateCode, new Handler());
    }

    /**
     * Re-posts itself every 100 ms, with no retry limit, until the monitored target is resumed. If
     * onDestroy nulls stateMonitor while polling, the next tick dispatches immediately through the
     * first branch.
     */
    private void blockingWaitForActive(final int operateCode, final Handler handler) {

        if (stateMonitor == null) {
            doOperation(operateCode);
        } else if (stateMonitor.isTargetResumed()) {
            doOperation(operateCode);
        } else {
            // A null handler ends polling without dispatching anything; the one-argument overload
            // always passes a fresh handler.
            if (handler == null)
                return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    blockingWaitForActive(operateCode, handler);
                }
            }, 100);
        }
    }

    /**
     * Needs the transaction's cache bean to be a PaymentCacheBean. Without a cache bean no handler
     * is created, and both processSubmitFail and processSubmitSucceed then skip the secondary
     * step.
     */
    private void checkSecondaryPay(IPayInterceptor.Data data) {
        PaymentCacheBean cacheBean = ctripPayTransaction == null ? null : (PaymentCacheBean) ctripPayTransaction.getCacheBean();
        if (cacheBean == null) {
            return;
        }

        if (mPaySecondaryResultHandler == null) {
            mPaySecondaryResultHandler = new PaySecondaryResultHandler(data.getFragmentActivity(),cacheBean,data);
        }
    }

    /**
     * Acts on server-supplied button action strings. "continuePay" resubmits only for error 203.
     * "confirm" and "cancel" reopen payment with a fresh token for error 201, then run
     * cancelCallback. Any other action is ignored.
     */
    private void clickDialogButtonAction(int errorCode, String buttonAction, PaymentCacheBean cacheBean,
                                         FragmentActivity fragmentActivity,
                                         PayHttpCallback<SubmitPaymentResponse> callback,
                                         String newPayToken, CtripDialogHandleEvent cancelCallback) {
        // A null buttonAction is treated as unknown. Unknown actions do nothing.
        switch (buttonAction == null ? "" : buttonAction) {
            case "continuePay":
                if (errorCode == 203) {
                    // Rebuilds the submit model and clears the result mark before resubmitting, so
                    // the new request starts from the cache bean's current state and the supplied
                    // callback handles its response.
                    cacheBean.orderSubmitPaymentModel = PayUtil.getOrderSubmitPaymentModel(cacheBean);
                    cacheBean.payResultMark = new PayResultMarkModel();
                    PaySubmitHttp.INSTANCE.sendSubmit(cacheBean, cacheBean.orderSubmitPaymentModel, callback,
                            fragmentActivity, false, true);
                }
                break;
            case "confirm":
            case "cancel":
                // 有新的payToken时用它重新进入支付页
                if (errorCode == 201 && !TextUtils.isEmpty(newPayToken)) {
                    PayFrontUtil.INSTANCE.go2OrdinaryPayWithPayToken(fragmentActivity, cacheBean, newPayToken);
                }
                if (cancelCallback != null) {
                    cancelCallback.callBack();
                }
                break;
        }
    }

    /**
     * An empty key skips logging entirely. An empty errorCode adds no "errorCode" entry, so
     * countLogTrace("k", "") logs only the fields from getLogTraceMap.
     */
    private void countLogTrace(String key, String errorCode) {
        if (TextUtils.isEmpty(key))
            return;
        HashMap<String, String> hashMap = getLogTraceMap();
        if (!TextUtils.isEmpty(errorCode)) {
            hashMap.put("errorCode", errorCode);
        }
        PayLogUtil.logDevTrace(key, hashMap);
    }

    /**
     * For example, onResult(0) followed by onResult(1) dispatches only the success; the failure is
     * dropped unless initInvoked runs in between.
     */
    private void doOperation(int operateCode) {
        if (mInvoked)
            return;

        mInvoked = true;

        //有第三方支付状态监听时交给它处理，否则直接回调
        if (mIThirdPayStatus != null) {
            mIThirdPayStatus.onThirdPayResponseReceived(operateCode);
        } else {
            sendThirdCallback(operateCode);
        }
    }

    /**
     * Finishes the pay activity unless the transaction asks to keep the pay page open. It always
     * broadcasts closedWalletBindCard and logs, and expects ctripPayTransaction to be non-null.
     */
    private void finishCtripPayBaseActivity() {
        if (null != mCtripPayBaseActivity && !ctripPayTransaction.isNotFinishPayPage()) {
            finishCurrentActivity(false);
        }
        // 关闭钱包绑卡Fragment
        CtripEventCenter.getInstance().sendMessage("closedWalletBindCard", null);
        //埋点，关闭钱包绑卡Fragment
        PayLogUtil.logDevOrderTrace("o_pay_bindCard_walletClose", ctripPayTransaction.getCacheBean() instanceof PaymentCacheBean ? ((PaymentCacheBean) ctripPayTransaction.getCacheBean()).orderInfoModel.payOrderCommModel : null);
    }

    /**
     * The optional wallet close is broadcast before the activity finishes. The pay cache is
     * cleared even when no activity is attached.
     */
    private void finishCurrentActivity(boolean closeWalletBindCard) {
        if (null != mCtripPayBaseActivity) {
            if(closeWalletBindCard){
                countLogTrace("o_pay_ordinary_finish_wallet_page", "");
                // 关闭钱包绑卡Fragment
                CtripEventCenter.getInstance().sendMessage("closedWalletBindCard", null);
            }
            countLogTrace("o_pay_ordinary_finish_current_activity", mCtripPayBaseActivity.getClass().getSimpleName());
            mCtripPayBaseActivity.finishCurrentActivity();
        }
        PayBussinessCommonUtil.INSTANCE.clearPayCacheData();
    }

    /**
     * Applies only to CtripOrdinaryPayTransaction2 transactions that do not keep the pay page
     * open; other transactions leave the page as it is.
     */
    private void finishOrdinaryPayActivity(boolean closeWalletBindCard) {
        // 首页支付时关闭当前支付页
        if (ctripPayTransaction instanceof CtripOrdinaryPayTransaction2 &&
                !ctripPayTransaction.isNotFinishPayPage()) {
            finishCurrentActivity(closeWalletBindCard);
        }
    }

    /**
     * Returns null when there is no transaction or order model, and the external callbacks then
     * receive a null bundle.
     */
    private Bundle getBuildResultBundle() {
        Bundle bundle = null;
        if (null != ctripPayTransaction && null != ctripPayTransaction.getOrderSubmitModel()) {
            bundle = PayOrdinaryTransactionUtilKt.buildResultBundle(ctripPayTransaction.getOrderSubmitModel());
        }
        return bundle;
    }

    /**
     * The requestId key is always present, possibly with a null value. orderId and businessType
     * are concatenated with "", so a null enum is logged as the text "null".
     */
    public HashMap<String, String> getLogTraceMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("requestId", requestId);
        if (ctripPayTransaction != null && ctripPayTransaction.getOrderSubmitModel() != null) {
            hashMap.put("orderId", "" + ctripPayTransaction.getOrderSubmitModel().orderID);
            hashMap.put("businessType",
                    "" + ctripPayTransaction.getOrderSubmitModel().businessTypeEnum);
        }
        return hashMap;
    }

    public ICtripPayCallBack getOnPayCallback() {
        return mOnPayCallback;
    }

    private OrderSubmitPaymentModel getOrderSubmitPaymentModel() {
        return ctripPayTransaction != null ? ctripPayTransaction.getOrderSubmitModel() : null;
    }

    /**
     * Casts the cache bean to PaymentCacheBean and returns null when either the transaction or the
     * bean is missing.
     */
    public PayResultModel getPayResultModel() {
        return ctripPayTransaction != null && ctripPayTransaction.getCacheBean() != null
                ? ((PaymentCacheBean)ctripPayTransaction.getCacheBean()).payResultModel : null;
    }

    /**
     * Logs the code, shows the string resource as a toast only when resId is non-zero, then waits
     * for the page to resume before dispatching operateCode.
     */
    private void handlerRetCode(String log, int resId, String errorCode, int operateCode) {
        countLogTrace(log, errorCode);
        if (resId != 0) {
            CommonUtil.showToast(CtripPayInit.INSTANCE.getApplication().getApplicationContext().getString(resId));
        }
        blockingWaitForActive(operateCode);
    }

    /**
     * Re-arms the one-shot latch so that a new payment attempt's result can be dispatched.
     */
    public void initInvoked() {
        mInvoked = false;
    }

    /**
     * 内部处理支付取消方法
     */
    private void internalPayCancel() {
        // 移除CardBinFragment
        if (mCtripPayBaseActivity != null) {
            // Drops any CardBinFragment from the activity's fragment manager before the cancel is
            // reported.
            CtripFragmentExchangeController.removeFragment(mCtripPayBaseActivity.getSupportFragmentManager(), "CardBinFragment");
        }
        countLogTrace("o_pay_thirdPay_cancel_callback", "");
        // With no ICtripPayCallBack, thirdPayFailOrCancel acts only when an H5 return URL exists;
        // otherwise the cancel is only logged.
        if (mOnPayCallback != null) {
            mOnPayCallback.thirdPayCancel(mCtripPayBaseActivity, getBuildResultBundle());
        } else {
            thirdPayFailOrCancel();
        }
    }

    /**
     * Mirrors internalPayCancel without removing fragments. It uses the external callback when
     * present, otherwise the H5 fallback.
     */
    private void internalPayFail() {
        countLogTrace("o_pay_thirdPay_failed_callback", "");
        if (mOnPayCallback != null) {
            mOnPayCallback.thirdPayFail(mCtripPayBaseActivity, getBuildResultBundle());
        } else {
            thirdPayFailOrCancel();
        }
    }

    /**
     * 第三方支付成功
     */
    public void internalPaySuccess() {
        // Pages are closed before the transaction null check. The activity is passed to
        // thirdPaySuccess only when the transaction keeps the pay page open; otherwise the
        // callback receives null.
        finishCtripPayBaseActivity();
        if (ctripPayTransaction == null) {
            countLogTrace("o_pay_onpaycallback_isnull", "onpaycallback is null");
            return;
        }
        if (mOnPayCallback != null) {
            countLogTrace("o_pay_thirdPay_success_callback", "");
            CtripPayBaseActivity activity = null;
            if (ctripPayTransaction.isNotFinishPayPage()) {
                activity = mCtripPayBaseActivity;
            }
            Bundle bundle = getBuildResultBundle();
            mOnPayCallback.thirdPaySuccess(activity, bundle);
        } else if (mPayCallback != null) {
            // On the JSON callback path a third-party success is reported as result code 1.
            onCallback(1);
        } else {
            countLogTrace("o_pay_onpaycallback_isnull", "onpaycallback is null");
        }
    }

    public boolean isUserCancel() {
        return mIsUserCancel;
    }

    /**
     * Returns the external callback's own answer. Without that callback it falls back to
     * onCreditPayFailed with result code -1.
     */
    public boolean onCreditCardFailed(int errorCode, String content, OrderSubmitPaymentModel orderModel, int payTypeId, boolean closeWalletBindCard){
        if (ctripPayTransaction == null) {
            return false;
        }
        if (mOnPayCallback != null) {
            countLogTrace("o_pay_creditCrad_failed_callback", "");
            Bundle bundle = PayOrdinaryTransactionUtilKt.buildResultBundle(orderModel);
            return mOnPayCallback.ctripPayFailed(mCtripPayBaseActivity, bundle, errorCode, content);
        } else {
            return onCreditPayFailed(errorCode, content, -1, payTypeId, closeWalletBindCard);
        }
    }

    /**
     * Closes the pay pages first, then reports the outcome. On the JSON path a payStatusBitMap of
     * exactly 2 reports code 1 and any other value reports 0; for example, bitmap 2 leads to
     * onCallback(1).
     */
    public void onCreditCardSuccess(PayOrderSubmitModel paySubmitModel){
        finishCtripPayBaseActivity();

        if (mOnPayCallback != null && ctripPayTransaction != null) {
            countLogTrace("o_pay_creditCrad_success_callback", "");
            Bundle bundle = PayOrdinaryTransactionUtilKt.buildResultBundle(paySubmitModel);
            CtripPayBaseActivity payActivity = null;
            if (ctripPayTransaction.isNotFinishPayPage()) {
                payActivity = mCtripPayBaseActivity;
            }
            mOnPayCallback.ctripPaySuccess(payActivity, bundle);
        } else if (mPayCallback != null) {
            PayResult payResult = paySubmitModel != null ? paySubmitModel.payResult : null;
            if (payResult != null && payResult.payStatusBitMap == 2)
                onCallback(1);
            else
                onCallback(0);
        } else {
            // Reached when neither callback is set, or when the transaction is null while only
            // mOnPayCallback is set.
            countLogTrace("o_pay_ctripPayTransaction_isnull", "ctripPayTransaction is null");
        }
    }

    /**
     * Closes the ordinary pay page, copies the error code and message into payResultModel, and
     * emits JSON with resultCode. It returns true only when mPayCallback is set and payTypeId is
     * 1; showAlertHandler treats false as a reason to show a toast.
     */
    public boolean onCreditPayFailed(int errorCode, String content, int resultCode, int payTypeId, boolean closeWalletBindCard){
        if (ctripPayTransaction == null) {
            return false;
        } else {
            finishOrdinaryPayActivity(closeWalletBindCard);

            if (mPayCallback != null) {
                PayResultModel payResultModel = getPayResultModel();
                if (payResultModel != null) {
                    payResultModel.setErrorCode(errorCode);
                    payResultModel.setErrorMessage(content);
                }
                countLogTrace("o_pay_creditCrad_failed_callback", "");
                onCallback(resultCode);
                return payTypeId == 1;
            }

            return false;
        }
    }

    /**
     * Clears the status listener and monitor, so a pending poll dispatches through
     * sendThirdCallback on its next tick. Callbacks and the latch are left as they are.
     */
    public void onDestroy() {
        mIThirdPayStatus = null;
        stateMonitor = null;
        if (mPaySecondaryResultHandler != null) {
            mPaySecondaryResultHandler.onDestroy();
        }
        PayThirdAPI.INSTANCE.destroy();
    }

    /**
     * Normalises incoming codes before dispatch. For example, 4 without requirePolling "B" becomes
     * 0 (success), and 3 becomes 2 with mIsUserCancel set. A 4 that survives still closes the
     * latch, but only an IThirdPayStatus listener sees it.
     */
    @Override
    public void onResult(@Nullable Integer resultCode, @Nullable String message) {
        // 结果为4时，只有requirePolling为B才保留，否则按成功处理
        // 结果为3（用户主动取消）时按取消处理，并记录用户取消
        if (resultCode == OPERATION_CODE_PAY_UNKNOWN && (ctripPayTransaction == null || ctripPayTransaction.getCacheBean() == null || !Objects.equals(((PaymentCacheBean)ctripPayTransaction.getCacheBean()).abTestInfo.getRequirePolling(), "B"))){
            resultCode = OPERATION_CODE_PAY_SUCCESS;
        }
        if (resultCode == OPERATION_CODE_PAY_CANCEL_USER){
            resultCode = OPERATION_CODE_PAY_CANCEL;
            mIsUserCancel = true;
        }

        blockingWaitForActive(resultCode);
    }

    /**
     * Forwards the page resume to the secondary result handler when one has been built.
     */
    public void onResume() {
        if (mPaySecondaryResultHandler != null) {
            mPaySecondaryResultHandler.onResume();
        }
    }

    /**
     * Handles price-change and risk responses 201, 202 and 203, using the server's jsonExtend
     * parsed by fastjson. 201 with a null extend, or 203 without buttonInfo, shows nothing. Button
     * callbacks route through clickDialogButtonAction.
     */
    public void processPriceChangeRC(final int errorCode, final String msg, final OrderSubmitPaymentModel paymentModel, int payTypeId,
                                     String jsonExtend, String errorInfo,
                                     final FragmentActivity fragmentActivity,
                                     final PaymentCacheBean cacheBean,
                                     final PayHttpCallback<SubmitPaymentResponse> callback, final CtripDialogHandleEvent cancelCallback) {
        PayLogUtil.payLogDevTrace("o_pay_process_payCheck_response", "errorCode:" + errorCode);

        SubmitResponseJsonExtend submitResponseJsonExtend = JSON.parseObject(jsonExtend, SubmitResponseJsonExtend.class);

        // The 201 dialog's single button always acts as "confirm", carrying the extend's new
        // payToken so a fresh pay page can open.
        if (errorCode == 201) {
            if (submitResponseJsonExtend != null) {
                showErrorAlertDialog(fragmentActivity, submitResponseJsonExtend.content,
                        PayResourcesUtil.INSTANCE.getString(2131888278),
                        new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        clickDialogButtonAction(errorCode, "confirm", cacheBean,
                                fragmentActivity, callback, submitResponseJsonExtend.getNewPayToken(), cancelCallback);
                    }
                }, submitResponseJsonExtend.title, true);
            }
        } else if (errorCode == 202) {
            // errorInfo serves as button text here, but showErrorAlertDialog may replace it with
            // the configured notify text. Dismissing reports a card failure that also closes the
            // wallet bind-card page.
            showErrorAlertDialog(fragmentActivity, msg, errorInfo,
                    new CtripDialogHandleEvent() {
                @Override
                public void callBack() {
                    onCreditCardFailed(errorCode, msg, paymentModel, payTypeId, true);
                }
            }, "", true);
        } else if (errorCode == 203 && submitResponseJsonExtend != null && submitResponseJsonExtend.buttonInfo != null) {

            // Entry 0 is the left button and entry 1 the right. The right button's text and
            // handler are passed to showCustomDialog first.
            if (submitResponseJsonExtend.buttonInfo.size() == 2) {
                final SubmitResponseJsonExtend.ButtonInfo leftButton = submitResponseJsonExtend.buttonInfo.get(0);
                final SubmitResponseJsonExtend.ButtonInfo rightButton = submitResponseJsonExtend.buttonInfo.get(1);

                AlertUtils.showCustomDialog(fragmentActivity, submitResponseJsonExtend.content,
                        rightButton.buttonContent, leftButton.buttonContent, new CtripDialogHandleEvent() {
                            @Override
                            public void callBack() {
                                clickDialogButtonAction(errorCode, rightButton.buttonAction, cacheBean,
                                    fragmentActivity, callback, "", cancelCallback);
                            }
                        }, new CtripDialogHandleEvent() {
                            @Override
                            public void callBack() {
                                clickDialogButtonAction(errorCode, leftButton.buttonAction, cacheBean,
                                    fragmentActivity, callback, "", cancelCallback);
                            }
                        }, submitResponseJsonExtend.title);
            } else {
                // Covers lists of 0, 1 or more than 2 entries. Only the first entry is used, so
                // for three buttons the second and third are ignored.
                String buttonText = PayResourcesUtil.INSTANCE.getString(2131888278);
                if (!CommonUtil.isListEmpty(submitResponseJsonExtend.buttonInfo)) {
                    buttonText = submitResponseJsonExtend.buttonInfo.get(0).buttonContent;
                }
                showErrorAlertDialog(fragmentActivity, submitResponseJsonExtend.content, buttonText,
                        new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        // An empty list gives a null action, which clickDialogButtonAction
                        // ignores, so the dialog simply closes.
                        clickDialogButtonAction(errorCode, CommonUtil.isListEmpty(submitResponseJsonExtend.buttonInfo) ? null : submitResponseJsonExtend.buttonInfo.get(0).buttonAction, cacheBean,
                            fragmentActivity, callback, "", cancelCallback);
                    }
                }, submitResponseJsonExtend.title, false);
            }
        }
    }

    /**
     * 支付失败，处理弹框
     */

    public void processSubmitFail(final IPayInterceptor.Data data, final FragmentActivity activity,
                                   final IProcessPayFail implWPC , final int errorCode, final String content,
                                   final OrderSubmitPaymentModel orderModel, final int paytypeId,
                                   final OrdianryPayToCardHalfPresenter mOrdinaryPayCardHalfPresenter,
                                   int flowType, final PayHttpCallback<SubmitPaymentResponse> callback) {
        // Repeat-order codes 4 and 8 are logged, with order and merchant IDs when a cache bean is
        // available.
        if(errorCode == 4 || errorCode == 8){
            if(data.getPaymentCacheBean()!=null) {
                PayUbtLogUtil.INSTANCE.payLogAction("c_pay_error_repeat",
                        "" + data.getPaymentCacheBean().orderInfoModel.payOrderCommModel.getOrderId(), requestId,
                        data.getPaymentCacheBean().orderInfoModel.payOrderCommModel.getMerchantId());
            }else {
                PayUbtLogUtil.INSTANCE.payLogAction("c_pay_error_repeat");
            }
        }
        // The secondary handler gets the first chance at the error. If its onFailure returns true,
        // no alert is shown here.
        checkSecondaryPay(data);
        if (mPaySecondaryResultHandler != null) {
            // Resets the presenter to null in the other case, so a presenter attached for an
            // earlier wallet-card attempt does not carry over.
            if (mWalletBindCardPaySubmitPresenter != null && data.getPaymentCacheBean() != null && data.getPaymentCacheBean().selectPayInfo.selectCardModel != null && data.getPaymentCacheBean().selectPayInfo.selectCardModel.walletBindCardModel != null && data.getPaymentCacheBean().selectPayInfo.selectCardModel.walletBindCardModel.isWalletBindCard()) {
                mPaySecondaryResultHandler.setWalletBindCardPaySubmitPresenter(mWalletBindCardPaySubmitPresenter);
            } else {
                mPaySecondaryResultHandler.setWalletBindCardPaySubmitPresenter(null);
            }
            mPaySecondaryResultHandler.setOrdianryPayCardHalfPresenter(mOrdinaryPayCardHalfPresenter);

            // The digital-currency flag is only ever set to true here, never cleared, so it
            // persists on the reused handler.
            if (errorCode == 55 && data.getPaymentCacheBean() != null &&
                    OrdinaryPayThirdUtils.isDigitalCurrency(data.getPaymentCacheBean().selectPayInfo.selectPayType)) {
                mPaySecondaryResultHandler.setDigitalCurrency(true);
            }

            final Result result = new Result<>(errorCode, content);

            boolean bRet = mPaySecondaryResultHandler.onFailure(result,implWPC);
            if (bRet) {
                return;
            }
        }

        // Reached when no handler exists or the handler declined the error.
        showAlertHandler(activity, errorCode, content, orderModel, implWPC, paytypeId, flowType, callback);
    }

    /**
     * Returns false when no secondary handler could be built, meaning the caller must handle the
     * success itself.
     */
    public boolean processSubmitSucceed(CtripDialogHandleEvent dialogHandleEvent, IPayInterceptor.Data data) {
        checkSecondaryPay(data);
        if (mPaySecondaryResultHandler != null) {
            return mPaySecondaryResultHandler.onSuccess(dialogHandleEvent);
        }
        return false;
    }

    /**
     * 按操作码分发支付结果回调
     *
     * @param operateCode
     */
    public void sendThirdCallback(int operateCode) {
        // Only codes 0, 1 and 2 are handled; codes 3 and 4 and any others do nothing here.
        switch (operateCode) {
            case OPERATION_CODE_PAY_CANCEL:
                internalPayCancel();
                break;
            case OPERATION_CODE_PAY_SUCCESS:
                internalPaySuccess();
                break;
            case OPERATION_CODE_PAY_FAIL:
                internalPayFail();
                break;
        }
    }

    /**
     * Setting a listener diverts all later dispatches away from sendThirdCallback until onDestroy
     * clears it.
     */
    public void setIThirdPayStatus(IThirdPayStatus iThirdPayStatus) {
        mIThirdPayStatus = iThirdPayStatus;
    }

    public void setOnPayCallback(ICtripPayCallBack onPayCallback) {
        mOnPayCallback = onPayCallback;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 设置这个是用于等待当前页面恢复到resumed状态后再回调
     *
     * @param monitor 需要设置对应的状态
     */
    public PayTransationWorker setStateMonitor(final StateMonitor monitor) throws PayWorkerException {
        // A null monitor is rejected with an exception, so the monitor cannot be cleared here;
        // only onDestroy clears it. Returns this to allow chained setup.
        if (null == monitor) {
            throw new PayWorkerException("StateMonitor should not be null.");
        } else {
            stateMonitor = monitor;
            return this;
        }
    }

    /**
     * Lets callers reset the flag that onResult sets for a user cancel.
     */
    public void setUserCancel(boolean mIsUserCancel) {
        this.mIsUserCancel = mIsUserCancel;
    }

    /**
     * 支付失败，根据错误码处理弹框或提示
     */
    public void showAlertHandler(final FragmentActivity mActivity, final int errorCode, final String errorContent,
                                  final OrderSubmitPaymentModel orderModel,
                                  final IProcessPayFail implWPC , final int paytypeId, int flowType,
                                  final PayHttpCallback<SubmitPaymentResponse> callback) {

        // flowType 1 routes the error to the card-failure path. Other flow types map the error
        // code to a tagged dialog, a price-change dialog, or implWPC. Any case that goes unhandled
        // ends in a toast of errorContent.
        String btnText = PayResourcesUtil.INSTANCE.getString(2131886350);
        // 未处理的错误toast提示
        boolean showToast = false;
        if (flowType == 1) {
            // paytypeId 1 reports the failure directly. paytypeId 2 with text shows a dialog
            // first. Any other combination shows a toast when onCreditCardFailed returns false.
            if (paytypeId == 1) {
                onCreditCardFailed(errorCode,errorContent,orderModel,paytypeId,true);
            } else {
                if (paytypeId == 2 && !TextUtils.isEmpty(errorContent)) {
                    showErrorAlertDialog(mActivity, errorContent, btnText,
                            new CtripDialogHandleEvent() {
                                @Override
                                public void callBack() {
                                    onCreditCardFailed(errorCode, errorContent, orderModel, paytypeId, true);
                                }
                            }, "", true);
                } else {
                    if(!onCreditCardFailed(errorCode,errorContent,orderModel, paytypeId, true)){
                        showToast = true;
                    }
                }
            }
        } else {
            // jsonExtend falls back to "", which sends codes 201 to 203 to the generic path below.
            PaymentCacheBean cacheBean = ctripPayTransaction == null ? null : (PaymentCacheBean) ctripPayTransaction.getCacheBean();
            String jsonExtend = cacheBean != null ? cacheBean.jsonExtend : "";

            String tag = null;
            boolean isNeedAlertTagShow = false;


            // Codes that set a tag show a dialog whose button hands off to implWPC; 14, 17, 18, 19
            // and 26 also change the button text. Codes not listed fall through to the generic
            // handling.
            switch(errorCode){
                case 4:
                    isNeedAlertTagShow = true;
                    tag = ERROR_TAG_REFRESH_REPEATORDER;
                    break;
                case 5:
                    isNeedAlertTagShow = true;
                    tag = ERROR_TAG_REFRESH_GIFT_CARD;
                    break;
                case 6:
                case 31:
                case 32:
                case 33:
                case 34:
                case 36:
                    // These codes go straight to implWPC and return early, so no toast follows
                    // even if implWPC reports that it did not handle them.
                    implWPC.startPayFailProcssWithErrorCode(errorCode, errorContent);
                    return;
                case 8:
                    isNeedAlertTagShow = true;
                    tag = TAG_REPEAT_PAY_SUCCESS_CONFIRM;
                    break;
                case 11:
                    // Code 11 only logs, then continues to the generic path, and dereferences
                    // orderModel, which must be non-null for this code.
                    PayUbtLogUtil.INSTANCE.payLogAction("c_pay_bank_maintenance",
                            "" + orderModel.orderID, requestId,
                            "" + orderModel.businessTypeEnum);
                    break;
                case 14:
                    btnText = PayResourcesUtil.INSTANCE.getString(2131887798);
                    tag = TAG_SAVINGS_CARD_DEBIT_FAILED;
                    isNeedAlertTagShow = true;
                    break;
                case 18:
                    btnText = PayResourcesUtil.INSTANCE.getString(2131887798);
                    tag = TAG_TAKE_SPEND_AMOUNT_NOT_ENOUGH;
                    isNeedAlertTagShow = true;
                    break;
                case 19:
                    btnText = PayResourcesUtil.INSTANCE.getString(2131888278);
                    tag = TAG_TRIP_POINT_AMOUNT_NOT_ENOUGH;
                    isNeedAlertTagShow = true;
                    break;
                case 26:
                    btnText = PayResourcesUtil.INSTANCE.getString(2131888278);
                    tag = TAG_TAG_WECHAT_HELP_PAY_SUCCESS;
                    isNeedAlertTagShow = true;
                    break;
                case 17:
                    btnText = PayResourcesUtil.INSTANCE.getString(2131887798);
                    tag = TAG_SUPPLEMENT_RISK_CONTROL_FAILED;
                    isNeedAlertTagShow = true;
                    break;
                default:
                    break;
            }

            // The dialog's button defers to implWPC, so handling continues only after the user
            // dismisses it.
            if (isNeedAlertTagShow && tag != null) {
                AlertUtils.showErrorInfo(mActivity, errorContent, btnText, tag,
                        new CtripDialogHandleEvent() {
                    @Override
                    public void callBack() {
                        implWPC.startPayFailProcssWithErrorCode(errorCode, errorContent);
                    }
                });
            } else {
                // For example, 202 with an empty jsonExtend skips the price-change dialog and
                // falls to implWPC.
                if ((errorCode == 201 || errorCode == 202 || errorCode == 203 ) && !TextUtils.isEmpty(jsonExtend)) {
                    processPriceChangeRC(errorCode, errorContent, orderModel, paytypeId, jsonExtend, btnText,
                            mActivity, cacheBean, callback, null);
                } else {
                    // A false return from implWPC means the code was not handled, so a toast is
                    // shown instead.
                    if (!implWPC.startPayFailProcssWithErrorCode(errorCode, errorContent)) {
                        showToast = true;
                    }
                }

            }
        }
        // Shows the raw server message as the toast text.
        if (showToast){
            CommonUtil.showToast(errorContent);
        }

    }

    /**
     * Lighter overload that skips the secondary result handler. The fragment must implement
     * IProcessPayFail for the cast to succeed, and orderModel is read here only for codes 4 and 8.
     */
    public void processSubmitFail(final int errorCode, final String content, Fragment fragment,
                                   long orderid, final OrderSubmitPaymentModel orderModel,
                                   final int paytypeId, int flowType, final PayHttpCallback<SubmitPaymentResponse> callback) {
        if(errorCode == 4 || errorCode == 8){
            PayUbtLogUtil.INSTANCE.payLogAction("c_pay_error_repeat", ""+orderid, requestId, ""+orderModel.businessTypeEnum);
        }
        final IProcessPayFail implWPC = (IProcessPayFail) fragment;
        showAlertHandler(fragment.getActivity(), errorCode, content, orderModel, implWPC, paytypeId, flowType, callback);
    }

    /**
     * Button text precedence: with setNotifyButton and a cache bean, the configured notify text
     * replaces the given text. If the result is empty, the default resource string is used. A
     * non-empty title selects the titled dialog.
     */
    private void showErrorAlertDialog(FragmentActivity activity, String msg, String buttonText, CtripDialogHandleEvent dialogHandleEvent,
                                      String title, boolean setNotifyButton) {
        PaymentCacheBean cacheBean = ctripPayTransaction == null ? null : (PaymentCacheBean) ctripPayTransaction.getCacheBean();
        if (cacheBean != null && setNotifyButton) {
            buttonText = cacheBean.getStringFromTextList("31000101-Notify-Dialogue-Button-Text");
        }

        if (TextUtils.isEmpty(buttonText)) {
            buttonText = PayResourcesUtil.INSTANCE.getString(2131888278);
        }
        if (!TextUtils.isEmpty(title)) {
            AlertUtils.showSingleButtonWithTitle(activity, title, msg, buttonText, dialogHandleEvent);
        } else {
            AlertUtils.showSingleButtonExcute(activity, msg, buttonText, dialogHandleEvent);
        }
    }

    /**
     * Combines all pay types with bitwise OR. For example, enums with values 1 and 4 would store
     * 5. An empty or null array leaves payResultModel unchanged.
     */
    private void setPayType(OrderSubmitPaymentModel orderModel, PayResultModel payResultModel) {
        if (orderModel == null || payResultModel == null) {
            return;
        }
        BasicPayTypeEnum[] payETypeArray = PaymentUtil.buildPayETypeWithinOrderPaymentModel(orderModel);
        if (payETypeArray != null && payETypeArray.length > 0) {
            int payType = 0;
            for (BasicPayTypeEnum basicPayTypeEnum : payETypeArray) {
                payType |= basicPayTypeEnum.getValue();
            }
            payResultModel.setPayType(payType);
        }
    }

    /**
     * Result codes seen here: 1 for third-party success, 0 or 1 for card success, -1 for card
     * failure, and -4 for the H5 fail or cancel. Nothing is sent for other transaction types or
     * when either model is missing.
     */
    private void onCallback(int resultCode) {
        if (ctripPayTransaction instanceof CtripOrdinaryPayTransaction2) {
            OrderSubmitPaymentModel orderSubmitPaymentModel = getOrderSubmitPaymentModel();
            PayResultModel payResultModel = getPayResultModel();
            if (orderSubmitPaymentModel == null || payResultModel == null) {
                return;
            }
            setPayType(orderSubmitPaymentModel, payResultModel);
            if (mPayCallback != null) {
                PayLogUtil.payLogDevTrace("o_pay_paycallback_result", payResultModel.getJsonObject(resultCode).toString());
                mPayCallback.onCallback(payResultModel.getJsonObject(resultCode).toString());
            }
        }
    }

    /**
     * Acts only when the H5 flow supplied a return URL. It then closes the ordinary pay page
     * without the wallet broadcast and reports -4.
     */
    private void thirdPayFailOrCancel() {
        if (!TextUtils.isEmpty(H5OrdinaryPayUrl.INSTANCE.getRback())) {
            finishOrdinaryPayActivity(false);
            onCallback(-4);
        }
    }
}
