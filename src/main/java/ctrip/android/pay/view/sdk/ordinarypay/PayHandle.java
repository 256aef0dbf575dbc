package ctrip.android.pay.view.sdk.ordinarypay;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ctrip.android.pay.R;
import ctrip.android.pay.business.openapi.IPayCallback;
import ctrip.android.pay.foundation.init.CtripPayInit;
import ctrip.android.pay.foundation.util.AlertUtils;
import ctrip.android.pay.foundation.util.PayResourcesUtil;
import ctrip.android.pay.sender.cachebean.PaymentCacheBean;

/**
 * Steps of the ordinary pay flow that leave the pay page: telling the user no pay way can pay the
 * order, and the tags pay fragments are added under.
 */
public class PayHandle {
    private static final String NO_PAY_TYPE_TAG = "tag_no_pay_type";

    /**
     * From the business's page: the user is told, and the business hears a failure once the user
     * has read it.
     */
    public static void goToNoPayTypeFragment(Activity activity, final PaymentCacheBean cacheBean, final IPayCallback callback) {
        if (!(activity instanceof FragmentActivity) || cacheBean == null) {
            return;
        }
        AlertUtils.showSingleButtonExcute((FragmentActivity) activity, PayResourcesUtil.INSTANCE.getString(R.string.key_pay_no_pay_type),
                PayResourcesUtil.INSTANCE.getString(R.string.pay_common_got_it), () -> {
                    if (callback != null) {
                        cacheBean.payResultModel.setErrorMessage(PayResourcesUtil.INSTANCE.getString(R.string.key_pay_no_pay_type));
                        callback.onCallback(cacheBean.payResultModel.getJsonObject(-1).toString());
                    }
                });
    }

    /**
     * From the pay page itself (after a reload): the same notice, shown once under its tag.
     */
    public static void goToNoPayTypeFragment(FragmentManager fragmentManager, PaymentCacheBean cacheBean, boolean isFirst) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(NO_PAY_TYPE_TAG) != null) {
            return;
        }
        AlertUtils.showErrorInfo(CtripPayInit.INSTANCE.getCurrentFragmentActivity(), PayResourcesUtil.INSTANCE.getString(R.string.key_pay_no_pay_type),
                PayResourcesUtil.INSTANCE.getString(R.string.pay_common_got_it), NO_PAY_TYPE_TAG, null);
    }

    public static String getTagName(Class<?> fragmentClass) {
        return fragmentClass == null ? "" : fragmentClass.getName();
    }
}
