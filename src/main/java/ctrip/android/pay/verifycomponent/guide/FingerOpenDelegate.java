package ctrip.android.pay.verifycomponent.guide;

import android.content.Context;

import java.util.HashMap;

import ctrip.android.pay.business.common.model.CtripPaymentDeviceInfosModel;
import ctrip.android.pay.foundation.provider.PayHttpAdapterCallback;
import ctrip.android.pay.verifycomponent.http.model.FingerPrintOperationResponseType;

/**
 * What the fingerprint-pay guide needs from the flow that opens it: its texts, the protocol, the
 * trace data and the request that turns fingerprint pay on.
 */
public interface FingerOpenDelegate {
    Context getContext();

    String getTitle();

    String getMessage();

    String getLeftButtonText();

    String getRightButtonText();

    String getProtocalTitle();

    String getProtocalUrl();

    HashMap<String, Object> getLogTraceModel();

    void sendOpenRequest(CtripPaymentDeviceInfosModel deviceInfo, PayHttpAdapterCallback<FingerPrintOperationResponseType> block);
}
