package ctrip.android.imkit.pubcov;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;

/**
 * Public accounts on the conversation list. They are kept by the message center's server, which
 * cannot be reached: removing one fails and the callback hears of it.
 */
public class PubCovManager {

    /** Removes the box of public accounts from the list. */
    public static void deletePubBoxInfo(IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, new Exception("not connected"));
        }
    }

    /** Removes public account partnerId (of kind pubType) from the list. */
    public static void deletePubCovInfo(String partnerId, String pubType, IMResultCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(IMResultCallBack.ErrorCode.FAILED, partnerId, new Exception("not connected"));
        }
    }
}
