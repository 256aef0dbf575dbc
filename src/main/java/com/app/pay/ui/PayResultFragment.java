/*
 * Catches activity results for request code 88 in a headless fragment and passes the status code,
 * message and business code to a registered callback. getPayResultFragment attaches at most one
 * such fragment per activity, found by its tag. setPayResultCallback must be called before the
 * result arrives, or the result is dropped.
 */
package com.app.pay.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
* 类描述：接收Activity的支付结果回调，并转发给支付结果回调接口
*/
public class PayResultFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG_PAY_RESULT_FRAGMENT = "tag_pay_result_fragment";
    public static final int REQUEST_CODE_PAY_CENTER = 88;
    /**
     * A plain field that is not saved with the fragment, so a recreated fragment has no callback
     * until one is set again.
     */
    private PayResultCallback mResultCallback;

    /**
     * Reuses the fragment already attached under the tag, so repeated calls return the same
     * instance. commitNowAllowingStateLoss attaches it before the method returns, even after the
     * activity's state has been saved.
     */
    public static PayResultFragment getPayResultFragment(FragmentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33334, new Class[]{FragmentActivity.class}, PayResultFragment.class);
        if (result.isSupported) {
            return (PayResultFragment) result.result;
        }
        AppMethodBeat.i(23708);
        FragmentManager fm = activity.getSupportFragmentManager();
        PayResultFragment fragment = (PayResultFragment) fm.findFragmentByTag(TAG_PAY_RESULT_FRAGMENT);
        if (fragment == null) {
            fragment = new PayResultFragment();
        }
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(fragment, TAG_PAY_RESULT_FRAGMENT).commitNowAllowingStateLoss();
        }
        AppMethodBeat.o(23708);
        return fragment;
    }

    public void setPayResultCallback(PayResultCallback callback) {
        mResultCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 33335, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(23732);
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE_PAY_CENTER) {
            if (mResultCallback != null) {
                // 通知支付结果回调
                if (data == null) {
                    // A null data intent ends handling without calling the callback.
                    AppMethodBeat.o(23732);
                    return;
                }
                // Missing extras give -1 for both codes and a null message. For example, an intent
                // with only pay_message set reaches the callback as (-1, message, -1).
                int payStatusCode = data.getIntExtra("pay_status_code", -1);
                String payMessage = data.getStringExtra("pay_message");
                int payBusinessCode = data.getIntExtra("pay_business_result_code", -1);
                mResultCallback.onPayResult(payStatusCode, payMessage, payBusinessCode);
            }
        }
        AppMethodBeat.o(23732);
    }

    public interface PayResultCallback {
        /**
         * 支付回调
         *
         * @param paySdkCode   支付状态码
         * @param payMsg       支付相关描述信息
         * @param businessCode 支付业务结果码
         */
        void onPayResult(int paySdkCode, String payMsg, int businessCode);
    }
}
