/*
 * Shows a full-screen cashier dialog that lists payment types from a PaymentSummary, runs payment
 * through PayWorker2 and returns the outcome as an activity result. updateContentView picks and
 * fills the pay-type view and starts a countdown to the summary's end time. Results from the pay
 * SDK, the result fragment and a server query all end in doCallback, which finishes the activity.
 * The flags isOnPay, isTimeout and isBalanceHasPayed are shared by the worker listener, the timer
 * and onResume to decide when to query the result or show the timeout dialog. Nearly every method
 * opens with a PatchProxy guard that returns early when a runtime patch handles the call.
 */
package com.app.pay.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.ToastView;
import com.app.base.ui.ZBaseActivity;
import com.app.base.utils.BaseBusinessUtil;
import com.app.base.utils.DateUtil;
import com.app.base.utils.PubFun;
import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.app.pay.api.PaymentApi;
import com.app.pay.model.ConfirmMessage;
import com.app.pay.model.ErrorInfo;
import com.app.pay.model.PayInfo;
import com.app.pay.model.PaymentResult;
import com.app.pay.model.PaymentSummary;
import com.app.pay.model.PaymentType;
import com.app.pay.ui.widget.iview.BasePayTypeView;
import com.app.pay.ui.widget.view.PayInfoTipsView;
import com.app.pay.util.PayCenterHelper;
import com.app.pay.worker.PayResultHandler;
import com.app.pay.worker.PayWorker2;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.CTUIWatchCustomInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements CTUIWatchCustomInterface so UI-watch timing is not automatic (enableAutoUIWatch
 * returns false) and is ended by hand from endUIWatch.
 */
public class PayCenterDialogActivity extends ZBaseActivity implements CTUIWatchCustomInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PaymentSummary mPaymentSummary;
    private PayInfo mPayInfo;
    private BasePayTypeView mPayTypeView;
    private PayWorker2 mPayWorker;
    private PayResultHandler mResultConfirmHandler;
    private PayCountDownTimer mCountDownTimer;
    /**
     * True from onPaySuccess until onPayFinish, onResultConfirmed or onResume clears it; while it
     * is set, a countdown expiry only records isTimeout instead of showing the dialog.
     */
    private boolean isOnPay = false;
    /**
     * Set once the countdown ends and never cleared here; onPayFinish reads it to show the timeout
     * dialog after a cancelled payment.
     */
    private boolean isTimeout = false;
    /**
     * Set after a wallet balance payment succeeds and passed to every later startPay call.
     */
    private boolean isBalanceHasPayed = false;
    /**
     * Shared by all payment types, so at most one toast is shown for the life of the activity.
     */
    private boolean hasShowPayToast = false;
    private ImageView mIvCancel;
    private ZTTextView mTvCountDown;
    private View mTopArea;
    private PayInfoTipsView mPayInfoTips;

    /**
     * Asks the server for the order's payment state behind a loading dialog. Only state 1 finishes
     * with success; any other state or an error just dismisses the loading dialog and leaves the
     * cashier open for another try.
     */
    private void checkPayResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21504);
        BaseBusinessUtil.showLoadingDialog(this, "正在查询支付结果...");
        // Uses the order number and goods id from mPayInfo, so the intent must have carried
        // payInfo.
        PaymentApi.getInstance().queryPaymentResult(this.mPayInfo.getOrderNumber(), this.mPayInfo.getGoodsId(), new ServiceCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handlePaymentResult(PaymentResult paymentResult) {
                if (PatchProxy.proxy(new Object[]{paymentResult}, this, changeQuickRedirect, false, 33329, new Class[]{PaymentResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(18543);
                PayCenterDialogActivity.this.dissmissDialog();
                if (paymentResult.getPaymentState() == 1) {
                    PayCenterDialogActivity.this.doCallback(1, "支付成功", 0);
                }
                AppMethodBeat.o(18543);
            }

            @Override
            public void onError(TZError tZError) {
                if (PatchProxy.proxy(new Object[]{tZError}, this, changeQuickRedirect, false, 33330, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(18547);
                PayCenterDialogActivity.this.dissmissDialog();
                AppMethodBeat.o(18547);
            }

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33331, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(18552);
                handlePaymentResult((PaymentResult) obj);
                AppMethodBeat.o(18552);
            }
        });
        AppMethodBeat.o(21504);
    }

    /**
     * Ends the cashier. RESULT_OK is set for every outcome, so callers tell success (1), cancel
     * (-2), timeout (-3) and failure apart by pay_status_code in the extras, not by the result
     * code.
     */
    private void doCallback(int paySdkCode, String payMsg, int businessCode) {
        Object[] objArr = {new Integer(paySdkCode), payMsg, new Integer(businessCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33309, new Class[]{cls, String.class, cls}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21471);
        Intent intent = new Intent();
        intent.putExtra("pay_status_code", paySdkCode);
        intent.putExtra("pay_message", payMsg);
        intent.putExtra("pay_business_result_code", businessCode);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish() to drop the exit animation.
        overridePendingTransition(0, 0);
        AppMethodBeat.o(21471);
    }

    /**
     * Dismiss handler of the failure warning; the clicked view is ignored and the values captured
     * when the warning was built are passed on unchanged.
     */
    private void doCallbackFromWarning(int paySdkCode, String payMsg, int businessCode, View view) {
        Object[] objArr = {new Integer(paySdkCode), payMsg, new Integer(businessCode), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33316, new Class[]{cls, String.class, cls, View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21519);
        doCallback(paySdkCode, payMsg, businessCode);
        AppMethodBeat.o(21519);
    }

    /**
     * Runs when PayResultHandler's scheduled check fires; the confirmed flag is not read, so the
     * pay flag is cleared and the server is queried either way.
     */
    private void onResultConfirmed(boolean confirmed) {
        if (PatchProxy.proxy(new Object[]{new Byte(confirmed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33317, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21524);
        this.isOnPay = false;
        checkPayResult();
        AppMethodBeat.o(21524);
    }

    /**
     * Common sink for results from the result fragment and from PayWorker2. Only -1 together with
     * business code 0 shows the failure warning and waits for its dismissal; for example (-1, msg,
     * 5) skips the warning and finishes at once.
     */
    private void handleActualPayResult(int paySdkCode, String payMsg, int businessCode) {
        Object[] objArr = {new Integer(paySdkCode), payMsg, new Integer(businessCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 33305, new Class[]{cls, String.class, cls}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21413);
        if (paySdkCode == -1 && businessCode == 0) {
            BaseBusinessUtil.showWaringDialog(this, "提示", "支付失败", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PayCenterDialogActivity.this.doCallbackFromWarning(paySdkCode, payMsg, businessCode, view);
                }
            });
        } else if (paySdkCode != -2) {
            // a user cancel (-2) keeps the dialog open
            doCallback(paySdkCode, payMsg, businessCode);
        }
        AppMethodBeat.o(21413);
    }

    /**
     * Only when isLeftSelected is false does the cashier finish with -2; choosing the left button
     * keeps it open.
     */
    private void onCancelConfirmed(boolean isLeftSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLeftSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33320, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21549);
        if (!isLeftSelected) {
            doCallback(-2, "用户取消", 0);
        }
        AppMethodBeat.o(21549);
    }

    /**
     * Close button handler: with no ConfirmMessage in the summary it cancels at once, otherwise it
     * asks first using the summary's own title, message and button texts.
     */
    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33319, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21543);
        ConfirmMessage confirmMessage = this.mPaymentSummary.getConfirmMessage();
        if (confirmMessage == null) {
            doCallback(-2, "用户取消", 0);
        } else {
            BaseBusinessUtil.selectDialog(this, isLeftSelected -> onCancelConfirmed(isLeftSelected), confirmMessage.getTitle(), confirmMessage.getMessage(), confirmMessage.getCancelText(), confirmMessage.getConfirmText());
        }
        AppMethodBeat.o(21543);
    }

    /**
     * Runs 50 ms after initView; ends the manual UI watch unless the activity is already
     * finishing.
     */
    private void endUIWatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21531);
        if (!isFinishing()) {
            CTUIWatch.getInstance().customWatchEnd(this, true, null);
        }
        AppMethodBeat.o(21531);
    }

    /**
     * Dismiss handler of the timeout warning; always finishes with code -3.
     */
    private void onTimeoutConfirmed(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33315, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21515);
        doCallback(-3, "支付超时", 0);
        AppMethodBeat.o(21515);
    }

    /**
     * Picks and wires the pay-type view for the summary's version, then logs one exposure trace
     * per payment type. Dialog mode, the pay button container and the click listener are set here,
     * before updateContentView hands the view its data.
     */
    private void setPayTypeView(PaymentSummary paymentSummary) {
        if (PatchProxy.proxy(new Object[]{paymentSummary}, this, changeQuickRedirect, false, 33308, new Class[]{PaymentSummary.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21462);
        PayCenterHelper.PayCenterVersion version = PayCenterHelper.getPayCenterVersion(paymentSummary);
        int payTypeViewId;
        // Both layouts hide the divider. Only the fold style picks the fold view;
        // every other version uses the check view.
        switch (version) {
            case FOLD_STYLE:
                findViewById(R.id.top_divider_line).setVisibility(View.GONE);
                payTypeViewId = R.id.fold_pay_type_view_x;
                break;
            default:
                findViewById(R.id.top_divider_line).setVisibility(View.GONE);
                payTypeViewId = R.id.check_pay_type_view;
                break;
        }
        // Both layout ids are cast to BasePayTypeView, so each must refer to a subclass of it.
        this.mPayTypeView = (BasePayTypeView) findViewById(payTypeViewId);
        this.mPayTypeView.setVisibility(View.VISIBLE);
        this.mPayTypeView.setDialogMode(true);
        this.mPayTypeView.setPayBtnContainer((ViewGroup) findViewById(R.id.pay_btn_container));
        this.mPayTypeView.setPayTypeClickListener(new BasePayTypeView.PayTypeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPayTagChanged(String payTagMark, boolean isTagOccupy) {
                if (PatchProxy.proxy(new Object[]{payTagMark, new Byte(isTagOccupy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33327, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(19747);
                if (PayCenterDialogActivity.this.mPayWorker != null) {
                    // Passes isBalanceHasPayed so each new attempt carries whether the wallet part
                    // already went through.
                    PayCenterDialogActivity.this.mPayWorker.startPay(payTagMark, isTagOccupy, PayCenterDialogActivity.this.isBalanceHasPayed);
                    HashMap hashMap = new HashMap();
                    hashMap.put("PageId", "10650087422");
                    hashMap.put("Line", "");
                    hashMap.put("Comment", "智行收银台_无_无_支付按钮_点击");
                    hashMap.put("TypeSndAttr", payTagMark);
                    ZTUBTLogUtil.logTrace("TZACheckOut_PayButton_click", hashMap);
                }
                AppMethodBeat.o(19747);
            }

            @Override
            public void onPaymentTypeSelected(PaymentType paymentType, boolean selected) {
                if (PatchProxy.proxy(new Object[]{paymentType, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33328, new Class[]{PaymentType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(19754);
                // Only a type with a non-empty toast counts; selecting one without a toast leaves
                // the flag unset.
                if (!PayCenterDialogActivity.this.hasShowPayToast && !TextUtils.isEmpty(paymentType.getToast())) {
                    ToastView.showToast(paymentType.getToast());
                    PayCenterDialogActivity.this.hasShowPayToast = true;
                }
                AppMethodBeat.o(19754);
            }
        });
        List<PaymentType> paymentTypes = paymentSummary.getPaymentTypes();
        // A null list skips the exposure traces; the view still receives the summary afterwards.
        if (paymentTypes != null) {
            for (PaymentType paymentType : paymentTypes) {
                HashMap hashMap = new HashMap();
                hashMap.put("PageId", "10650087422");
                hashMap.put("Line", "");
                hashMap.put("Comment", "智行收银台_无_支付方式_曝光");
                hashMap.put("TypeSndAttr", paymentType.getCode());
                ZTUBTLogUtil.logTrace("TZACheckOut_PaymentType_exposure", hashMap);
            }
        }
        AppMethodBeat.o(21462);
    }

    /**
     * Uses the summary's overTime error texts when present and finishes with -3 once the warning
     * is dismissed; without them it finishes with -3 at once.
     */
    private void showTimeOutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21485);
        ErrorInfo errorInfoByCode = this.mPaymentSummary.getErrorInfoByCode("overTime");
        if (errorInfoByCode == null) {
            doCallback(-3, "支付超时", 0);
        } else {
            BaseBusinessUtil.showWaringDialog(this, errorInfoByCode.getErrorTitle(), errorInfoByCode.getErrorMessage(), new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PayCenterDialogActivity.this.onTimeoutConfirmed(view);
                }
            });
        }
        AppMethodBeat.o(21485);
    }

    @SuppressLint({"SetTextI18n"})
    public class PayCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PayCountDownTimer(String endTime, long countDownInterval) {
            // Duration is the end time minus server time. If the end time has already passed the
            // value is zero or negative, and CountDownTimer.start then calls onFinish straight
            // away. The parsed date is dereferenced, so endTime must be in a form StrToDate
            // accepts.
            super(DateUtil.StrToDate(endTime).getTime() - PubFun.getServerTime().getTime(), countDownInterval);
            AppMethodBeat.i(19971);
            AppMethodBeat.o(19971);
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33333, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(20001);
            // Recorded before the isOnPay check so that onPayFinish can still show the deferred
            // dialog later.
            PayCenterDialogActivity.this.isTimeout = true;
            // while a payment is running, the timeout dialog is shown once it finishes
            if (PayCenterDialogActivity.this.isOnPay) {
                AppMethodBeat.o(20001);
                return;
            }
            PayCenterDialogActivity.this.showTimeOutDialog();
            AppMethodBeat.o(20001);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 33332, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            AppMethodBeat.i(19993);
            // Example: 3,725,000 ms gives 3725 s, so seconds 5, totalMinutes 62, minutes 2, hours
            // 1, shown as 01:02:05.
            long totalSeconds = millisUntilFinished / 1000;
            int seconds = (int) (totalSeconds % 60);
            long totalMinutes = totalSeconds / 60;
            int minutes = (int) (totalMinutes % 60);
            // Hours wrap at 24, so 25 hours left shows as 01:00:00; days are not shown.
            int hours = (int) ((totalMinutes / 60) % 24);
            // Under one hour only mm:ss is shown, for example 125,000 ms shows 02:05.
            String format = hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) : String.format(Locale.CHINA, "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
            PayCenterDialogActivity.this.mTvCountDown.setText("付款 " + format);
            AppMethodBeat.o(19993);
        }
    }

    /**
     * Replaces the summary and rebuilds the content; the views looked up in initView must already
     * exist. Returns this for chaining.
     */
    public PayCenterDialogActivity setData(PaymentSummary paymentSummary) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paymentSummary}, this, changeQuickRedirect, false, 33306, new Class[]{PaymentSummary.class}, PayCenterDialogActivity.class);
        if (proxy.isSupported) {
            return (PayCenterDialogActivity) proxy.result;
        }
        AppMethodBeat.i(21419);
        this.mPaymentSummary = paymentSummary;
        updateContentView();
        AppMethodBeat.o(21419);
        return this;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_pay_center;
    }

    @Override
    public void initParams(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 33302, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21345);
        this.mPaymentSummary = (PaymentSummary) intent.getSerializableExtra("payment_summary");
        this.mPayInfo = (PayInfo) intent.getSerializableExtra("payInfo");
        AppMethodBeat.o(21345);
    }

    // the back key is swallowed; the dialog is closed through the cancel button
    @Override
    public boolean onKeyBack(int i, KeyEvent keyEvent) {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21378);
        // The dialog-styled window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
        this.mTvCountDown = (ZTTextView) findViewById(R.id.tv_count_down);
        this.mPayInfoTips = (PayInfoTipsView) findViewById(R.id.payInfoTips);
        this.mTopArea = findViewById(R.id.topArea);
        // The top area takes 20% of the screen height, for example 2400 px gives 480 px; the cast
        // truncates any fraction.
        this.mTopArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (((double) DeviceUtil.getScreenHeight()) * 0.2d)));
        this.mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PayCenterDialogActivity.this.onCloseClick(view);
            }
        });
        // Delayed 50 ms so the watch ends after the first layout pass has been posted.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PayCenterDialogActivity.this.endUIWatch();
            }
        }, 50);
        AppMethodBeat.o(21378);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21402);
        // The fragment attached to this activity receives the pay results and is handed to the
        // worker; both its callback and the worker's callback go to handleActualPayResult.
        PayResultFragment payResultFragment = PayResultFragment.getPayResultFragment(this);
        payResultFragment.setPayResultCallback((paySdkCode, payMsg, businessCode) -> handleActualPayResult(paySdkCode, payMsg, businessCode));
        this.mPayWorker = PayWorker2.create(payResultFragment, this.mPayInfo.getOrderNumber(), this.mPayInfo.getGoodsId(), this.mPaymentSummary.getWalletPayInfo(), (paySdkCode, payMsg, businessCode) -> handleActualPayResult(paySdkCode, payMsg, businessCode));
        this.mPayWorker.setListener(new PayWorker2.WorkerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPaySuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33324, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(20898);
                // Marks a payment in flight, not a confirmed one; the final state comes later from
                // onPayFinish, a scheduled check or onResume.
                PayCenterDialogActivity.this.isOnPay = true;
                AppMethodBeat.o(20898);
            }

            @Override
            public void onPayFinish(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 33325, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(20905);
                PayCenterDialogActivity.this.isOnPay = false;
                // Stops any pending scheduled check, since the worker has reported the end of the
                // payment.
                PayCenterDialogActivity.this.mResultConfirmHandler.cancelCheck();
                // A cancel (-2) that arrives after the countdown expired shows the timeout dialog
                // that onFinish deferred.
                if (i == -2 && PayCenterDialogActivity.this.isTimeout) {
                    PayCenterDialogActivity.this.showTimeOutDialog();
                }
                AppMethodBeat.o(20905);
            }

            @Override
            public void onWalletPaySuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33326, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(20908);
                // The flag goes into later startPay calls and the balance switch is disabled so it
                // cannot be toggled after the wallet part is paid.
                PayCenterDialogActivity.this.isBalanceHasPayed = true;
                if (PayCenterDialogActivity.this.mPayTypeView != null) {
                    PayCenterDialogActivity.this.mPayTypeView.setBalanceSwitchDisabled();
                }
                AppMethodBeat.o(20908);
            }
        });
        // onPause and onPayFinish call this handler without a null check, so it must exist before
        // either can run.
        this.mResultConfirmHandler = new PayResultHandler(this, confirmed -> onResultConfirmed(confirmed));
        updateContentView();
        AppMethodBeat.o(21402);
    }

    @SuppressLint({"SetTextI18n"})
    private void updateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21436);
        if (this.mPaymentSummary == null) {
            AppMethodBeat.o(21436);
            return;
        }
        this.mPayInfoTips.setData(this.mPaymentSummary.getVipNoticeInfo());
        setPayTypeView(this.mPaymentSummary);
        actionZTLogPage(this.mPaymentSummary.getPageId());
        if (!TextUtils.isEmpty(this.mPaymentSummary.getEndTime())) {
            // The countdown starts only when the summary has an end time; the 1000 ms interval
            // calls onTick once a second.
            PayCountDownTimer payCountDownTimer = new PayCountDownTimer(this.mPaymentSummary.getEndTime(), 1000);
            this.mCountDownTimer = payCountDownTimer;
            payCountDownTimer.start();
        }
        // Comes after setPayTypeView so the listener and button container are in place before the
        // view gets data.
        this.mPayTypeView.setData(this.mPaymentSummary, this.mPayInfo);
        AppMethodBeat.o(21436);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21493);
        super.onResume();
        PayWorker2 payWorker2 = this.mPayWorker;
        if (payWorker2 != null && payWorker2.canPay()) {
            this.mPayWorker.setLoadingEnabled(false);
            checkPayResult();
            this.isOnPay = false;
        } else if (this.isOnPay) {
            this.mResultConfirmHandler.scheduleCheck();
        }
        AppMethodBeat.o(21493);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21497);
        super.onPause();
        // Cancels the scheduled check while in the background; onResume schedules it again if
        // isOnPay is still set.
        this.mResultConfirmHandler.cancelCheck();
        AppMethodBeat.o(21497);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(21512);
        super.onDestroy();
        // Releases the worker and cancels the countdown so onTick and onFinish stop after
        // destruction.
        PayWorker2 payWorker2 = this.mPayWorker;
        if (payWorker2 != null) {
            payWorker2.release();
        }
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        AppMethodBeat.o(21512);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 33323, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to the method tracer.
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean ignoreCRNPageDisappearUIWatchCancel() {
        return CTUIWatchCustomInterface.super.ignoreCRNPageDisappearUIWatchCancel();
    }

    @Override
    public boolean enableAutoUIWatch() {
        // Disables automatic UI-watch timing; endUIWatch ends the watch instead.
        return false;
    }
}
