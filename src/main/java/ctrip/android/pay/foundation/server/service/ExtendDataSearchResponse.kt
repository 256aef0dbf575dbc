package ctrip.android.pay.foundation.server.service

import ctrip.android.pay.foundation.http.model.KeyValueItem
import ctrip.business.CtripBusinessBean

/**
 * The pay service's extend data (texts and links by key); result 0 is success.
 */
class ExtendDataSearchResponse : CtripBusinessBean() {
    @JvmField
    var result: Int = 0

    @JvmField
    var datasList: ArrayList<KeyValueItem>? = null
}
