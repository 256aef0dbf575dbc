/*
 * Wraps the SecurityUtil singleton to fetch two kinds of token and to sign strings, offering both
 * callback and suspend versions of each call. Every native call goes through getSecurityInstance,
 * which runs init to hand SecurityUtil the application context when it has none yet, so callers
 * need no separate setup step. The signing methods turn the optional JSON key array into a set of
 * strings, derive a secret from a hash of that set or fall back to a fixed label, and run the
 * native call away from the caller's thread through ExecutorTool or Dispatchers.IO. Signing
 * results that are empty or start with a minus sign are logged and replaced by an empty string
 * before they reach the caller.
 */
package com.app.base.utils

import android.os.SystemClock
import android.text.TextUtils
import com.app.base.log.ZTUBTLogUtil
import com.ctrip.ubt.mobile.util.TypeConvertUtil
import ctrip.android.security.SecurityUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.common.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.common.base.common.encrypt.HashUtil
import java.util.HashMap
import java.util.HashSet

/**
 * SecurityUtil 签名与 token 接口的封装类
 */
object BeatNewSecurityUtil {
    private const val INIT_LOCK = 1

    @JvmStatic
    val TAG: String = "BeatNewSecurityUtil"

    /**
     * Reads the first token synchronously on the calling thread. An empty token, or any Throwable
     * from the native call, is recorded as an event with the client ID and reported through
     * onFail, so onResult only ever receives a non-empty string.
     */
    @JvmStatic
    fun getBNToken(callback: SignResultCallback) {
        try {
            val tmpData = getSecurityInstance().bnGetToken()
            if (!TextUtils.isEmpty(tmpData)) {
                callback.onResult(tmpData)
            } else {
                UmengEventUtil.addUmentEventWatch("a_encrypt_token_empty", tmpData + "_" + ClientID.getClientID())
                callback.onFail()
            }
        } catch (th: Throwable) {
            UmengEventUtil.addUmentEventWatch("a_encrypt_token_empty", "Throwable_" + ClientID.getClientID())
            callback.onFail()
        }
    }

    /**
     * Same flow as getBNToken but for the second token, under its own event name so the two
     * failure counts stay separate.
     */
    @JvmStatic
    fun getBNToken2(callback: SignResultCallback) {
        try {
            val tokenStr: String = getSecurityInstance().bnGetToken2()
            if (!TextUtils.isEmpty(tokenStr)) {
                callback.onResult(tokenStr)
            } else {
                UmengEventUtil.addUmentEventWatch("a_encrypt_token2_empty", tokenStr + "_" + ClientID.getClientID())
                callback.onFail()
            }
        } catch (th: Throwable) {
            UmengEventUtil.addUmentEventWatch("a_encrypt_token2_empty", "Throwable_" + ClientID.getClientID())
            callback.onFail()
        }
    }


    /**
     *
     * 调用签名接口
     * @param data src数据
     * @param keys 参与签名的 key 列表
     * @param callback 返回
     */
    @JvmStatic
    fun callSign(data: String?, keys: JSONArray?, callback: SignResultCallback?) {
        // Empty or null data fails at once and nothing is scheduled on the executor. The failure
        // event is recorded only when a callback is given.
        if (TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onFail()
                UmengEventUtil.addUmentEventWatch("a_encrypt_fail", ClientID.getClientID())
            }
            return
        }
        // Only string entries of keys are kept: other types are skipped, and an index that cannot
        // be read is printed and skipped. For example, ["a", 3, "a", "b"] yields {a, b}, because
        // the set also collapses duplicates.
        val keysSecret: MutableSet<String> = HashSet()
        if (keys != null) {
            val jsonSize = keys.length()
            for (i in 0 until jsonSize) {
                try {
                    val obj = keys.get(i)
                    if (obj is String) {
                        keysSecret.add(obj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // The native signing runs inside ExecutorTool, so onResult is delivered on that worker and
        // not on the caller's thread.
        ExecutorTool.execute(object : Runnable {
            override fun run() {
                // The secret is the hash of the set's text form, such as "[a, b]" for keys a and
                // b. With no string keys, the fixed label "callSign" is used instead.
                val secretKey = if (!keysSecret.isEmpty()) HashUtil.hash(keysSecret.toString()) else "callSign"
                var signData = getSecurityInstance().bnSimpleSignWithJson(data, keysSecret, secretKey)
                UmengEventUtil.addUmentEventWatch("a_encrypt_start", "count")
                // A result that is empty or begins with "-" is treated as a failure. It is logged
                // with the client ID and turned into "", so here the caller gets onResult("")
                // rather than onFail.
                if (TextUtils.isEmpty(signData) || signData.startsWith("-")) {
                    UmengEventUtil.addUmentEventWatch("a_encrypt_empty", "${signData}_${ClientID.getClientID()}")
                    signData = ""
                }
                callback?.onResult(signData)
            }
        })
    }

    /**
     * 直接签名src数据
     * @param data src数据
     *
     */
    @JvmStatic
    fun callSimpleSign(data: String, callback: SignResultCallback?) {
        if (TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onFail()
                UmengEventUtil.addUmentEventWatch("a_encrypt_fail", ClientID.getClientID())
            }
            return
        }
        ExecutorTool.execute(object : Runnable {
            override fun run() {
                // There are no keys in this path: the UTF-8 bytes of data are signed with the
                // fixed label "callSimpleSign".
                var signData = getSecurityInstance().bnSimpleSign(data.toByteArray(), "callSimpleSign")
                UmengEventUtil.addUmentEventWatch("a_encrypt_start", "count")
                if (TextUtils.isEmpty(signData) || signData.startsWith("-")) {
                    UmengEventUtil.addUmentEventWatch("a_encrypt_empty", "${signData}_${ClientID.getClientID()}")
                    signData = ""
                }
                callback?.onResult(signData)
            }

        })
    }



    /**
     * onResult carries the token or signature, which may be empty for the sign methods. onFail
     * signals empty input to the sign methods, and for the token methods an empty token or a
     * thrown error.
     */
    interface SignResultCallback {
        fun onResult(result: String)
        fun onFail()
    }

    /**
     * 加强签名接口
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun callStrongSign(data: String?, keys: JSONArray?, callback: SignResultCallback?) {
        // traceData holds only the client ID at first. The empty-result branch adds a result field
        // before logging it, and the worker runnable captures this same object.
        val traceData = JSONObject()
        traceData.put("cid", ClientID.getClientID())
        if (TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onFail()
                // The strong-sign path records through dev traces, not the event watch used by the
                // simple sign paths.
                ZTUBTLogUtil.logDevTrace("strong_sign_fail", TypeConvertUtil.objectConvertToJsonFix(traceData))
            }
            return
        }
        val keysSecret: MutableSet<String> = HashSet()
        if (keys != null) {
            val jsonSize = keys.length()
            for (i in 0 until jsonSize) {
                try {
                    val obj = keys.get(i)
                    if (obj is String) {
                        keysSecret.add(obj)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        ExecutorTool.execute(object : Runnable {
            override fun run() {
                // Same secret derivation as callSign, falling back to "callStrongSign" when there
                // are no string keys.
                val secretKey = if (!keysSecret.isEmpty()) HashUtil.hash(keysSecret.toString()) else "callStrongSign"
                var signData = getSecurityInstance().bnStrongSignWithJson(data, keysSecret, secretKey)
                ZTUBTLogUtil.logDevTrace("strong_sign_start", TypeConvertUtil.objectConvertToJsonFix(traceData))
                if (TextUtils.isEmpty(signData) || signData.startsWith("-")) {
                    traceData.put("result", signData)
                    ZTUBTLogUtil.logDevTrace("strong_sign_empty", TypeConvertUtil.objectConvertToJsonFix(traceData))
                    signData = ""
                }
                callback?.onResult(signData)
            }
        })
    }

    /**
     * 初始化
     */
    @JvmStatic
    fun init() {
        SYLog.d(TAG, "SecurityUtil try try try init ……")
        // Whether SecurityUtil already holds a context decides if initialisation is needed, so
        // every call after a successful first one only logs.
        if (SecurityUtil.getInstance().context == null) {
            SYLog.d(TAG, "SecurityUtil initContext start")
            SecurityUtil.getInstance().initContext(MainApplication.getInstance(), 1003)
            SYLog.d(TAG, "SecurityUtil initContext end")
        } else {
            SYLog.d(TAG, "SecurityUtil already init")
        }
    }

    /**
     * Initialises lazily before returning the singleton. An error thrown by init is only logged,
     * so callers still receive the singleton, and any error from their next native call is theirs
     * to handle; the token methods catch it as a Throwable.
     */
    private fun getSecurityInstance(): SecurityUtil {
        if (SecurityUtil.getInstance().context == null) {
            try {
                init()
            } catch (err: Throwable) {
                SYLog.error(err.message)
            }
        }
        return SecurityUtil.getInstance()
    }

    /**
     * Runs on Dispatchers.IO and does not propagate errors from the native call. An empty or
     * thrown result is logged, and the method then returns "".
     */
    @Deprecated("android 10 上可能返回-1")
    suspend fun getBNToken(): String? {
        return withContext(Dispatchers.IO) {
            // SystemClock.currentThreadTimeMillis counts CPU time of the current thread only, so
            // the reported cost excludes time spent blocked or waiting.
            val timeStart: Long = SystemClock.currentThreadTimeMillis()
            SYLog.d(TAG, "getBNToken start ")
            var tmpData: String = ""
            try {
                tmpData = getSecurityInstance().bnGetToken()
                if (TextUtils.isEmpty(tmpData)) {
                    UmengEventUtil.addUmentEventWatch("a_encrypt_token_empty", tmpData + "_" + ClientID.getClientID())
                }
            } catch (th: Throwable) {
                UmengEventUtil.addUmentEventWatch("a_encrypt_token_empty", "Throwable_" + ClientID.getClientID())
            }
            SYLog.d(TAG, "getBNToken end")
            val map: MutableMap<String, String> = HashMap()
            map["getBNTokenCostTime"] = "${SystemClock.currentThreadTimeMillis() - timeStart}"
            UmengEventUtil.logTrace("134088", map)
            return@withContext tmpData
        }
    }

    /**
     * Same as the suspend getBNToken but for the second token, with no timing trace.
     */
    suspend fun getBNToken2(): String? {
        return withContext(Dispatchers.IO) {
            val timeStart: Long = SystemClock.currentThreadTimeMillis()
            SYLog.d(TAG, "getBNToken start ")
            var tmpData: String = ""
            try {
                tmpData = getSecurityInstance().bnGetToken2()
                if (TextUtils.isEmpty(tmpData)) {
                    UmengEventUtil.addUmentEventWatch("a_encrypt_token2_empty", tmpData + "_" + ClientID.getClientID())
                }
            } catch (th: Throwable) {
                UmengEventUtil.addUmentEventWatch("a_encrypt_token2_empty", "Throwable_" + ClientID.getClientID())
            }
            SYLog.d(TAG, "getBNToken end")
            return@withContext tmpData
        }
    }


    /**
     * 在 IO 线程中签名，失败时返回空串
     * @param data 待签名字符串
     * @param keys json数组
     */
    suspend fun callSign(data: String?, keys: JSONArray?): String? {
        // Follows the callback callSign inline on the IO dispatcher. Empty data returns ""
        // immediately, and a failed signature also becomes "", so the return value alone cannot
        // tell the two cases apart.
        return withContext(Dispatchers.IO) {
            val timeStart: Long = SystemClock.currentThreadTimeMillis()
            SYLog.d(TAG, "callSign start ")
            var signData: String = ""
            if (TextUtils.isEmpty(data)) {
                UmengEventUtil.addUmentEventWatch("a_encrypt_fail", ClientID.getClientID())
                return@withContext signData
            }
            val keysSecret: MutableSet<String> = HashSet()
            if (keys != null) {
                val jsonSize = keys.length()
                for (i in 0 until jsonSize) {
                    try {
                        val obj = keys.get(i)
                        if (obj is String) {
                            keysSecret.add(obj)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            // Derives the secret in the same way as the callback version: a hash of the key set's
            // text, or "callSign" when no string keys were found.
            val secretKey = if (!keysSecret.isEmpty()) HashUtil.hash(keysSecret.toString()) else "callSign"
            signData = getSecurityInstance().bnSimpleSignWithJson(data, keysSecret, secretKey)
            UmengEventUtil.addUmentEventWatch("a_encrypt_start", "count")
            if (TextUtils.isEmpty(signData) || signData.startsWith("-")) {
                UmengEventUtil.addUmentEventWatch("a_encrypt_empty", "${signData}_${ClientID.getClientID()}")
                signData = ""
            }
            SYLog.d(TAG, "callSign end")
            val map: MutableMap<String, String> = HashMap()
            // Cost is the thread CPU time since the block started. It is reported under the same
            // trace ID as the suspend getBNToken, told apart by the map key.
            map["callSignCostTime"] = "${SystemClock.currentThreadTimeMillis() - timeStart}"
            UmengEventUtil.logTrace("134088", map)
            return@withContext signData
        }
    }
}
