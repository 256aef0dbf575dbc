/*
 * Builds a WeChat PayReq from the parsed parameter map and sends it through the WeChat API for the
 * map's AppId. It returns null when there is no map or no API object, and otherwise the result of
 * sendReq.
 */
package ctrip.android.pay.view.interpolator

import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

import ctrip.android.pay.business.viewmodel.ThirdPayRequestViewModel
import ctrip.android.pay.foundation.thirdpay.ThirdPay
import ctrip.android.pay.foundation.ubt.PayLogTraceUtil
import ctrip.foundation.util.StringUtil

import java.util.HashMap

fun sendThirdPay(mRequestViewModel: ThirdPayRequestViewModel, valueMap: HashMap<String, String>?, interpolatorName: String?): Boolean? {
    AppMethodBeat.i(81209)
    if (valueMap == null) {
        AppMethodBeat.o(81209)
        return null
    }

    val req = PayReq()
    // A missing key leaves the matching request field null, so the map's keys must match these
    // names exactly.
    req.appId = valueMap["AppId"]
    req.partnerId = valueMap["PartnerId"]
    req.prepayId = valueMap["PrepayId"]
    req.nonceStr = valueMap["NonceStr"]
    req.timeStamp = valueMap["TimeStamp"]
    req.packageValue = valueMap["PackageValue"]
    req.sign = valueMap["Sign"]
    // The interpolator class name travels in extData; callers pass the same name they use as their
    // GlobalDataController key.
    req.extData = interpolatorName;

    PayLogTraceUtil.logTrace(mRequestViewModel.logTrace, "o_pay_begin_wxpay");
    val appId = if (StringUtil.emptyOrNull(valueMap["AppId"])) "" else valueMap["AppId"]

    val iwxapi: IWXAPI? = ThirdPay.getInstance().getWeChatAPI(appId!!)

    // Counts as a pay attempt for the missed-callback check before the request goes out.
    WeChatLogListener.logDataIfShould()
    val boolean = iwxapi?.sendReq(req)

    AppMethodBeat.o(81209)
    return boolean
}
