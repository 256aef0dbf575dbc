/*
 * Acts on a scanned code only when it equals the fixed profile connect address. It then sends this
 * device's identity to that address as a Base64 query value and switches the CRN web socket debug
 * mode on. The flow is handleCRNProfile, then doLogJob, which builds the client info with
 * makeClientInfoStr and fires doProfileRequest. Without waiting for the reply, doLogJob writes the
 * debug switch and server preferences and restarts the log client. That restart reconnects it to
 * the stored server.
 */
package com.app.base.crn.config

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.http.BaseHTTPRequest
import ctrip.android.http.SOAHTTPHelperV2
import ctrip.android.reactnative.tools.CRNDebugTool
import ctrip.android.reactnative.tools.CRNLogClient
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.LogUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.HashMap

object CRNProfileHelper {

    private val CRN_PROFILE_BASE_URL = "http://profile-server.example:8080/connect"

    /** The CRN debug server's web socket address: a setting (SystemParams / crn_ws_debug_server), by default this machine. */
    private fun wsDebugServer(): String =
        CTKVStorage.getInstance().getString("SystemParams", "crn_ws_debug_server", "ws://127.0.0.1:5389")

    fun handleCRNProfile(qrcode: String) {
        // Only an exact string match triggers the job; any other code is silently ignored.
        if (CRN_PROFILE_BASE_URL == qrcode) {
            doLogJob(qrcode)
        }
    }

    private fun doLogJob(qrcode: String) {
        val clientInfo = makeClientInfoStr()
        LogUtil.e("clientInfo:$clientInfo")
        // The URL takes the form qrcode + "?op=crnprofile&ext=" + Base64 of the UTF-8 client info
        // JSON.
        val queryBuilder = StringBuilder()
        queryBuilder.append(qrcode)
        queryBuilder.append("?op=crnprofile")
        queryBuilder.append("&ext=")
        try {
            val utf8 = Charset.forName("utf-8")
            val encode = clientInfo.toByteArray(utf8)
            // NO_WRAP keeps the encoded text on one line, so no line breaks end up inside the URL.
            val encodeStr = Base64.encodeToString(encode, Base64.NO_WRAP)
            queryBuilder.append(encodeStr)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val profileUrl = queryBuilder.toString()
        // The request runs asynchronously, so the debug preferences below are written whether or
        // not it succeeds.
        doProfileRequest(profileUrl);

        //websocket debug mode enable
        CRNDebugTool.getCRNSP().edit().putBoolean("crn_ws_debug_switch", true).commit()
        CRNDebugTool.getCRNSP().edit().putString("ws-debug-server", wsDebugServer()).commit()

        /**
         * 重连 debug server ws session
         */
        CRNLogClient.instance().restart()
    }

    private fun doProfileRequest(url: String) {
        val request = BaseHTTPRequest.buildReqeust(null, null)
            .setMethod(BaseHTTPRequest.Method.GET)
            .fullUrl(url)
        val callback: SOAHTTPHelperV2.HttpCallback<*> = object : SOAHTTPHelperV2.HttpCallback<JSONObject?> {
            // Failures are dropped without logging or a toast.
            override fun onFailed(request: BaseHTTPRequest, e: Exception) {
                // DO NOTHING
            }

            override fun onSuccess(response: JSONObject?) {
                CommonUtil.showToast("CRNLogRequest success")
                LogUtil.e("CRNLogRequest", response?.toJSONString() ?: "")
            }
        }
        // The callback is declared with a star projection, so it must be cast back to the
        // JSONObject type sendRequest expects.
        SOAHTTPHelperV2.getInstance().sendRequest(request, callback as SOAHTTPHelperV2.HttpCallback<JSONObject>)
    }

    private fun makeClientInfoStr(): String {
        var clientInfoObj: JSONObject? = null
        // Produces JSON with deviceId, deviceName as brand_model, and appVersion, for example
        // {"deviceId":"…","deviceName":"Brand_Model","appVersion":"…"}. Key order follows the
        // HashMap.
        val map = HashMap<String, Any>()
        val deviceId: String = DeviceUtil.getAndroidID()
        map["deviceId"] = deviceId
        map["deviceName"] = "" + DeviceUtil.getDeviceBrand() + "_" + DeviceUtil.getDeviceModel()
        val appVersionNo: String =
            AppInfoConfig.getAppInnerVersionCode()
        map["appVersion"] = appVersionNo
        clientInfoObj = JSONObject(map)
        return clientInfoObj.toJSONString()
    }

}
