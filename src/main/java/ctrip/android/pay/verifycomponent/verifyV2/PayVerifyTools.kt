/*
 * Builds the JSONObject results that the verify flow reports: failed, succeeded and degrade-option
 * payloads. Each result carries the request id, with null replaced by an empty string.
 */
package ctrip.android.pay.verifycomponent.verifyV2

import com.tencent.matrix.trace.core.AppMethodBeat

import org.json.JSONObject

/**
 * resultCode defaults to 2. If info is null, Android's JSONObject.put drops the resultMessage key
 * instead of storing null.
 */
public fun buildFailedResult(requestID: String?, info: String? = null, resultCode: Int = 2): JSONObject {
    AppMethodBeat.i(118768)
    val result = JSONObject()
    result.put("resultCode", resultCode)
    result.put("resultMessage", info)
    result.put("requestID", requestID ?: "")
    AppMethodBeat.o(118768)
    return result
}

/**
 * resultCode defaults to 1. A null token is stored as an empty string, so the key is always
 * present.
 */
public fun buildSucceedResult(requestID: String?, token: String?, resultCode: Int = 1): JSONObject {
    AppMethodBeat.i(118794)
    val result = JSONObject()
    result.put("token", token ?: "")
    result.put("resultCode", resultCode)
    result.put("requestID", requestID ?: "")
    AppMethodBeat.o(118794)
    return result
}

/**
 * A null supportDegrade becomes false. The URL is stored under the key "forgetUrl", not under the
 * parameter's name.
 */
public fun buildeDegradeVerifyData(supportDegrade: Boolean ?, degradeVerifyData: String ?, forgotPasswordUrl: String ?, isLockPsw: Boolean = false): JSONObject {
    AppMethodBeat.i(118742)
    val result = JSONObject()
    result.put("supportDegrade", supportDegrade ?: false)
    result.put("degradeVerifyData", degradeVerifyData ?: "")
    result.put("forgetUrl", forgotPasswordUrl ?: "")
    result.put("isLockPsw", isLockPsw)
    AppMethodBeat.o(118742)
    return result
}

/**
 * The same failed result, built from this request id.
 */
@JvmName("buildFailedResultFor")
public fun String?.buildFailedResult(info: String? = null, resultCode: Int = 2): JSONObject =
    buildFailedResult(this, info, resultCode)
