package ctrip.android.pay.interceptor;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.pay.sender.cachebean.PaymentCacheBean;

/**
 * A step of the submit flow; Data is what each step sees: the pay page and its cache bean.
 */
public interface IPayInterceptor {

    class Data {
        private final FragmentActivity fragmentActivity;
        private final PaymentCacheBean paymentCacheBean;

        public Data(FragmentActivity fragmentActivity, PaymentCacheBean paymentCacheBean) {
            this.fragmentActivity = fragmentActivity;
            this.paymentCacheBean = paymentCacheBean;
        }

        public FragmentActivity getFragmentActivity() {
            return fragmentActivity;
        }

        public PaymentCacheBean getPaymentCacheBean() {
            return paymentCacheBean;
        }
    }
}
