package ctrip.android.pay.verifycomponent.model

import org.json.JSONObject

/**
 * Outcomes of the set-password flow, as the JSON the caller's callback receives.
 */
enum class PaySetPasswordResultStatus(val resultCode: Int) {
    PASSWORD_SET_SUCCESS(1),
    PASSWORD_SET_FAILED(2),
    PASSWORD_SET_CANCEL(3),
    PASSWORD_EXIST(4),
    PASSWORD_SET_RESOLVE_PARAMS_ERROR(5);

    fun getPasswordResult(passwordToken: String?): String {
        val result = JSONObject()
        result.put("resultCode", resultCode)
        result.put("passwordToken", passwordToken ?: "")
        return result.toString()
    }
}
