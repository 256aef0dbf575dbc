package ctrip.android.pay.verifycomponent.verify

import ctrip.android.pay.verifycomponent.http.model.PwdAuthRequestType

/**
 * Fills a verification request with what one verify method collected (password, code, face ...).
 */
interface DataSetter {
    fun delegateDataSet(request: PwdAuthRequestType)
}
