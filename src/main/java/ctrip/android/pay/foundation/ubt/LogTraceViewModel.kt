/*
 * Holds the order ID, request ID, business type, merchant ID and pay token that PayLogTraceUtil
 * attaches to its trace and page logs. Both constructors go through initParam, which turns every
 * null argument into 0, an empty string or BasicBusinessTypeEnum.NULL.value. As a result, none of
 * the fields starts out null.
 */
package ctrip.android.pay.foundation.ubt

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.foundation.server.enumModel.BasicBusinessTypeEnum
import ctrip.business.ViewModel

class LogTraceViewModel : ViewModel  {
    /**
     * Evaluates to 0L.
     */
    var mOrderID = 0.0.toLong()
    var mRequestID:String = ""
        set(value) {
            AppMethodBeat.i(187950)
            field = value
            AppMethodBeat.o(187950)
        }
    var mBuzTypeEnum:Int = BasicBusinessTypeEnum.NULL.value
    var mMerchantId:String = ""
        set(value) {
            AppMethodBeat.i(187975)
            field = value.orEmpty()
            AppMethodBeat.o(187975)
        }
    var mPayToken:String = ""
        set(value) {
            AppMethodBeat.i(187989)
            field = value.orEmpty()
            AppMethodBeat.o(187989)
        }

    constructor() {
        AppMethodBeat.i(187912)
        this.initParam(0L, "", BasicBusinessTypeEnum.NULL.value, "", "")
        AppMethodBeat.o(187912)
    }

    /**
     * payToken has no default, so callers must pass it, even as null. A call with no arguments
     * resolves to the constructor above.
     */
    constructor(orderID: Long? = 0L, requestID: String? = "", buzTypeEnum: Int? = BasicBusinessTypeEnum.NULL.value, merchantId: String? = "", payToken: String?) {
        AppMethodBeat.i(187922)
        this.initParam(orderID,requestID,buzTypeEnum,merchantId,payToken)
        AppMethodBeat.o(187922)
    }

    /**
     * Assigns through the property setters. For example, a null orderID gives mOrderID 0, and a
     * null buzTypeEnum gives the NULL enum's value.
     */
    private fun initParam(orderID: Long?, requestID: String?, buzTypeEnum: Int?, merchantId: String?, payToken: String?) {
        AppMethodBeat.i(187996)
        mOrderID = orderID?:0
        mRequestID = requestID?:""
        mBuzTypeEnum = buzTypeEnum?:BasicBusinessTypeEnum.NULL.value
        mMerchantId = merchantId?:""
        mPayToken = payToken?:""
        AppMethodBeat.o(187996)
    }


}
