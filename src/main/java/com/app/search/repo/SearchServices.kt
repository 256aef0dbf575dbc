/*
 * Wraps three search backend calls: recommendations, keyword search and a hot-search ranking.
 * Keyword search goes through a private request subclass that attaches the cached coordinate as
 * extensions. The ranking call runs in a coroutine scope and resolves a city code through a
 * fallback chain before posting a JSON body. The last fallback suspends on a nearby-flight-city
 * lookup that NearbyCityCallback resumes. Ranking results reach the caller through
 * ResultCallback2, with null on any failure.
 */
package com.app.search.repo

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTBaseService
import com.app.base.core.api.ZTRequest
import com.app.base.core.api.config.ZTExtensionConfig
import com.app.base.core.scope.baseScope
import com.app.base.helper.ZTABHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.location.FlightNearbyCity
import com.app.base.model.location.FlightNearbyCityResponse
import com.app.base.search.SearchRecommendData
import com.app.base.service.LocationService
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.LocationUtil
import com.app.base.utils.PubFun
import com.app.base.utils.StringUtil
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceInfo
import com.app.search.data.HotSearchRankData
import com.app.search.data.SearchData
import ctrip.android.httpv2.CTHTTPRequest
import ctrip.android.location.CTCoordinate2D
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor needs a non-null owner; a null one throws before the base service is built.
 */
class SearchServices(lifecycleOwner: LifecycleOwner?) : ZTBaseService(lifecycleOwner!!) {
    fun getSearchRecommends(callback: ApiCallback<SearchRecommendData>) {
        ZTRequest
            .build("17325", "getGlobalSearchRecommends", SearchRecommendData::class.java)
            .addParam("cityId", LocationUtil.getLastCachedCityId())
            .addParam("ABTest", ZTABHelper.getSearchPageVersion())
            .call(lifecycleOwner, callback)
    }

    /**
     * 关键字搜索
     */
    fun searchByKeyword(keyword: String?, apiCallback: ApiCallback<SearchData>): ZTRequest<SearchData> {
        // A null keyword throws here. The built request is returned so the caller keeps a handle
        // on it after the call starts.
        return GlobalSearchRequest(SearchData::class.java)
            .addParam("keyword", keyword!!)
            .addParam("cityId", LocationUtil.getLastCachedCityId())
            .addParam("ABTest", ZTABHelper.getSearchResultPageVersion())
            .call(lifecycleOwner, apiCallback)
    }

    /**
     * 获取热搜排行
     */
    fun getHotSearchRank(callback: ResultCallback2<HotSearchRankData>) {
        baseScope {
            // The coordinate is read once and reused both for the lookup guard and for the request
            // extensions below.
            var ctCoordinate2D = LocationUtil.getCachedCoordinate()
            var currentCityCode: String? = LocationUtil.getCachedNearFlightCityCode()
            // Fallback order is the cached nearby flight city code, then the cached city's code,
            // then a network lookup.
            if (StringUtil.strIsEmpty(currentCityCode)) {
                currentCityCode = LocationUtil.getCachedCity()?.cityCode
            }
            // The lookup runs only with a coordinate, because fetchNearbyFlightCityCode reads
            // latitude and longitude from the cached coordinate.
            if (StringUtil.strIsEmpty(currentCityCode) && ctCoordinate2D != null) {
                currentCityCode = fetchNearbyFlightCityCode()
            }
            // Null and the empty string from a failed lookup both become "", so the body always
            // carries a cityCode field.
            currentCityCode = if (StringUtil.strIsEmpty(currentCityCode)) "" else currentCityCode
            val body: JSONObject = JSONObjectBuilder.get()
                .add("cityCode", currentCityCode)
                .add("cityId", LocationUtil.getLastCachedCityId())
                .add("cityName", LocationUtil.getLastCachedCityName() ?: "")
                .add("ABTest", ZTABHelper.getSearchPageVersion())
                .build()
            val serviceInfo = ServiceInfo(17325, "GetGlobalSearchRank")
            val data = RequestBuilder
                .ofService(serviceInfo.serviceCode, serviceInfo.serviceName, HotSearchRankData::class.java)
                .setConfig(mDefaultConfig)
                .configure {
                    // Send the cached coordinate as SOA extensions when known
                    if (ctCoordinate2D != null) {
                        // The lambda adds latitude and longitude entries to the extension list it
                        // receives. Without a coordinate, no lambda is set.
                        responseCallback = {
                            it.add(CTHTTPRequest.SOAExtension("Latitude", ctCoordinate2D.latitude.toString()))
                            it.add(CTHTTPRequest.SOAExtension("Longitude", ctCoordinate2D.longitude.toString()))
                        }
                    }
                }
                .setBody(body)
                .await()
            callback.onResult(data)
        }.catch {
            // Any exception in the block reports null, so the callback receives either data or
            // null.
            callback.onResult(null)
        }
    }

    /**
     * Bridges the callback-based lookup into a suspend call. The result is a city code, null when
     * none is found, or "" on error.
     */
    private suspend fun fetchNearbyFlightCityCode(): String? {
        val currentCoordinate = LocationUtil.getCachedCoordinate()
        return suspendCoroutine { c ->
            LocationService.getInstance().getNearbyFlightCityInfos(
                LocationUtil.getCachedCityName(), currentCoordinate.latitude, currentCoordinate.longitude,
                NearbyCityCallback(c))
        }
    }

    /**
     * Every globalSearch request built from this class adds location extensions on top of the base
     * ones.
     */
    private class GlobalSearchRequest(c: Class<SearchData>) : ZTRequest<SearchData>("17325", "globalSearch", c) {
        override fun appendExtraExtensions(extensionConfig: ZTExtensionConfig) {
            // The base extensions are added first, and the coordinate entries are appended after
            // them.
            super.appendExtraExtensions(extensionConfig)

            val currentCoordinate: CTCoordinate2D? = LocationUtil.getCachedCoordinate()
            // Without a cached coordinate, the request goes out with no location entries.
            if (currentCoordinate != null) {
                extensionConfig.append("Latitude", currentCoordinate.latitude.toString())
                extensionConfig.append("Longitude", currentCoordinate.longitude.toString())
            }
        }
    }

    private class NearbyCityCallback(private val continuation: Continuation<String?>) :
        ServiceCallback<FlightNearbyCityResponse>() {
        /**
         * Errors resume with "", so the suspended caller continues instead of hanging.
         */
        override fun onError(error: TZError?) {
            super.onError(error)
            continuation.resume("")
        }

        /**
         * Prefers locationCityCode, else the first nearby city's code. For example, an empty
         * locationCityCode with one nearby city whose code is "SHA" yields "SHA".
         */
        override fun onSuccess(flightNearbyCity: FlightNearbyCityResponse?) {
            var currentCityCode: String? = null
            if (flightNearbyCity != null) {
                if (!TextUtils.isEmpty(flightNearbyCity.locationCityCode)) {
                    currentCityCode = flightNearbyCity.locationCityCode
                } else if (!PubFun.isEmpty(flightNearbyCity.nearbyCityInfos)) {
                    val city =
                        flightNearbyCity.nearbyCityInfos[0] as FlightNearbyCity?
                    if (city != null) {
                        currentCityCode = city.cityCode
                    }
                }
            }
            // The chosen code, possibly null, is stored in shared preferences before the coroutine
            // resumes.
            ZTSharePrefs.getInstance().putString("key_near_flight_city_code", currentCityCode)
            continuation.resume(currentCityCode)
        }
    }
}
