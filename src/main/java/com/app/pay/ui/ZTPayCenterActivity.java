/*
 * Runs a checkout screen. It reads a PaymentDetail and a PayInfo from the launching Intent, builds
 * the fee header, the order summary rows and one of two pay-type views, and passes the pay type
 * the user picks to a PayWorker2. Pay results come back three ways: the worker callback, the
 * PayResultFragment callback, and a server query through PaymentApi that runs on resume or when
 * PayResultHandler fires. Outcomes reported to the caller go through doCallback, which sets
 * RESULT_OK with status, message and business-code extras and then finishes. The flags isOnPay,
 * isTimeout and isBalanceHasPayed are shared by the countdown, the worker listener and the
 * lifecycle methods.
 */
package com.app.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.IButtonClickListener;
import com.app.base.uc.ToastView;
import com.app.base.ui.ZBaseActivity;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.PubFun;
import com.app.base.utils.SYLog;
import com.app.base.widget.ZTTextView;
import com.app.base.widget.line.ZTDashLineView;
import com.app.main.R;
import com.app.pay.api.PaymentApi;
import com.app.pay.model.ConfirmMessage;
import com.app.pay.model.PayInfo;
import com.app.pay.model.PayOrderSummary;
import com.app.pay.model.PaymentDetail;
import com.app.pay.model.PaymentResult;
import com.app.pay.model.PaymentType;
import com.app.pay.ui.dialog.OrderDetailDialog;
import com.app.pay.ui.widget.iview.BasePayTypeView;
import com.app.pay.ui.widget.view.PayInfoHeaderView;
import com.app.pay.ui.widget.view.PayOrderItemView;
import com.app.pay.util.PayCenterHelper;
import com.app.pay.worker.PayResultHandler;
import com.app.pay.worker.PayWorker2;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ZTPayCenterActivity extends ZBaseActivity implements CTUIWatchCustomInterface {
    /**
     * Patch hook shared by every method here: each one first asks PatchProxy, and when the result
     * isSupported it returns at once, with the proxy's result if it has one, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PayInfoHeaderView mPayInfoHeader;
    private PayResultFragment mPayResultFragment;
    private ZTTextView mTvRemarkTips;
    private PayWorker2 mPayWorker;
    private ZTDashLineView mTopDividerLine;
    private View mTopDividerSpace;
    private LinearLayout mContainerOrderItem;
    private BasePayTypeView mPayTypeView;
    private PaymentDetail mPaymentDetail;
    private PayInfo mPayInfo;
    private PayResultHandler mResultConfirmHandler;
    /**
     * True from the worker's onPaySuccess until onPayFinish, onPayFinished or a canPay branch in
     * onResume clears it. While it is true, a countdown expiry only records isTimeout and holds
     * back the timeout dialog.
     */
    private boolean isOnPay = false;
    /**
     * Set by onPayTimedOut and never cleared. onPayFinish reads it so that a timeout that happened
     * during a payment still shows its dialog once the payment ends.
     */
    private boolean isTimeout = false;
    /**
     * Passed to every later startPay call after the worker reports onWalletPaySuccess, so a retry
     * knows the balance part has already gone through.
     */
    private boolean isBalanceHasPayed = false;
    /**
     * Guards the one-time pay-type toast in onPaymentTypeSelected.
     */
    private boolean hasShowPayToast = false;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_pay_center;
    }

    @Override
    public void initParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33339, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19260);
        // Both extras are required. If either one is missing the screen finishes without calling
        // setResult, so the caller receives Android's default RESULT_CANCELED and none of the pay
        // extras.
        mPaymentDetail = (PaymentDetail) intent.getSerializableExtra("payment_detail");
        mPayInfo = (PayInfo) intent.getSerializableExtra("payInfo");
        if (mPaymentDetail == null || mPayInfo == null) {
            finish();
            AppMethodBeat.o(19260);
            return;
        }

        // Uses mPayResultFragment, which initView assigns, so initView must already have run. The
        // lambda routes worker results to onPayWorkerResult, which ignores -2.
        mPayWorker = PayWorker2.create(
                mPayResultFragment,
                mPayInfo.getOrderNumber(),
                mPayInfo.getGoodsId(),
                mPaymentDetail.getWalletPayInfo(),
                (paySdkCode, payMsg, businessCode) -> onPayWorkerResult(paySdkCode, payMsg, businessCode));
        mPayWorker.setListener(new PayWorker2.WorkerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPaySuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33363, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(23621);
                // Marks a payment as in flight. onPayTimedOut and onResume check this flag.
                isOnPay = true;
                AppMethodBeat.o(23621);
            }

            @Override
            public void onPayFinish(int statusCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(statusCode)}, this, changeQuickRedirect, false, 33364, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(23626);
                isOnPay = false;
                // The worker has finished, so any confirm check that PayResultHandler still has
                // pending is dropped. mResultConfirmHandler comes from initView.
                mResultConfirmHandler.cancelCheck();
                // Only a -2 finish that comes after the countdown expired shows the delayed
                // timeout dialog. onPayTimedOut skipped it then because isOnPay was true.
                if ((statusCode == -2) && isTimeout) {
                    showTimeOutDialog();
                }
                AppMethodBeat.o(23626);
            }

            @Override
            public void onWalletPaySuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33365, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(23636);
                // Once the wallet balance is paid, the balance switch is locked so the user cannot
                // untick it. The null check covers a worker event that arrives before
                // setPayTypeView has run.
                isBalanceHasPayed = true;
                if (mPayTypeView != null) {
                    mPayTypeView.setBalanceSwitchDisabled();
                }
                AppMethodBeat.o(23636);
            }
        });
        // Builds all views from the two extras. It needs the view fields from initView and the
        // worker created just above.
        updateView();
        AppMethodBeat.o(19260);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19247);
        setTitle("支付中心");
        mTvRemarkTips = (ZTTextView) findViewById(R.id.tv_remark_tips);
        mPayInfoHeader = (PayInfoHeaderView) findViewById(R.id.pay_info_header);
        mContainerOrderItem = (LinearLayout) findViewById(R.id.container_order_item);
        mTopDividerLine = findViewById(R.id.top_divider_line);
        mTopDividerSpace = findViewById(R.id.top_divider_space);
        // Results that reach the fragment go to handleActualPayResult, which can show a failure
        // dialog before it reports.
        mPayResultFragment = PayResultFragment.getPayResultFragment(this);
        mPayResultFragment.setPayResultCallback((paySdkCode, payMsg, businessCode) -> handleActualPayResult(paySdkCode, payMsg, businessCode));
        mTitleBarView.setButtonClickListener(new IButtonClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean left(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33362, new Class[]{View.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(18594);
                // The title bar's left button takes the same path as the system back key, so it
                // also opens the leave-confirmation dialog instead of closing the screen.
                onBackPressed();
                AppMethodBeat.o(18594);
                return true;
            }
        });
        // The flag from the handler is not used. onPayFinished always clears isOnPay and asks the
        // server for the result.
        mResultConfirmHandler = new PayResultHandler(this, flag -> onPayFinished(flag));
        // enableAutoUIWatch returns false, so the UI watch is ended by hand 50 ms after the views
        // are bound. endUIWatch skips this if the screen is already finishing.
        ThreadUtils.postDelayed(() -> endUIWatch(), 50L);
        AppMethodBeat.o(19247);
    }

    private void setPayTypeView(PaymentDetail paymentDetail) {
        if (PatchProxy.proxy(new Object[]{paymentDetail}, this, changeQuickRedirect, false, 33341, new Class[]{PaymentDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19275);
        // Both pay-type views are in the layout, and the version decides which one is shown.
        // addOrderItems runs later in updateView and sets top_divider_line's visibility again
        // based on the order summary, so the GONE set here for FOLD_STYLE does not hold if that
        // summary has rows.
        PayCenterHelper.PayCenterVersion version = PayCenterHelper.getPayCenterVersion(paymentDetail);
        int typeViewId;
        switch (version) {
            case FOLD_STYLE: {
                findViewById(R.id.top_divider_line).setVisibility(View.GONE);
                typeViewId = R.id.fold_pay_type_view_x;
            }
            break;
            // Any version other than FOLD_STYLE, including values added later, uses the
            // check-style view.
            case CHECK_STYLE:
            default: {
                typeViewId = R.id.check_pay_type_view;
            }
        }
        mPayTypeView = (BasePayTypeView) findViewById(typeViewId);
        mPayTypeView.setVisibility(View.VISIBLE);
        // The chosen view is given the shared pay button container so it can place its pay button
        // there.
        mPayTypeView.setPayBtnContainer((ViewGroup) findViewById(R.id.pay_btn_container));
        mPayTypeView.setPayTypeClickListener(new BasePayTypeView.PayTypeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPaymentTypeSelected(PaymentType type, boolean walletChecked) {
                BigDecimal displayFee;
                if (PatchProxy.proxy(new Object[]{type, new Byte(walletChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33367, new Class[]{PaymentType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(21688);
                // The header shows the type's own display fee only when it is greater than zero.
                // For example, a display fee of 0 or 0.00 gives compareTo 0, which is not > 0, so
                // the order fee is shown instead. A null fee also falls back to the order fee.
                displayFee = type.getOrderDisplayFee();
                if (displayFee != null && displayFee.compareTo(new BigDecimal(0)) > 0) {
                    mPayInfoHeader.updatePayOrderFee(displayFee);
                } else {
                    mPayInfoHeader.updatePayOrderFee(mPaymentDetail.getOrderFee());
                }

                // The toast appears once, on the first selection whose type carries a non-empty
                // toast; hasShowPayToast then stays true.
                if (!hasShowPayToast && !TextUtils.isEmpty(type.getToast())) {
                    ToastView.showToast(type.getToast());
                    hasShowPayToast = true;
                }

                AppMethodBeat.o(21688);
            }

            @Override
            public void onPayTagChanged(String payType, boolean balanceChecked) {
                if (PatchProxy.proxy(new Object[]{payType, new Byte(balanceChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33366, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(21672);
                // If the worker was never created, a pay tap does nothing and logs nothing.
                if (mPayWorker == null) {
                    AppMethodBeat.o(21672);
                    return;
                }
                // Starts the payment, then logs a click trace tagged with the chosen pay type.
                mPayWorker.startPay(payType, balanceChecked, isBalanceHasPayed);
                HashMap argsMap = new HashMap();
                argsMap.put("PageId", "10650087422");
                argsMap.put("Line", "");
                argsMap.put("Comment", "智行收银台_无_无_支付按钮_点击");
                argsMap.put("TypeSndAttr", payType);
                ZTUBTLogUtil.logTrace("TZACheckOut_PayButton_click", argsMap);
                AppMethodBeat.o(21672);
            }
        });
        // Sends one exposure trace per offered payment type, each tagged with its code. A null
        // list sends none.
        List<PaymentType> paymentTypes = paymentDetail.getPaymentTypes();
        if (paymentTypes != null) {
            for (PaymentType pt : paymentTypes) {
                HashMap argsMap = new HashMap();
                argsMap.put("PageId", "10650087422");
                argsMap.put("Line", "");
                argsMap.put("Comment", "智行收银台_无_支付方式_曝光");
                argsMap.put("TypeSndAttr", pt.getCode());
                ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_exposure", argsMap);
            }
        }
        AppMethodBeat.o(19275);
    }

    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19265);
        // Without a detail nothing is built.
        if (mPaymentDetail == null) {
            AppMethodBeat.o(19265);
            return;
        }
        // Must run first because it assigns mPayTypeView, which is used at the end of this method,
        // and because addOrderItems overrides its divider visibility.
        setPayTypeView(mPaymentDetail);
        actionZTLogPage(mPaymentDetail.getPageId());
        mPayInfoHeader.setData(mPaymentDetail);
        // When the header countdown reaches its end, onPayTimedOut runs. It shows the timeout
        // dialog at once or defers it while a payment is in flight.
        mPayInfoHeader.setCountDownFinishListener(() -> onPayTimedOut());
        // A null or empty announcement hides the remark line.
        if (TextUtils.isEmpty(mPaymentDetail.getAnnoucement())) {
            mTvRemarkTips.setVisibility(View.GONE);
        } else {
            mTvRemarkTips.setVisibility(View.VISIBLE);
            mTvRemarkTips.setText(mPaymentDetail.getAnnoucement());
        }
        addOrderItems();
        mPayTypeView.setData(mPaymentDetail, mPayInfo);
        AppMethodBeat.o(19265);
    }

    private void addOrderItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19313);
        // Clears old rows first so a second call does not add duplicates.
        mContainerOrderItem.removeAllViews();
        PayOrderSummary payOrderSummary;
        payOrderSummary = mPaymentDetail.getOrderSummary();
        // If the summary is null, or both its main and extra lists are empty, the block is hidden
        // together with both top dividers.
        if (payOrderSummary == null || (PubFun.isEmpty(payOrderSummary.getMainInfo()) && PubFun.isEmpty(payOrderSummary.getExtraInfo()))) {
            mContainerOrderItem.setVisibility(View.GONE);
            mTopDividerLine.setVisibility(View.GONE);
            mTopDividerSpace.setVisibility(View.GONE);
            AppMethodBeat.o(19313);
            return;
        }
        mContainerOrderItem.setVisibility(View.VISIBLE);
        mTopDividerLine.setVisibility(View.VISIBLE);
        mTopDividerSpace.setVisibility(View.VISIBLE);
        List<PayOrderSummary.MainInfo> mainInfos = payOrderSummary.getMainInfo();
        PayOrderSummary.MainInfo mainInfo;
        PayOrderItemView itemView;
        if (mainInfos != null) {
            for (int i = 0; i < mainInfos.size(); i++) {
                mainInfo = mainInfos.get(i);
                itemView = new PayOrderItemView(this);
                itemView.setData(mainInfo);
                // The detail link goes only on the first main row, and only when there are order
                // details to show in OrderDetailDialog.
                if (!PubFun.isEmpty(mPaymentDetail.getOrderDetail()) && i == 0) {
                    itemView.showRightDetail(mPaymentDetail.getDetailButtonColor(), v -> {
                        showOrderDetailDialog(v);
                    });
                }
                mContainerOrderItem.addView(itemView);
            }
        }
        List<String> extraInfos = payOrderSummary.getExtraInfo();
        ZTTextView extraTextView;
        LinearLayout.LayoutParams extraLayoutParams;
        if (extraInfos != null) {
            // Each extra line is a 13sp text row with 15dp side margins and an 8dp bottom margin,
            // added after all main rows.
            for (String msg : extraInfos) {
                extraTextView = new ZTTextView(this);
                extraTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                extraTextView.setTextColor(getResources().getColor(R.color.color_ff7f27));
                extraTextView.setText(msg);
                extraLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                extraLayoutParams.setMargins(AppViewUtil.dp2px(15), AppViewUtil.dp2px(0), AppViewUtil.dp2px(15), AppViewUtil.dp2px(8));
                mContainerOrderItem.addView(extraTextView, extraLayoutParams);
            }
        }
        AppMethodBeat.o(19313);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33361, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the method-trace library after the platform handles it.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Status -2 is dropped here, so the screen stays open. The worker listener's onPayFinish
     * handles -2 when a timeout is pending. Any other status is reported and the screen finishes.
     */
    private void onPayWorkerResult(int statusCode, String message, int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), message, new Integer(errorCode)}, this, changeQuickRedirect, false, 33355, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19416);
        if (statusCode != -2) {
            doCallback(statusCode, message, errorCode);
        }
        AppMethodBeat.o(19416);
    }

    private void showTimeOutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19344);
        // Confirming the dialog reports status -3 through onTimeoutConfirmed.
        BaseBusinessUtil.showWaringDialog(this, "已超时", "订单超时未支付，本订单已自动取消，请重新下单。", v -> onTimeoutConfirmed(v));
        AppMethodBeat.o(19344);
    }

    private void onTimeoutConfirmed(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33351, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19388);
        doCallback(-3, "支付超时", 0);
        AppMethodBeat.o(19388);
    }

    private void onCancelConfirmed(boolean confirm) {
        if (PatchProxy.proxy(new Object[]{new Byte(confirm ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33352, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19396);
        // Only a false answer from the dialog leaves. It reports -2 with a cancel message. A true
        // answer keeps the user on the screen.
        if (!confirm) {
            doCallback(-2, "用户取消", 0);
            finish();
        }
        AppMethodBeat.o(19396);
    }

    private void onPayFinished(boolean status) {
        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33358, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19427);
        // The in-flight flag is cleared before the server query so a countdown expiry from now on
        // shows its dialog right away.
        isOnPay = false;
        checkPayResult();
        AppMethodBeat.o(19427);
    }

    private void checkPayResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19379);
        // The loading dialog is closed on both the success path and the error path of the query.
        BaseBusinessUtil.showLoadingDialog(this, "正在查询支付结果...");
        PaymentApi.getInstance().queryPaymentResult(mPayInfo.getOrderNumber(),
                mPayInfo.getGoodsId(), new ServiceCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object resp) {
                        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 33370, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(19497);
                        // The response is cast straight to PaymentResult and then handled by
                        // onPaymentResult below.
                        onPaymentResult((PaymentResult) resp);
                        AppMethodBeat.o(19497);
                    }

                    @Override
                    public void onError(TZError tzError) {
                        if (PatchProxy.proxy(new Object[]{tzError}, this, changeQuickRedirect, false, 33369, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(19491);
                        dissmissDialog();
                        AppMethodBeat.o(19491);
                    }

                    public void onPaymentResult(PaymentResult paymentResult) {
                        if (PatchProxy.proxy(new Object[]{paymentResult}, this, changeQuickRedirect, false, 33368, new Class[]{PaymentResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(19487);
                        dissmissDialog();
                        // Only payment state 1 ends the screen, with status 1. Any other state
                        // just closes the loader and leaves the user on the checkout.
                        if (paymentResult.getPaymentState() == 1) {
                            doCallback(1, "支付成功", 0);
                        }
                        AppMethodBeat.o(19487);
                    }
                });
        AppMethodBeat.o(19379);
    }

    private void showCancelWarning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19339);
        String title, content, cancelText, okText;
        // The server's confirm message supplies all four dialog texts. If it is absent, the
        // built-in texts are used.
        ConfirmMessage confirmMessage = mPaymentDetail.getConfirmMessage();
        if (confirmMessage != null) {
            title = confirmMessage.getTitle();
            content = confirmMessage.getMessage();
            cancelText = confirmMessage.getCancelText();
            okText = confirmMessage.getConfirmText();
        } else {
            title = "支付提示";
            content = "支付尚未完成，确定要离开？";
            cancelText = "离开";
            okText = "继续支付";
        }
        // The chosen button's boolean goes to onCancelConfirmed.
        BaseBusinessUtil.selectDialog(this,
                (b) -> onCancelConfirmed(b),
                title,
                content,
                cancelText, okText, false
        );
        AppMethodBeat.o(19339);
    }

    private void onPayTimedOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19412);
        // The timeout is recorded before the in-flight check so that onPayFinish can still show
        // the dialog after a payment that was running when time ran out.
        isTimeout = true;
        if (isOnPay) {
            AppMethodBeat.o(19412);
            return;
        }
        showTimeOutDialog();
        AppMethodBeat.o(19412);
    }

    private void doCallback(int statusCode, String message, int errCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), message, new Integer(errCode)}, this, changeQuickRedirect, false, 33338, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19256);
        // Result extras read by the caller: pay_status_code, pay_message and
        // pay_business_result_code. The result code is always RESULT_OK, so the outcome is carried
        // only in these extras.
        Intent result = new Intent();
        result.putExtra("pay_status_code", statusCode);
        result.putExtra("pay_message", message);
        result.putExtra("pay_business_result_code", errCode);
        setResult(Activity.RESULT_OK, result);
        finish();
        AppMethodBeat.o(19256);
    }

    @Override
    public void initData() {
    }

    private void handleActualPayResult(int statusCode, String message, int businessResultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), message, new Integer(businessResultCode)}, this, changeQuickRedirect, false, 33337, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19252);
        // Status -1 with business code 0 first shows a failure dialog, and the result is reported
        // only after the user confirms it, through onWarningConfirmed with the same three values.
        // Status -2 is dropped. Any other status is reported at once.
        if (statusCode == -1 && businessResultCode == 0) {
            BaseBusinessUtil.showWaringDialog(this, "提示", "支付失败", v -> onWarningConfirmed(statusCode, message, businessResultCode, v));

        } else if (statusCode != -2) {
            doCallback(statusCode, message, businessResultCode);
        }
        AppMethodBeat.o(19252);
    }

    private void onWarningConfirmed(int statusCode, String message, int businessResultCode, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusCode), message, new Integer(businessResultCode), view}, this, changeQuickRedirect, false, 33356, new Class[]{Integer.TYPE, String.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19420);
        doCallback(statusCode, message, businessResultCode);
        AppMethodBeat.o(19420);
    }

    private void showOrderDetailDialog(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33353, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19403);
        // Shows the full order detail list in a dialog. It is reached only from the first main
        // row's detail link.
        new OrderDetailDialog(this)
                .addOrderDetails(mPaymentDetail.getOrderDetail())
                .show();
        AppMethodBeat.o(19403);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 33344, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(19320);
        // Returning true consumes the key, so back always opens the leave-confirmation dialog
        // instead of finishing.
        showCancelWarning();
        AppMethodBeat.o(19320);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19317);
        showCancelWarning();
        AppMethodBeat.o(19317);
    }

    @Override
    public boolean enableAutoUIWatch() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19373);
        // Releases the worker and clears the header once the screen goes away. Both checks cover a
        // screen that finished in initParams before these were set.
        super.onDestroy();
        if (mPayWorker != null) {
            mPayWorker.release();
        }
        if (mPayInfoHeader != null) {
            mPayInfoHeader.clear();
        }
        AppMethodBeat.o(19373);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19357);
        super.onResume();
        SYLog.d("ztpay", "onResume");
        // Coming back while the worker reports canPay turns off the worker's loading, asks the
        // server for the result and clears isOnPay. Otherwise, if a payment is still in flight, a
        // delayed confirm check is scheduled through PayResultHandler.
        if (mPayWorker != null && mPayWorker.canPay()) {
            mPayWorker.setLoadingEnabled(false);
            checkPayResult();
            isOnPay = false;
        } else if (isOnPay) {
            mResultConfirmHandler.scheduleCheck();
        }
        AppMethodBeat.o(19357);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19366);
        super.onPause();
        SYLog.d("ztpay", "onPause");
        // Pending confirm checks are cancelled while the screen is paused. onResume schedules a
        // new one if a payment is still in flight.
        mResultConfirmHandler.cancelCheck();
        AppMethodBeat.o(19366);
    }

    private void endUIWatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(19424);
        // A screen that is already finishing does not report the end of its UI watch.
        if (!isFinishing()) {
            CTUIWatch.getInstance().customWatchEnd(this, true, null);
        }
        AppMethodBeat.o(19424);
    }
}
