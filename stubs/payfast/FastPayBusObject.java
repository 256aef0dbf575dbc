// Stands in for the fast-pay module (bus host "payFast"), which is not in the tree: nothing is ever paid, so every fast pay is answered as not paid through the caller's callback.
package payfast;

import android.app.Activity;
import android.content.Context;

import com.app.base.helper.BaseBusObject;

import ctrip.android.pay.business.initpay.FastPayEntryModel;
import ctrip.android.pay.business.initpay.ICtripPay;
import ctrip.android.pay.business.initpay.IPayTask;
import ctrip.android.pay.business.openapi.IPayCallback;

public class FastPayBusObject extends BaseBusObject {

    public FastPayBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... args) {
        String biz = getBiz(bizName);
        if ("initFastPayWithEntry".equals(biz) && args.length > 0 && args[0] instanceof FastPayEntryModel) {
            FastPayEntryModel entry = (FastPayEntryModel) args[0];
            // resultcode 1: pay failed, card not bound, bind failed (CRNFastPayPlugin's codes).
            return (ICtripPay) activity -> entry.getCallBack().onResult(activity, "{\"resultcode\":1}");
        }
        if ("startPay".equals(biz) && args.length > 1 && args[1] instanceof IPayCallback) {
            IPayCallback callback = (IPayCallback) args[1];
            // resultStatus -1: pay failed.
            return new IPayTask() {
                @Override
                public boolean checkArgs() {
                    return true;
                }

                @Override
                public void doOperate(Activity activity) {
                    callback.onCallback("{\"resultStatus\":-1}");
                }
            };
        }
        return null;
    }
}
