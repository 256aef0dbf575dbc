/*
 * Shows a toast with the experiment version for a given code, first reading a cached JSON list
 * from shared preferences and falling back to a network request when that cache is empty. Both
 * paths feed parseExpVersion, which returns an empty string when nothing matches, so callers show
 * a fixed message in that case. AbTestCallback handles the network reply, and a request error
 * shows only its status code.
 */
package com.app.debug.abt

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.app.base.uc.ToastView
import ctrip.android.httpv2.CTHTTPCallback
import ctrip.android.httpv2.CTHTTPClient
import ctrip.android.httpv2.CTHTTPError
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.httpv2.CTHTTPResponse
import ctrip.android.service.abtest.CtripABTestingManager
import ctrip.foundation.sp.SharedPreferenceUtil

object AbTestHelper {
    /**
     * Scans the parsed list in order and returns the first expVersion whose expCode equals abCode
     * ignoring case, so abCode "ab1" matches a stored "AB1".
     */
    private fun parseExpVersion(abCode: String, json: String): String{
        val modelList: List<CtripABTestingManager.CtripABTestResultModel> = JSON.parseArray(json,CtripABTestingManager.CtripABTestResultModel::class.java)

        for (model in modelList){
            if (model.expCode.equals(abCode, true)){
                return model.expVersion
            }

        }

        return ""
    }

    private fun requestAbTest(abCode: String){
        val request = CtripABTestingManager.GetABTestRequest()
        CTHTTPClient.getInstance().sendRequest(CTHTTPRequest.buildHTTPRequest(request.path, request, CtripABTestingManager.GetABTestResponse::class.java), AbTestCallback(abCode))
    }

    fun showAbTestResult(abCode: String){
        val cacheResult = SharedPreferenceUtil.getString("cachedABTestExpModel","")

        // An empty cache makes takeIf yield null, which sends control to the run block that
        // requests the configuration from the network.
        cacheResult.takeIf { !TextUtils.isEmpty(it) }?.let {

            val expVersion:String = parseExpVersion(abCode, it)
            if (expVersion.isEmpty()){
                ToastView.showToast("很遗憾，没找到……")
            }else{
                ToastView.showToast(expVersion)
            }

        }?: run {
            requestAbTest(abCode)
        }
    }

    class AbTestCallback(private val abCode:String): CTHTTPCallback<CtripABTestingManager.GetABTestResponse> {
        override fun onResponse(cthttpResponse: CTHTTPResponse<CtripABTestingManager.GetABTestResponse>) {
            // Same takeIf pattern as the cache check: an empty result string selects the failure
            // toast, and any other result is parsed exactly like the cached JSON.
            cthttpResponse.takeIf { TextUtils.isEmpty(it.responseBean.result)  }?.let {

                ToastView.showToast("获取 AB 配置失败")

            }?: run {

                val result = cthttpResponse.responseBean.result
                val expVersion = AbTestHelper.parseExpVersion(abCode, result)
                if (expVersion.isEmpty()){
                    ToastView.showToast("没找到")
                }else{
                    ToastView.showToast(expVersion)
                }

            }
        }

        override fun onError(cthttpError: CTHTTPError<*>) {
            ToastView.showToast(cthttpError.statusCode.toString())
        }

    }


}
