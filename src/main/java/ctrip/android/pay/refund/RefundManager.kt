package ctrip.android.pay.refund

import android.content.Context
import ctrip.business.pay.IOnReundCallback
import ctrip.foundation.crouter.CTRouter
import org.json.JSONObject

/**
 * Shows the refund page named by the refund JSON ("url"); the callback hears whether it opened.
 */
object RefundManager {

    fun goRefundPage(context: Context?, refundJson: String, callBack: IOnReundCallback?) {
        val url = JSONObject(refundJson).optString("url")
        if (context == null || url.isNullOrBlank()) {
            callBack?.onRefundResult(1, "no refund page")
            return
        }
        if (CTRouter.openUri(context, url)) {
            callBack?.onRefundResult(0, "")
        } else {
            callBack?.onRefundResult(1, "refund page not opened")
        }
    }
}
