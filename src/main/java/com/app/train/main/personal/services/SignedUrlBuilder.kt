/*
 * Builds a signed URL by joining five fixed parameters in key order into a query string, hashing
 * that string with the app key appended, and adding the result as a sign parameter. The values
 * come from the caller's exData map, the current user's dUID and the clock.
 */
package com.app.train.main.personal.services

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import java.util.Locale
import util.hash.HashUtil

object SignedUrlBuilder {
    /**
     * Appends the query parameters, sorted by key, and their md5 signature
     * (computed over the parameter string followed by the app key) to [baseUrl].
     */
    @JvmStatic
    fun buildSignedUrl(baseUrl:String,exData: HashMap<String, Any>):String{
        AppMethodBeat.i(22170)
        val timestamp = System.currentTimeMillis()
        // The app key only feeds the hash and is never written into the returned URL.
        val appKey = exData["app_key"] ?: ""
        val appId = exData["app_id"] ?: ""
        val dUid = LoginManager.safeGetUserModel().dUID
        val thirdUid = HashUtil.md5(dUid ?: "")
        var signString = ""
        val dict =
            mapOf(
                "pid" to (exData["pid"] ?: ""),
                "app_id" to appId,
                "game_code" to (exData["game_code"] ?: "index"),
                "third_uid" to thirdUid,
                "timestamp" to timestamp
            )
        // Sorting gives app_id, game_code, pid, third_uid, timestamp, so signString reads like
        // app_id=a&game_code=index&pid=p&third_uid=h&timestamp=t, with no trailing ampersand.
        val sortedKeys = dict.keys.toList().sorted()
        for (i in sortedKeys.indices) {
            val key = sortedKeys[i]
            signString += if (i == sortedKeys.size - 1) {
                key + "=" + dict[key]
            } else {
                key + "=" + dict[key] + "&"
            }
        }
        val signed = HashUtil.md5(signString + appKey).lowercase(Locale.ROOT)
        // A base URL that already has a query gets the parameters after an ampersand instead of a
        // question mark.
        val signedUrl = if (baseUrl.contains("?")) {
            baseUrl.plus("&").plus(signString).plus("&sign=").plus(signed)
        } else {
            baseUrl.plus("?").plus(signString).plus("&sign=").plus(signed)
        }
        AppMethodBeat.o(22170)
        return signedUrl
    }
}
