package ctrip.android.pay.foundation.server.sotp;

import ctrip.android.pay.foundation.viewmodel.PayOrderCommModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;
import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * Sends the pay module's business (SOTP) requests. Each answer goes first to the sub-thread
 * callback, on the thread it comes on, then to the main-thread callback on the UI thread. Also
 * keeps the order the current payment is for, for the logs.
 */
public class CtripPaySOTPClient {
    public static PayOrderCommModel payOrderCommModel;

    public static void setPayOrderCommModel(PayOrderCommModel model) {
        payOrderCommModel = model;
    }

    /**
     * Sends the request and returns its token. A response bean that is not of responseClass is
     * answered as a failure.
     */
    public static <T> String sendSOTPRequest(BusinessRequestEntity requestEntity, final PaySOTPCallback<T> mainThreadCallBack,
                                             final PaySOTPCallback<T> subThreadCallBack, final Class<T> responseClass) {
        return SOTPClient.getInstance().sendSOTPRequest(requestEntity, new SOTPClient.SOTPCallback<CtripBusinessBean>() {
            @Override
            public void onSuccess(BusinessResponseEntity response, CtripBusinessBean responseBean) {
                if (responseClass == null || !responseClass.isInstance(responseBean)) {
                    onFailed(response, new SOTPClient.SOTPError(1, "unexpected response"));
                    return;
                }
                final T bean = responseClass.cast(responseBean);
                subThreadCallBack.onSucceed(bean);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainThreadCallBack.onSucceed(bean);
                    }
                });
            }

            @Override
            public void onFailed(BusinessResponseEntity response, final SOTPClient.SOTPError error) {
                subThreadCallBack.onFailed(error);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainThreadCallBack.onFailed(error);
                    }
                });
            }
        });
    }
}
