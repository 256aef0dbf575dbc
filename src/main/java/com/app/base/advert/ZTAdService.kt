/*
 * Calls service "19616" for ads: two methods fetch ad lists through getAdsListV1 with location and
 * extend info from AdHelper, and the others report ad clicks and shows through adsActionNotice.
 * getLaunchSplashAd differs from getAdList by a fixed page id and an in-memory response cache.
 * logAdClick and logAdShow check the AdInfo and hand its ids to the private logAdActionNotice,
 * which timestamps and signs the request and only logs whether it succeeded.
 */
package com.app.base.advert

import android.text.format.DateUtils

import com.zt.base.advert.business.AdHelper
import com.app.base.advert.data.AdDataResponse
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.core.api.res.ZTBaseResponse
import com.app.base.model.AdInfo
import com.app.base.utils.SYLog
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.httpv2.CTHTTPClient

import kotlin.jvm.JvmStatic

import lib.common.security.crypto.digest.HashUtil

object ZTAdService {

    @JvmStatic
    fun getAdList(pageId: Int, apiCallback: ApiCallback<AdDataResponse>) {
        AppMethodBeat.i(203075)
        ZTRequest.build("19616", "getAdsListV1", AdDataResponse::class.java)
            .addParam("locationInfo", AdHelper.getLocationInfo())
            .addParam("extendInfo", AdHelper.getExtendInfo())
            .addParam("pageId", pageId)
            .call(apiCallback)
        AppMethodBeat.o(203075)
    }

    @JvmStatic
    fun getLaunchSplashAd(apiCallback: ApiCallback<AdDataResponse>) {
        AppMethodBeat.i(203078)
        // Cache entry lives one minute in memory under the key "getLaunchSplashAd", so repeated
        // calls within that time can be answered from it.
        val cacheConfig = CTHTTPClient.CacheConfig(DateUtils.MINUTE_IN_MILLIS.toLong(), true, "getLaunchSplashAd", CTHTTPClient.CacheConfig.CacheLocation.MEM)
        ZTRequest.build("19616", "getAdsListV1", AdDataResponse::class.java)
            .addParam("locationInfo", AdHelper.getLocationInfo())
            .addParam("extendInfo", AdHelper.getExtendInfo())
            .addParam("pageId", 412456)
            .cacheConfig(cacheConfig)
            .call(apiCallback)
        AppMethodBeat.o(203078)
    }

    /**
     * 广告流量日志上报
     *
     * @param actionType 1:点击,2:显示
     */
    private fun logAdActionNotice(pageId: Int, bannerId: Long, actionType: Int, isMock: Boolean) {
        AppMethodBeat.i(203084)
        // The same reqTime string goes into both the sign input and the reqTime parameter, so the
        // two always match.
        val reqTime = System.currentTimeMillis().toString()
        // Fields are joined with no separator: pageId 5, bannerId 77 and reqTime "123" hash the
        // string "577123".
        val sign = HashUtil.hash(pageId.toString() + "" + bannerId + reqTime)
        ZTRequest.build("19616", "adsActionNotice", ZTBaseResponse::class.java)
            .addParam("locationInfo", AdHelper.getLocationInfo())
            .addParam("pageId", pageId)
            .addParam("bannerId", bannerId)
            .addParam("actionType", actionType)
            .addParam("reqTime", reqTime)
            .addParam("sign", sign)
            .addParam("", if (isMock) 1 else 0)
            .call(object : ApiCallback<ZTBaseResponse>() {
                override fun onSuccess(data: ZTBaseResponse) {
                    AppMethodBeat.i(124507)
                    SYLog.d("ZTAdService", "logAdActionNotice success")
                    AppMethodBeat.o(124507)
                }

                override fun onError(code: Int, message: String?) {
                    AppMethodBeat.i(124515)
                    SYLog.d("ZTAdService", "logAdActionNotice failed")
                    AppMethodBeat.o(124515)
                }
            })
        AppMethodBeat.o(203084)
    }

    @JvmStatic()
    fun logAdClick(adInfo: AdInfo?, isMock: Boolean) {
        AppMethodBeat.i(203081)
        if (null == adInfo) {
            AppMethodBeat.o(203081)
            return
        }
        // Clicks with a zero pageId or bannerId are not reported; logAdShow has no such check.
        if (adInfo.pageId == 0 || adInfo.bannerId == 0L) {
            AppMethodBeat.o(203081)
            return
        }
        logAdActionNotice(adInfo.pageId, adInfo.bannerId, 1, isMock)
        AppMethodBeat.o(203081)
    }

    @JvmStatic
    fun logAdShow(adInfo: AdInfo?) {
        AppMethodBeat.i(203080)
        if (null == adInfo) {
            AppMethodBeat.o(203080)
            return
        }
        // actionType 2 marks a show, and shows are never sent as mock.
        logAdActionNotice(adInfo.pageId, adInfo.bannerId, 2, false)
        AppMethodBeat.o(203080)
    }
}
