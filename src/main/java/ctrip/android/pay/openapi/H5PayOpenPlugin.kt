/*
 * Forwards an H5 payment request to H5OrdinaryPayAdapter when both an activity and a non-empty
 * JSON string are given; otherwise it only logs an error trace and never invokes the callback.
 */
package ctrip.android.pay.openapi

import android.app.Activity
import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.pay.business.openapi.IPayCallback
import ctrip.android.pay.view.component.H5OrdinaryPayAdapter
import ctrip.foundation.util.UBTLogUtil

class H5PayOpenPlugin {
    fun callPayV3(activity: Activity?, jsonString: String?, callback: IPayCallback) {
        AppMethodBeat.i(53505)
        UBTLogUtil.logDevTrace("o_pay_callPayV3", null)
        if (activity == null || TextUtils.isEmpty(jsonString)) {
            UBTLogUtil.logDevTrace("o_pay_callPayV3_error", null)
        } else {
            H5OrdinaryPayAdapter(activity, null).callPayV3(jsonString, callback)
        }
        AppMethodBeat.o(53505)
    }
}
