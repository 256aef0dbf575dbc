/*
 * Drives the payment of one order from a PayResultFragment. startPay either opens a
 * wallet-password dialog or asks PaymentApi for the pay type. A successful query hands the
 * PayTypeInfo to an inner PayWorker, which launches the payment. A wallet deduction that covers
 * the full payment finishes at once; otherwise the flow goes on to the same pay-type query.
 * Results reach the caller through finishPay, which notifies the PayResultCallback and the
 * optional WorkerListener. callbackId tracks only the latest PaymentApi request, which is
 * cancelled before each new request and on release.
 */
package com.app.pay.worker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cmbapi.CMBApiFactory;

import com.app.base.business.ServiceCallback;
import com.app.base.business.TZError;
import com.app.base.log.ZTUBTLogUtil;
import com.app.base.uc.ToastView;
import com.app.base.utils.BaseBusinessUtil;
import com.app.pay.api.PaymentApi;
import com.app.pay.model.PayTypeInfo;
import com.app.pay.model.WalletPayInfo;
import com.app.pay.model.WalletPayResult;
import com.app.pay.ui.PayResultFragment;
import com.app.pay.ui.widget.dialog.PasswordDialog;
import com.app.pay.util.PayCenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.math.BigDecimal;

/**
 * 支付处理
 */
public class PayWorker2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "PayWorker";
    /**
     * Taken from the fragment in the constructor and cast to Activity for every dialog, so the
     * fragment must be attached to an Activity when create is called.
     */
    private Context context;
    private PayResultFragment fragment;
    /**
     * orderId and requestId are sent with both the pay-type query and the wallet deduction.
     */
    private String orderId;
    private String requestId;
    /**
     * When null, startPay skips the wallet branch; the password dialog and the deduction read the
     * amount and full-pay flag from it.
     */
    private WalletPayInfo walletInfo;
    private PayResultCallback resultCallback;
    /**
     * Launches the actual payment once pay info is known; its (code, message) result is routed
     * into notifyResult.
     */
    private PayWorker payLauncher;

    /**
     * True while a pay-type query is in flight; onFinish clears it, and the delayed check in
     * requestPayInfo reads it.
     */
    private boolean showLoading = true;
    /**
     * Set by startPay; it is used for the launch after a successful query and saved by finishPay
     * when the result is success.
     */
    private String payCode = null;

    /**
     * Handle of the latest PaymentApi request; zero means none has been made yet.
     */
    private long callbackId = 0;

    private WorkerListener listener;

    /**
     * 监听支付流程变化
     */
    public interface WorkerListener {

        /**
         * Fires right after payLauncher.startPay is called following a successful query, not when
         * the payment itself completes.
         */
        void onPaySuccess();

        /**
         * Receives the same resultCode that finishPay passes to resultCallback.
         */
        void onPayFinish(int resultCode);

        /**
         * Fires on a successful wallet deduction, before the code chooses between finishing and
         * querying further.
         */
        void onWalletPaySuccess();
    }

    /**
     * Private; instances come from create. Launch results from the inner PayWorker are funnelled
     * into notifyResult.
     */
    private PayWorker2(PayResultFragment fragment, String orderId, String requestId, WalletPayInfo walletInfo, PayResultCallback callback) {
        AppMethodBeat.i(17726);
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.orderId = orderId;
        this.requestId = requestId;
        this.walletInfo = walletInfo;
        this.resultCallback = callback;
        payLauncher = new PayWorker(context, (resultCode, resultMsg) -> {
            notifyResult(resultCode, resultMsg);
        });
        AppMethodBeat.o(17726);
    }

    public static PayWorker2 create(PayResultFragment fragment, String orderId, String requestId, WalletPayInfo walletInfo, PayResultCallback callback) {
        // If a patch is registered, PatchProxy supplies the result and normal creation is skipped;
        // most methods here begin with the same check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, orderId, requestId, walletInfo, callback}, null, changeQuickRedirect, true, 33239, new Class[]{PayResultFragment.class, String.class, String.class, WalletPayInfo.class, PayResultCallback.class}, PayWorker2.class);
        if (proxyResult.isSupported) {
            return (PayWorker2) proxyResult.result;
        }
        AppMethodBeat.i(17735);
        PayWorker2 payWorker = new PayWorker2(fragment, orderId, requestId, walletInfo, callback);
        AppMethodBeat.o(17735);
        return payWorker;
    }

    private void notifyResult(int resultCode, String resultMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultMsg}, this, changeQuickRedirect, false, 33244, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17799);
        // Launch results carry no pay result code of their own, so 0 is passed through.
        finishPay(resultCode, resultMsg, 0);
        AppMethodBeat.o(17799);
    }

    private void finishPay(int resultCode, String resultMsg, int payResultCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultMsg, new Integer(payResultCode)}, this, changeQuickRedirect, false, 33245, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17814);
        // Only resultCode 1 counts as success. For example, a launch result of 1 saves the pay
        // code, while -1 from the warning dialog does not.
        if (resultCode == 1) {
            PayCenterHelper.savePayCode(payCode);
        }
        // The CMB API is destroyed on every finish, whether or not the payment succeeded.
        CMBApiFactory.destroyCMBAPI();
        if (resultCallback != null) {
            resultCallback.onPayResult(resultCode, resultMsg, payResultCode);
        }
        if (listener != null) {
            listener.onPayFinish(resultCode);
        }
        AppMethodBeat.o(17814);
    }

    /**
     * 显示钱包支付弹窗
     */

    private void showWalletDialog(String payCode) {
        if (PatchProxy.proxy(new Object[]{payCode}, this, changeQuickRedirect, false, 33241, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17765);
        // The dialog displays walletInfo; the entered password goes to verifyPassword along with
        // this pay code.
        PasswordDialog dialog = new PasswordDialog(context);
        dialog.setWalletPayInfo(walletInfo);
        dialog.show();
        dialog.setResultListener(password -> verifyPassword(payCode, password));
        AppMethodBeat.o(17765);
    }

    private void requestPayInfo(String payCode) {
        if (PatchProxy.proxy(new Object[]{payCode}, this, changeQuickRedirect, false, 33242, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17780);
        // Set before the 3-second delayed check. If onFinish has not cleared it by then, the
        // loading dialog is shown again with the launch message.
        showLoading = true;
        BaseBusinessUtil.showLoadingDialog((Activity) context, "请求支付信息");
        ThreadUtils.runOnUiThread(() -> {
            showLoadingIfNeeded();
        }, 3000);
        // Detaches the previous request's callback so that only this query's result is handled.
        cancelRequest();
        callbackId = PaymentApi.getInstance().queryPayType(payCode, orderId, requestId, new ServiceCallback<PayTypeInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(PayTypeInfo payTypeInfo) {
                if (PatchProxy.proxy(new Object[]{payTypeInfo}, this, changeQuickRedirect, false, 33265, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(24097);
                handlePayInfo(payTypeInfo);
                AppMethodBeat.o(24097);
            }

            private void handlePayInfo(PayTypeInfo payTypeInfo) {
                if (PatchProxy.proxy(new Object[]{payTypeInfo}, this, changeQuickRedirect, false, 33263, new Class[]{PayTypeInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(24082);
                // Retry status 1 only toasts the server message and stops here; neither finishPay
                // nor the listener is called.
                if (payTypeInfo.getRetryStatus() == 1) {
                    ToastView.showToast(payTypeInfo.getPayResultMessage());
                    // AppMethodBeat.i and o mark method entry and exit for tracing, so every early
                    // return calls o first.
                    AppMethodBeat.o(24082);
                    return;
                }
                // Any pay result code other than 1 opens a warning dialog, whose action ends the
                // pay with -1; code 1 launches the payment.
                if (payTypeInfo.getPayResultCode() != 1) {
                    showPayResultDialog(payTypeInfo);
                } else {
                    if (fragment == null) {
                        AppMethodBeat.o(24082);
                        return;
                    }
                    // The launch result arrives later through notifyResult; onPaySuccess fires
                    // immediately after the launch call.
                    payLauncher.startPay(payCode, payTypeInfo);
                    if (listener != null) {
                        listener.onPaySuccess();
                    }
                }
                AppMethodBeat.o(24082);
            }


            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33264, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(24091);
                super.onFinish();
                // Runs after either success or error. Clearing the flag stops the delayed check
                // from reopening a loading dialog, and the current one is closed.
                showLoading = false;
                BaseBusinessUtil.dissmissDialog((Activity) context);
                AppMethodBeat.o(24091);
            }

            @Override
            public void onError(TZError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 33262, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(24064);
                super.onError(error);
                // A failed query is only toasted; no result reaches resultCallback or the
                // listener.
                ToastView.showToast("支付信息获取失败，请重试。");
                AppMethodBeat.o(24064);
            }
        });
        AppMethodBeat.o(17780);
    }

    /**
     * 钱包扣款
     */
    private void deductWallet(BigDecimal amount, String password, String payCode) {
        if (PatchProxy.proxy(new Object[]{amount, password, payCode}, this, changeQuickRedirect, false, 33253, new Class[]{BigDecimal.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17880);
        // Detaches any earlier request's callback so that this deduction's result is the only one
        // handled.
        cancelRequest();
        callbackId = PaymentApi.getInstance().walletPay(orderId, requestId, amount, password, new ServiceCallback<WalletPayResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void handleDeductResult(String payCode, boolean retry) {
                if (PatchProxy.proxy(new Object[]{payCode, new Byte(retry ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33261, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(22334);
                // retry true reopens the password dialog with the same pay code; false opens the
                // password page instead.
                if (retry) {
                    // 重试
                    showWalletDialog(payCode);
                } else {
                    // 找回密码页
                    PayWalletUtil.openPasswordPage(context);
                }
                AppMethodBeat.o(22334);
            }

            @Override
            public void onSuccess(WalletPayResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33260, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(22325);
                handleWalletResult(result);
                AppMethodBeat.o(22325);
            }

            private void handleWalletResult(WalletPayResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33258, new Class[]{WalletPayResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(22310);
                // Closes the loading dialog that verifyPassword opened before the deduction
                // started.
                ZTUBTLogUtil.logTrace("Zusemoney_pop_success");
                if (listener != null) {
                    listener.onWalletPaySuccess();
                }
                BaseBusinessUtil.dissmissDialog((Activity) context);
                // walletInfo is non-null here, because the wallet dialog is only reached when
                // startPay found it set.
                if (walletInfo.isFullPay()) {
                    notifyResult(1, "支付成功");
                    AppMethodBeat.o(22310);
                    return;
                }
                // A deduction that is not full payment continues with a pay-type query for the
                // same pay code.
                requestPayInfo(payCode);
                AppMethodBeat.o(22310);

            }

            @Override
            public void onError(TZError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 33259, new Class[]{TZError.class}, Void.TYPE).isSupported) {
                    return;
                }

                AppMethodBeat.i(22322);
                ZTUBTLogUtil.logTrace("Zusemoney_pop_fail");
                // The loading dialog is closed before the choice dialog opens, so the two are not
                // shown at once.
                BaseBusinessUtil.dissmissDialog((Activity) context);
                String msg = error.getMessage();
                // Falls back to a default message when the server error carries none.
                if (TextUtils.isEmpty(msg)) {
                    msg = "余额扣款遇到问题，请稍后重试";
                }
                // The user's choice arrives as a boolean and is handed to handleDeductResult.
                BaseBusinessUtil.selectDialog((Activity) context, val -> {
                    handleDeductResult(payCode, val);
                }, "温馨提示", msg, "忘记密码", "重试", false);
                AppMethodBeat.o(22322);
            }

        });
        AppMethodBeat.o(17880);
    }

    private void verifyPassword(String payCode, String password) {
        if (PatchProxy.proxy(new Object[]{payCode, password}, this, changeQuickRedirect, false, 33252, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17871);
        // The amount is read from walletInfo when the password is entered, not when the dialog
        // opened.
        BigDecimal amount = walletInfo.getWalletPayAmount();
        // 延迟后携带支付密码发起钱包扣款
        BaseBusinessUtil.showLoadingDialog((Activity) context, "正在验证...");
        // The deduction starts on the UI thread 500 ms after the loading dialog appears; the
        // deduction's success or error handler closes that dialog.
        ThreadUtils.runOnUiThread(() -> {
            deductWallet(amount, password, payCode);
        }, 500);
        AppMethodBeat.o(17871);
    }

    private void showPayResultDialog(PayTypeInfo payTypeInfo) {
        if (PatchProxy.proxy(new Object[]{payTypeInfo}, this, changeQuickRedirect, false, 33243, new Class[]{PayTypeInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17793);
        String title = payTypeInfo.getPayResultTitle();
        // Empty server title and message fall back to defaults, so the warning dialog is never
        // blank.
        if (TextUtils.isEmpty(title)) {
            title = "提示";
        }
        String msg = payTypeInfo.getPayResultMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = "支付遇到问题";
        }
        // The lambda needs an effectively final value, and msg is reassigned above, so it is
        // copied here.
        final String message = msg;
        BaseBusinessUtil.showWaringDialog((Activity) context, title, msg, view -> {
            handleDialogAction(message, payTypeInfo, view);
        });
        AppMethodBeat.o(17793);

    }

    private void handleDialogAction(String msg, PayTypeInfo info, View view) {
        if (PatchProxy.proxy(new Object[]{msg, info, view}, this, changeQuickRedirect, false, 33250, new Class[]{String.class, PayTypeInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17849);
        // The dialog action ends the pay as a failure (-1) and passes the server's pay result code
        // on to resultCallback.
        finishPay(-1, msg, info.getPayResultCode());
        AppMethodBeat.o(17849);
    }

    private void showLoadingIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33251, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17856);
        // Shows a second loading message only if the query is still running 3 seconds after
        // requestPayInfo started it.
        if (showLoading) {
            BaseBusinessUtil.showLoadingDialog((Activity) context, "正在唤起支付");
        }
        AppMethodBeat.o(17856);
    }

    private void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33249, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17844);
        // Cancels only when a request has been issued; the initial zero is skipped.
        if (callbackId > 0) {
            PaymentApi.getInstance().breakCallback(callbackId);
        }
        AppMethodBeat.o(17844);
    }

    public void setLoadingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33246, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17820);
        // The flag is forwarded to payLauncher's H5-pay-started state, which canPay reads back.
        payLauncher.setH5PayStarted(enabled);
        AppMethodBeat.o(17820);
    }

    public void setListener(WorkerListener listener) {
        this.listener = listener;
    }

    public void startPay(String payCode, boolean walletEnabled, boolean waitForPay) {
        if (PatchProxy.proxy(new Object[]{payCode, new Byte(walletEnabled ? (byte) 1 : (byte) 0), new Byte(waitForPay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33240, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17753);
        this.payCode = payCode;
        // The wallet path needs all three conditions; for example, (code, true, true) skips the
        // wallet and queries pay info directly.
        if (walletEnabled && walletInfo != null && !waitForPay) { // 钱包支付
            showWalletDialog(payCode);
        } else { // 网络层请求支付信息
            requestPayInfo(payCode);
        }
        AppMethodBeat.o(17753);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33248, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AppMethodBeat.i(17835);
        // Unregisters payLauncher's events and detaches any pending PaymentApi callback; call this
        // when the owner is torn down.
        payLauncher.unregisterEvents();
        cancelRequest();
        AppMethodBeat.o(17835);
    }

    public boolean canPay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33247, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(17831);
        // Reads the same payLauncher state that setLoadingEnabled writes.
        boolean supported = payLauncher.isH5PayStarted();
        AppMethodBeat.o(17831);
        return supported;
    }
}
