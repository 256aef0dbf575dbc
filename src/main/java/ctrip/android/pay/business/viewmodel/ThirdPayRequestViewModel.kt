package ctrip.android.pay.business.viewmodel

import ctrip.android.pay.foundation.ubt.LogTraceViewModel
import ctrip.business.ViewModel

/**
 * A request to a third-party pay app (WeChat, Alipay ...): the signed pay text the app is opened
 * with, and the order fields its traces carry.
 */
class ThirdPayRequestViewModel(var logTrace: LogTraceViewModel?) : ViewModel() {
    /** The signed request (the jump url or XML the pay service returned). */
    var jumpUrl: String = ""
}
