/*
 * Starts a payment for an order. startPay checks that the PayInfo has a goods id and an order
 * number, then asks PaymentApi for either a payment summary or a full payment detail. On success
 * it opens PayCenterDialogActivity or ZTPayCenterActivity through a PayResultFragment on the
 * caller's activity. A loading dialog covers the query, and the query callbacks reach the activity
 * only through a WeakReference. Every call into the caller's PayFlowCallback goes through
 * reportResult, which logs an event per code and turns code 1 into onSuccess and any other code
 * into onPayResult.
 */
package com.app.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.helper.ZTUserRecommend;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.ToastView;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.UmengEventUtil;
import com.app.pay.api.PaymentApi;
import com.app.pay.model.PayInfo;
import com.app.pay.model.PaymentDetail;
import com.app.pay.model.PaymentSummary;
import com.app.pay.ui.PayCenterDialogActivity;
import com.app.pay.ui.PayResultFragment;
import com.app.pay.ui.ZTPayCenterActivity;
import com.app.pay.worker.PayFlowCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Has only static members, so all launch state lives in the arguments and in the anonymous
 * callbacks and lambdas built for each launch.
 */
public class PayCenterLauncher {

    /**
     * Names used as Intent extras and result keys between this launcher and the pay screens;
     * DETAIL_KEY, SUMMARY_KEY and PAY_INFO_KEY are the ones put into the launch intents below.
     */
    public static final String BUSINESS_RESULT_CODE_KEY = "pay_business_result_code";
    public static final String MESSAGE_KEY = "pay_message";
    public static final String STATUS_CODE_KEY = "pay_status_code";
    public static final String DETAIL_KEY = "payment_detail";
    public static final String SUMMARY_KEY = "payment_summary";
    public static final String PAY_INFO_KEY = "payInfo";
    public static final int SUCCESS_CODE = 0;
    /**
     * Read by every PatchProxy check in this class; when a check reports isSupported, the method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Detail branch of startPay: shows a loading dialog, queries the full payment detail and, on
     * success, hands it to showDetailResult to open the full pay center.
     */
    private static void fetchDetailThenShow(final FragmentActivity activity, final PayInfo payInfo, final PayFlowCallback payFlowCallback) {
        if (PatchProxy.proxy(new Object[]{activity, payInfo, payFlowCallback}, null, changeQuickRedirect, true, 33164, new Class[]{FragmentActivity.class, PayInfo.class, PayFlowCallback.class}, void.class).isSupported) {
            return;
        }
        // Each AppMethodBeat.i id must be matched by AppMethodBeat.o with the same id on every
        // exit path, including early returns, so a new return needs its own o call.
        AppMethodBeat.i(17306);
        // A null activity ends the flow silently, without a loading dialog or any report to
        // payFlowCallback.
        if (activity == null) {
            AppMethodBeat.o(17306);
            return;
        }
        ZTUserRecommend.fetchUserRecommend();
        BaseBusinessUtil.showLoadingDialog(activity, "正在获取支付信息...");
        // payInfo is dereferenced without a null check, so this relies on startPay having rejected
        // a null PayInfo first.
        final String orderNumber = payInfo.getOrderNumber();
        String goodsId = payInfo.getGoodsId();
        boolean isSupportZlPay = payInfo.isSupportZlPay();
        // The pending query keeps only a weak hold on the activity, so it does not keep the screen
        // alive; if the activity has been collected when a response arrives, both handlers do
        // nothing.
        final WeakReference weakReference = new WeakReference(activity);
        PaymentApi.getInstance().queryPaymentDetail(orderNumber, goodsId, isSupportZlPay, new ServiceCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Dismisses the loading dialog first, so the pay center opens with no dialog still
            // showing.
            public void handleDetail(PaymentDetail paymentDetail) {
                if (PatchProxy.proxy(new Object[]{paymentDetail}, this, changeQuickRedirect, false, 33175, new Class[]{PaymentDetail.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(17682);
                if (weakReference.get() != null) {
                    BaseBusinessUtil.dissmissDialog((Activity) weakReference.get());
                    showDetailResult((FragmentActivity) weakReference.get(), paymentDetail, payInfo, payFlowCallback);
                }
                AppMethodBeat.o(17682);
            }

            @Override
            public void onError(TZError tZError) {
                if (PatchProxy.proxy(new Object[]{tZError}, this, changeQuickRedirect, false, 33176, new Class[]{TZError.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(17690);
                // On a failed detail query the user only sees a toast; payFlowCallback is not
                // called on this path.
                if (weakReference.get() != null) {
                    BaseBusinessUtil.dissmissDialog((Activity) weakReference.get());
                    ToastView.showToast("获取支付信息失败，请重试。");
                }
                AppMethodBeat.o(17690);
            }

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33177, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                AppMethodBeat.i(17694);
                // The cast assumes queryPaymentDetail delivers a PaymentDetail; any other type
                // would throw ClassCastException here.
                handleDetail((PaymentDetail) result);
                AppMethodBeat.o(17694);
            }
        });
        AppMethodBeat.o(17306);
    }

    /**
     * Summary branch of startPay: the same fetch pattern as fetchDetailThenShow, but it queries a
     * PaymentSummary and ends in showSummaryResult, which opens the dialog-style pay center.
     */
    private static void fetchSummaryThenShow(final FragmentActivity activity, final PayInfo payInfo, final PayFlowCallback payFlowCallback) {
        if (PatchProxy.proxy(new Object[]{activity, payInfo, payFlowCallback}, null, changeQuickRedirect, true, 33162, new Class[]{FragmentActivity.class, PayInfo.class, PayFlowCallback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(17270);
        if (activity == null) {
            AppMethodBeat.o(17270);
        } else {
            BaseBusinessUtil.showLoadingDialog(activity, "正在获取支付信息...");
            ZTUserRecommend.fetchUserRecommend();
            final String orderNumber = payInfo.getOrderNumber();
            String goodsId = payInfo.getGoodsId();
            boolean isSupportZlPay = payInfo.isSupportZlPay();
            final PayFlowCallback payFlowCallback2 = payFlowCallback;
            final PayInfo payInfo2 = payInfo;
            final WeakReference weakReference = new WeakReference(activity);
            PaymentApi.getInstance().queryPaymentSummary(orderNumber, goodsId, isSupportZlPay, new ServiceCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleSummary(PaymentSummary paymentSummary) {
                    if (PatchProxy.proxy(new Object[]{paymentSummary}, this, changeQuickRedirect, false, 33172, new Class[]{PaymentSummary.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(23592);
                    // This handler does not dismiss the loading dialog itself; showSummaryResult
                    // dismisses it, but only after its own activity checks pass.
                    if (weakReference.get() != null) {
                        showSummaryResult(paymentSummary, (FragmentActivity) weakReference.get(), payFlowCallback2, payInfo2);
                    }
                    AppMethodBeat.o(23592);
                }

                @Override
                public void onError(TZError tZError) {
                    if (PatchProxy.proxy(new Object[]{tZError}, this, changeQuickRedirect, false, 33173, new Class[]{TZError.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(23604);
                    if (weakReference.get() != null) {
                        BaseBusinessUtil.dissmissDialog((Activity) weakReference.get());
                        // Unlike the detail branch, a failed summary query is reported to the
                        // caller as code -1 before the toast is shown.
                        PayCenterLauncher.reportResult(-1, "获取支付信息失败", 0, payFlowCallback2);
                        ToastView.showToast("获取支付信息失败，请重试。");
                    }
                    AppMethodBeat.o(23604);
                }

                @Override
                public void onSuccess(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33174, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(23611);
                    // As in the detail branch, this assumes the response object is a
                    // PaymentSummary.
                    handleSummary((PaymentSummary) result);
                    AppMethodBeat.o(23611);
                }
            });
            AppMethodBeat.o(17270);
        }
    }

    /**
     * Validates the pay info, then opens either the summary dialog or the full pay center.
     */
    public static void startPay(final FragmentActivity fragmentActivity, final PayInfo payInfo, boolean showSummary, final PayFlowCallback payFlowCallback) {
        // The boolean is boxed as a Byte (1 or 0) so it can travel in PatchProxy's Object array.
        if (PatchProxy.proxy(new Object[]{fragmentActivity, payInfo, new Byte(showSummary ? (byte) 1 : 0), payFlowCallback}, null, changeQuickRedirect, true, 33161, new Class[]{FragmentActivity.class, PayInfo.class, Boolean.TYPE, PayFlowCallback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(17253);
        // Example: a PayInfo with goodsId "" ends here with reportResult(-1, ...), and no query or
        // exposure trace follows.
        if (payInfo == null || TextUtils.isEmpty(payInfo.getGoodsId()) || TextUtils.isEmpty(payInfo.getOrderNumber())) {
            reportResult(-1, "参数错误", 0, payFlowCallback);
            AppMethodBeat.o(17253);
        } else if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            AppMethodBeat.o(17253);
        } else {
            // Passing true for showSummary opens the summary dialog, and false opens the full pay center.
            if (showSummary) {
                fetchSummaryThenShow(fragmentActivity, payInfo, payFlowCallback);
            } else {
                fetchDetailThenShow(fragmentActivity, payInfo, payFlowCallback);
            }
            // The exposure trace is logged only on the valid path, after the chosen fetch has been
            // started.
            HashMap hashMap = new HashMap();
            hashMap.put("PageId", "10650087422");
            hashMap.put("Line", payInfo.getLine());
            hashMap.put("Comment", "示例收银台_曝光");
            ZTUBTLogUtil.logTrace("TZACheckOut_exposure", hashMap);
            AppMethodBeat.o(17253);
        }
    }

    /**
     * Single route from a payment outcome to the caller: logs an analytics event for some codes,
     * then calls payFlowCallback.
     */
    private static void reportResult(int paySdkCode, String payMsg, int businessCode, PayFlowCallback payFlowCallback) {
        Object[] objArr = {new Integer(paySdkCode), payMsg, new Integer(businessCode), payFlowCallback};
        ChangeQuickRedirect changeQuickRedirect2 = PayCenterLauncher.changeQuickRedirect;
        Class<?>[] clsArr = new Class[4];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = String.class;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = PayFlowCallback.class;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 33166, clsArr, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(17336);
        // With no callback there is nothing to notify, so the analytics events are skipped as
        // well.
        if (payFlowCallback == null) {
            AppMethodBeat.o(17336);
            return;
        }
        // Codes -3, -2, -1 and 1 each log their own event id; any other code, such as 0, logs
        // nothing and goes straight to onPayResult.
        if (paySdkCode != -3) {
            if (paySdkCode != -2) {
                if (paySdkCode != -1) {
                    if (paySdkCode == 1) {
                        UmengEventUtil.logTrace("156354");
                    }
                } else {
                    UmengEventUtil.logTrace("156355");
                }
            } else {
                UmengEventUtil.logTrace("156357");
            }
        } else {
            UmengEventUtil.logTrace("156356");
        }
        // Only code 1 counts as success here. Example: reportResult(-2, msg, 5, cb) logs one event
        // and then calls cb.onPayResult(-2, msg, 5).
        if (paySdkCode == 1) {
            payFlowCallback.onSuccess();
        } else {
            payFlowCallback.onPayResult(paySdkCode, payMsg, businessCode);
        }
        AppMethodBeat.o(17336);
    }

    /**
     * Opens the full pay center with the fetched detail and routes its result back through
     * reportResult.
     */
    private static void showDetailResult(FragmentActivity fragmentActivity, PaymentDetail paymentDetail, PayInfo payInfo, final PayFlowCallback payFlowCallback) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity, paymentDetail, payInfo, payFlowCallback}, null, changeQuickRedirect, true, 33165, new Class[]{FragmentActivity.class, PaymentDetail.class, PayInfo.class, PayFlowCallback.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(17321);
        // The query response can arrive after the user has left the screen, so a destroyed or
        // finishing activity is checked again before any UI work.
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            AppMethodBeat.o(17321);
            return;
        }
        PayResultFragment payResultFragment = PayResultFragment.getPayResultFragment(fragmentActivity);
        // The result callback is installed before the pay center starts, so whatever the fragment
        // reports is forwarded to reportResult with the original payFlowCallback.
        payResultFragment.setPayResultCallback((paySdkCode, payMsg, businessCode) -> {
            if (PatchProxy.proxy(new Object[]{payFlowCallback, new Integer(paySdkCode), payMsg, new Integer(businessCode)}, null, changeQuickRedirect, true, 33167, new Class[]{PayFlowCallback.class, Integer.TYPE, String.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(17342);
            PayCenterLauncher.reportResult(paySdkCode, payMsg, businessCode, payFlowCallback);
            AppMethodBeat.o(17342);
        });
        BaseBusinessUtil.dissmissDialog(fragmentActivity);
        Intent intent = new Intent(fragmentActivity, ZTPayCenterActivity.class);
        intent.putExtra(DETAIL_KEY, paymentDetail);
        intent.putExtra(PAY_INFO_KEY, payInfo);
        // The pay center is started from the fragment, not the activity, so its result comes back
        // to that fragment under REQUEST_CODE_PAY_CENTER.
        payResultFragment.startActivityForResult(intent, PayResultFragment.REQUEST_CODE_PAY_CENTER);
        AppMethodBeat.o(17321);
    }

    /**
     * Mirrors showDetailResult but opens PayCenterDialogActivity with the summary. Its parameter
     * order differs, with the summary first and PayInfo last, so call sites must match it.
     */
    private static void showSummaryResult(PaymentSummary paymentSummary, FragmentActivity fragmentActivity, final PayFlowCallback payFlowCallback, PayInfo payInfo) {
        if (PatchProxy.proxy(new Object[]{paymentSummary, fragmentActivity, payFlowCallback, payInfo}, null, changeQuickRedirect, true, 33163, new Class[]{PaymentSummary.class, FragmentActivity.class, PayFlowCallback.class, PayInfo.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(17295);
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            AppMethodBeat.o(17295);
            return;
        }
        PayResultFragment payResultFragment = PayResultFragment.getPayResultFragment(fragmentActivity);
        payResultFragment.setPayResultCallback((paySdkCode, payMsg, businessCode) -> {
            if (PatchProxy.proxy(new Object[]{payFlowCallback, new Integer(paySdkCode), payMsg, new Integer(businessCode)}, null, changeQuickRedirect, true, 33168, new Class[]{PayFlowCallback.class, Integer.TYPE, String.class, Integer.TYPE}, void.class).isSupported) {
                return;
            }
            AppMethodBeat.i(17350);
            PayCenterLauncher.reportResult(paySdkCode, payMsg, businessCode, payFlowCallback);
            AppMethodBeat.o(17350);
        });
        BaseBusinessUtil.dissmissDialog(fragmentActivity);
        // The summary goes under SUMMARY_KEY and not DETAIL_KEY, so the dialog activity must read
        // that key.
        Intent intent = new Intent(fragmentActivity, PayCenterDialogActivity.class);
        intent.putExtra(SUMMARY_KEY, paymentSummary);
        intent.putExtra(PAY_INFO_KEY, payInfo);
        payResultFragment.startActivityForResult(intent, PayResultFragment.REQUEST_CODE_PAY_CENTER);
        AppMethodBeat.o(17295);
    }
}
