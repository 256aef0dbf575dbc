package ctrip.android.pay.business;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.pay.bankcard.presenter.OrdianryPayToCardHalfPresenter;
import ctrip.android.pay.foundation.callback.Result;
import ctrip.android.pay.interceptor.IPayInterceptor;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;
import ctrip.android.pay.submit.WalletBindCardPaySubmitPresenter;
import ctrip.android.pay.view.component.IProcessPayFail;
import ctrip.base.component.dialog.CtripDialogHandleEvent;

/**
 * Second look at a submit's outcome before the pay page's generic handling: a digital-currency
 * payment refused with 55 goes to the page's own fail process. Anything else is left alone.
 */
public class PaySecondaryResultHandler {
    private static final int ERROR_DIGITAL_CURRENCY = 55;

    private FragmentActivity activity;
    private PaymentCacheBean cacheBean;
    private IPayInterceptor.Data data;
    private WalletBindCardPaySubmitPresenter walletBindCardPaySubmitPresenter;
    private OrdianryPayToCardHalfPresenter ordianryPayCardHalfPresenter;
    private boolean digitalCurrency;

    public PaySecondaryResultHandler(FragmentActivity activity, PaymentCacheBean cacheBean, IPayInterceptor.Data data) {
        this.activity = activity;
        this.cacheBean = cacheBean;
        this.data = data;
    }

    public void setWalletBindCardPaySubmitPresenter(WalletBindCardPaySubmitPresenter presenter) {
        walletBindCardPaySubmitPresenter = presenter;
    }

    public void setOrdianryPayCardHalfPresenter(OrdianryPayToCardHalfPresenter presenter) {
        ordianryPayCardHalfPresenter = presenter;
    }

    public void setDigitalCurrency(boolean digitalCurrency) {
        this.digitalCurrency = digitalCurrency;
    }

    /**
     * True when the failure was taken care of here.
     */
    public boolean onFailure(Result<?> result, IProcessPayFail processPayFail) {
        if (activity == null || result == null) {
            return false;
        }
        if (digitalCurrency && result.getCode() == ERROR_DIGITAL_CURRENCY && processPayFail != null) {
            return processPayFail.startPayFailProcssWithErrorCode(result.getCode(), result.getMessage());
        }
        return false;
    }

    /**
     * True when a success needs more than the caller's dialog event; none does here.
     */
    public boolean onSuccess(CtripDialogHandleEvent dialogHandleEvent) {
        return false;
    }

    public void onResume() {
    }

    public void onDestroy() {
        activity = null;
        cacheBean = null;
        data = null;
        walletBindCardPaySubmitPresenter = null;
        ordianryPayCardHalfPresenter = null;
    }
}
