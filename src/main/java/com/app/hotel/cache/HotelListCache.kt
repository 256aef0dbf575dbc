/*
 * Keeps one shared hotel-list response so that a list query sent early by requestHotelList can be
 * picked up later through loadCached. requestHotelList records a deep clone of the query, the
 * login user and the request builder, fills in source, location and paging fields, and sends the
 * request. Its completion sets cachedData, cacheTime and requesting, and hands the result to any
 * callback that loadCached parked while the request was pending. isCacheValid checks a new query
 * against the stored clone, the 30-second window and the login user. saveCache stores a response
 * obtained elsewhere in the same way.
 */
package com.app.hotel.cache

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.app.base.business.ZTCallback
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.hotel.config.HotelConfig
import com.app.hotel.filter.HotelCommonAdvancedFilterRoot
import com.app.hotel.model.HotelCityByLBSModel
import com.app.hotel.model.HotelLocationInfo
import com.app.hotel.model.HotelQueryModel
import com.app.hotel.net.launchDetached
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceCode
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel

class HotelListCache {

    var filterRoot: HotelCommonAdvancedFilterRoot? = null
    /**
     * A non-empty value becomes the query's source in requestHotelList, with "hotelHome" used
     * otherwise; loadCached empties it, so it applies to one list opening.
     */
    var source: String? = null
    /**
     * Null while a request is pending, after a failure, or after clear().
     */
    var cachedData: JSONObject? = null
        private set
    /**
     * True from sending until the current request succeeds or fails; loadCached uses it to decide
     * whether to wait.
     */
    private var requesting: Boolean = false
    /**
     * Holds only one waiter: a second loadCached during the same request replaces the first, and
     * the slot is emptied once it is called.
     */
    private var callback: ZTCallback<JSONObject>? = null
    /**
     * Holds the newest request builder; completions from any other builder leave the state
     * untouched.
     */
    private var call: RequestBuilder<JSONObject>? = null
    /**
     * A deep clone taken before requestHotelList writes source and location into the caller's
     * model.
     */
    private var cachedQueryModel: HotelQueryModel? = null
    private var loginUser: LoginUserInfoViewModel? = null
    private var cacheTime: Long = 0
    /**
     * In milliseconds: a response stored at t=0 counts as fresh up to t=29999.
     */
    private val cacheDuration: Long = 30000

    /**
     * 判断是否正在请求中
     */
    fun isRequesting(): Boolean {
        return requesting
    }

    companion object {

        /**
         * Creates the object on the first call and returns that same object afterwards.
         */
        @JvmStatic
        fun getInstance(): HotelListCache? {
            if (instance == null) {
                instance = HotelListCache()
            }
            return instance
        }

        private var instance: HotelListCache? = null
    }


    /**
     * 判断登录用户是否发生变化
     */
    private fun isLoginChanged(currentUser: LoginUserInfoViewModel?): Boolean {
        // If both users are null the result is false; if only one is null it is true; if both
        // exist, the userIDs are compared.
        val curLoginUserModel = LoginManager.safeGetUserModel()
        val loginStatusChanged = if ((curLoginUserModel != null && currentUser != null)) {
            !TextUtils.equals(
                curLoginUserModel.userID,
                currentUser.userID
            )
        } else {
            curLoginUserModel != null || currentUser != null
        }
        return loginStatusChanged
    }

    /**
     * 清除缓存
     */
    fun clear() {
        cachedData = null
        cachedQueryModel = null
    }

    /**
     * 获取缓存的酒店列表数据，请求中则等待请求结果
     */
    fun loadCached(model: HotelQueryModel?, cb: ZTCallback<JSONObject>) {
        // A null model returns without calling the callback at all.
        if (null == model) {
            return
        }
        if (requesting) {
            callback = cb
        } else {
            if (cachedData != null) {
                cb.onSuccess(cachedData!!)
            } else {
                cb.onError(null)
            }
        }
        // After each load the next request falls back to "hotelHome" unless source is set again.
        if (!TextUtils.isEmpty(source)) {
            source = ""   // 重置列表来源
        }
    }

    /**
     * 检查缓存是否有效
     */
    fun isCacheValid(currentQueryModel: HotelQueryModel?): Boolean {
        var isCacheValid = false
        // 检查基本缓存条件
        if (currentQueryModel != null &&
            currentQueryModel == cachedQueryModel &&
            System.currentTimeMillis() - cacheTime < cacheDuration &&
            !isLoginChanged(loginUser)
        ) {
            // The cache counts as valid only when data.hotelList is non-empty, or when a request
            // is still running and loadCached would wait for it. For example, the same query 10 s
            // later with an empty hotelList gives false.
            val data = cachedData
            val dataObj = data?.getJSONObject("data")
            // 检查返回结果是否正常
            isCacheValid = dataObj != null && !PubFun.isEmpty(dataObj.getJSONArray("hotelList"))
            isCacheValid = isCacheValid || requesting
        }
        return isCacheValid
    }

    fun requestHotelList(
        lifecycleOwner: LifecycleOwner,
        queryModel: HotelQueryModel?,
        fromPage: String?
    ) {
        if (null == queryModel) {
            return
        }
        val curCaTime = System.currentTimeMillis()
        // The same query within cacheDuration of the last stored response returns early. cacheTime
        // is set on success or in saveCache and reset on failure.
        if (queryModel == cachedQueryModel && curCaTime - cacheTime < cacheDuration) {
            return
        }
        if (null != call) {
            call?.cancel()
        }

        // Clearing before sending makes loadCached wait for this request instead of returning the
        // previous response.
        cachedData = null
        requesting = true
        cachedQueryModel = queryModel.deepClone()
        loginUser = LoginManager.safeGetUserModel()
        if (!TextUtils.isEmpty(source)) { // 设置列表来源
            queryModel.source = source
        } else {
            queryModel.source = "hotelHome" // 默认源
        }
        // hotelType 2 selects the overseas search service.
        val intlListApi =
            if (queryModel.hotelType == 2) "overseaHotelListSearch" else "hotelListSearch"
        val cityByLBSModel: HotelCityByLBSModel? = HotelConfig.cityByLbs
        if (null != cityByLBSModel) {
            // sameCityFlag is true only when the located city id is non-empty and equals the
            // query's cityId.
            queryModel.sameCityFlag = !TextUtils.isEmpty(cityByLBSModel.cityId)
                    && HotelConfig.cityByLbs.cityId == queryModel.cityId
            val locationInfo = HotelLocationInfo()
            locationInfo.latitude = HotelConfig.cityByLbs.lat
            locationInfo.longitude = HotelConfig.cityByLbs.lon
            locationInfo.locationCityId = HotelConfig.cityByLbs.cityId
            queryModel.locationInfo = locationInfo
        } else {
            queryModel.sameCityFlag = false
        }
        val data = JsonUtil.toJsonObject(queryModel)
        // Any exception from these puts is swallowed, and the request still goes out with whatever
        // fields were already added.
        try {
            data.put("pageSize", HotelConfig.listPageSize)
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
            if (!TextUtils.isEmpty(fromPage)) {
                // For example, source "hotelHome" with fromPage "list" becomes "hotelHome|list".
                data.put("fromPage", queryModel.source + "|" + fromPage)
            }
        } catch (e: java.lang.Exception) {
        }
        val jso = org.json.JSONObject()
        jso.put("data", data)
        val code = ServiceCode(14784, intlListApi)
        // The builder is kept in call at once so a newer request can cancel it and its late
        // result is dropped; the scope's config and the body are applied inside the scope.
        val request = RequestBuilder
            .ofService(code.code, code.name, JSONObject::class.java)
        call = request
        launchDetached {
            val rsp = request
                .configure(mDefaultConfig)
                .configure(null)
                .setBody(jso)
                .await()
            if (call !== request) {
                return@launchDetached
            }
            cachedData = rsp
            cacheTime = System.currentTimeMillis() // 设置当前缓存时间
            requesting = false
            // The waiting callback receives the response once and is then cleared.
            callback?.apply {
                onSuccess(cachedData!!)
                callback = null
            }
        }.catch {
            AppMethodBeat.i(176500)
            // On failure cachedData stays null and cacheTime is reset, so a later loadCached
            // reports an error and a retry sends a new request.
            if (call === request) {
                cacheTime = 0
                requesting = false
                callback?.apply {
                    onError(null)
                    callback = null
                }
            }
            AppMethodBeat.o(176500)
        }


    }


    // 缓存数据
    fun saveCache(queryModel: HotelQueryModel?, data: JSONObject?) {
        // Both a query and a response are required; otherwise nothing is stored.
        if (null == queryModel || null == data) {
            return
        }
        // Marks the stored response as fresh for the next 30 s, so requestHotelList skips the
        // network for an equal query.
        cacheTime = System.currentTimeMillis() // 设置当前缓存时间
        cachedQueryModel = queryModel.deepClone()
        cachedData = data
        loginUser = LoginManager.safeGetUserModel()
    }
}
