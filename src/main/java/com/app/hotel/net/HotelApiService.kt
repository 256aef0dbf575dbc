/*
 * Builds the JSON bodies for the hotel module's server calls and sends each one through
 * ZTHotelRequest, with the answer going to the caller's ApiCallback. Every method first hands its
 * arguments to PatchProxy.proxy; when that reports isSupported, the method returns the proxied
 * result and skips its own body. Otherwise the work runs between a matching AppMethodBeat.i/o
 * pair. Most bodies are wrapped as {"data": {...}} and carry HotelConfig.CORRECT_VERSION as
 * clientVersion. Several methods read the shared location from HotelConfig.cityByLbs, or from
 * ZTConfig and the ZTSharePrefs "hotelLBSCity" entry, and three of them write isSameCityFlag into
 * the caller's HotelQueryModel before serializing it.
 */
package com.app.hotel.net

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.app.base.config.ZTConfig
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTBaseService
import com.app.base.core.api.ZTRequest
import com.app.base.core.api.res.ZTBaseResponse
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.hotel.config.HotelConfig
import com.app.hotel.model.CrossPackageResponse
import com.app.hotel.model.HotelCityByLBSBaseResponse
import com.app.hotel.model.HotelCityByLBSModel
import com.app.hotel.model.HotelCommonFilterBaseResponse
import com.app.hotel.model.HotelConfigBaseResponse
import com.app.hotel.model.HotelContinuousBookBaseResponse
import com.app.hotel.model.HotelDestinationListResponse
import com.app.hotel.model.HotelImportantRightDetailBaseModel
import com.app.hotel.model.HotelKeyWordMatchResponse
import com.app.hotel.model.HotelLivedRecommendResponse
import com.app.hotel.model.HotelLocationInfo
import com.app.hotel.model.HotelMarketResponse
import com.app.hotel.model.HotelMonitorInfoResponse
import com.app.hotel.model.HotelNearbyRecommendResponse
import com.app.hotel.model.HotelOrderListResponse
import com.app.hotel.model.HotelQueryBaseResponse
import com.app.hotel.model.HotelQueryModel
import com.app.hotel.model.HotelUserInfoResponse
import com.app.hotel.model.HotelUserPreferentialResponse
import com.app.hotel.model.HotelUserPromotionBaseResponse
import com.app.hotel.model.HotelWaitTravelCityBaseResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps no fields of its own apart from the companion. lifecycleOwner, which most methods pass to
 * call, is not declared here and comes from ZTBaseService, built from the owner given to this
 * constructor. Each method builds fresh JSONObjects, so calls do not share request state. They do
 * share the HotelConfig and ZTConfig location values.
 */
public class HotelApiService constructor(lifecycle: LifecycleOwner?) : ZTBaseService(lifecycle) {
    /**
     * Sends a hotel list search and returns the request to the caller. It has side effects on
     * queryModel: isSameCityFlag and, when a location is known, locationInfo are overwritten
     * before serialization, so the caller's model keeps those values after the call.
     */
    fun queryHotelList(
            queryModel: HotelQueryModel?,
            fromPage: String?,
            skipLifeCircle: Boolean,
            apiCallback: ApiCallback<HotelQueryBaseResponse?>
    ): ZTHotelRequest<HotelQueryBaseResponse> {
        // The Boolean is passed as a byte 1/0, and the Class array must list the parameter types
        // in the same order as the argument array, or the proxy lookup will not match this method.
        val result = PatchProxy.proxy(arrayOf<Any?>(queryModel, fromPage, (if (skipLifeCircle) 1 else 0).toByte(), apiCallback), this, changeQuickRedirect, false, 31152, arrayOf<Class<*>>(HotelQueryModel::class.java, String::class.java, java.lang.Boolean.TYPE, ApiCallback::class.java), ZTHotelRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTHotelRequest<HotelQueryBaseResponse>
        }
        // Matched by AppMethodBeat.o with the same number just before the normal return; the early
        // proxy return above skips both.
        AppMethodBeat.i(185196)
        var method = "hotelListSearch"
        // hotelType 2 routes to the overseas endpoint; any other value, or a null model, keeps
        // "hotelListSearch".
        if (queryModel != null && queryModel?.hotelType == 2) {
            method = "overseaHotelListSearch"
        }
        val hotelLocation = HotelConfig.cityByLbs
        if (hotelLocation != null) {
            // True only when the located city id is non-empty and equals the query's cityId. For
            // example, located "2" with query "2" gives true, and located "" gives false even if
            // the query cityId is also "".
            queryModel?.isSameCityFlag = !TextUtils.isEmpty(hotelLocation.cityId) && hotelLocation.cityId == queryModel?.cityId
            val info = HotelLocationInfo()
            info.latitude = hotelLocation.lat
            info.longitude = hotelLocation.lon
            info.locationCityId = hotelLocation.cityId
            // Attached to the model rather than to the JSON, so it is picked up only because
            // serialization happens after this block.
            queryModel?.locationInfo = info
        } else {
            queryModel?.isSameCityFlag = false
        }
        // Must stay after the flag and locationInfo updates above, otherwise the outgoing JSON
        // would carry stale values.
        val json = JsonUtil.toJsonObject(queryModel)
        try {
            // These keys are added after serialization, so they take precedence over any
            // same-named field produced from the model.
            json.put("pageSize", HotelConfig.listPageSize)
            json.put("clientVersion", HotelConfig.CORRECT_VERSION)
            if (!TextUtils.isEmpty(fromPage)) {
                // Combines source and page with a bar. For example, source "home" and fromPage
                // "list" give "home|list". A null source or null model is rendered by the string
                // template as "null|list". An empty fromPage leaves the key out.
                json.put("fromPage", "${queryModel?.source}|$fromPage")
            }
        } catch (e: Exception) {
        }
        // The model's fields are nested one level down under "data" rather than sent at the top
        // level.
        val params = JSONObject()
        params.put("data", json)
        val request = ZTHotelRequest.createRequest("14784", method, HotelQueryBaseResponse::class.java).addParams(params)
        // skipLifeCircle chooses the call overload without lifecycleOwner; when false, the base
        // class's owner is passed along with the callback.
        if (skipLifeCircle) request.call(apiCallback) else request.call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185196)
        return request as ZTHotelRequest<HotelQueryBaseResponse>
    }

    /**
     * 推荐酒店列表
     */
    fun recommendHotelList(
            queryModel: HotelQueryModel?,
            intervalKeywordSize: Int,
            isSameCity: Boolean,
            apiCallback: ApiCallback<HotelQueryBaseResponse?>
    ): ZTHotelRequest<HotelQueryBaseResponse> {
        // Uses the same service code as queryHotelList but a separate recommendation method.
        // intervalKeywordSize is sent as pageSize in place of HotelConfig.listPageSize.
        val result = PatchProxy.proxy(arrayOf<Any?>(queryModel, intervalKeywordSize, (if (isSameCity) 1 else 0).toByte(), apiCallback), this, changeQuickRedirect, false, 31153, arrayOf<Class<*>>(HotelQueryModel::class.java, Integer.TYPE, java.lang.Boolean.TYPE, ApiCallback::class.java), ZTHotelRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTHotelRequest<HotelQueryBaseResponse>
        }
        AppMethodBeat.i(185204)
        val method = "recommendHotelListSearch"
        val hotelLocation = HotelConfig.cityByLbs
        // isSameCity gates the comparison: with isSameCity false the flag is forced to false even
        // when the located city matches. Unlike queryHotelList, no locationInfo is written to the
        // model here.
        if (hotelLocation != null && isSameCity) queryModel?.isSameCityFlag = !TextUtils.isEmpty(hotelLocation.cityId) && hotelLocation.cityId == queryModel?.cityId else queryModel?.isSameCityFlag = false
        val json = JsonUtil.toJsonObject(queryModel)
        try {
            // Safe calls are used here, unlike queryHotelList, so a null result from toJsonObject
            // skips these keys instead of throwing inside the try.
            json?.put("pageSize", intervalKeywordSize)
            json?.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: Exception) {
        }
        val request = ZTHotelRequest.createRequest("14784", method, HotelQueryBaseResponse::class.java).addParam("data", json) as ZTHotelRequest<HotelQueryBaseResponse>
        // Always sent without lifecycleOwner; callers cannot choose otherwise.
        request.call(apiCallback)
        AppMethodBeat.o(185204)
        return request
    }

    /**
     * With a Void return type, only isSupported is checked, and the proxied result is ignored.
     */
    fun receiveSubsidy(apiCallback: ApiCallback<ZTBaseResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31154, arrayOf<Class<*>>(ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185210)
        val body = JSONObject()
        val json = JSONObject()
        // The body is just {"data": {"clientVersion": ...}} sent to service 16583.
        json.put("clientVersion", HotelConfig.CORRECT_VERSION)
        body.put("data", json)
        ZTHotelRequest.createRequest("16583", "receiveSubsidy", ZTBaseResponse::class.java).addParams(body).call(apiCallback)
        AppMethodBeat.o(185210)
    }

    /**
     * 根据入口scene接收优惠券
     *
     * @param scene               入口
     * @param promotionKeyList    批次号
     */
    fun receiveCouponByScene(scene: String?, promotionKeyList: List<String>?, apiCallback: ApiCallback<HotelImportantRightDetailBaseModel?>) {
        // All three fields sit directly inside the object that becomes "data", so the server sees
        // data.scene, data.promotionKeyList and data.clientVersion.
        if (PatchProxy.proxy(arrayOf<Any?>(scene, promotionKeyList, apiCallback), this, changeQuickRedirect, false, 31155, arrayOf<Class<*>>(String::class.java, List::class.java, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185214)
        val body = JSONObject()
        try {
            // The list of promotion keys is copied into a JSONArray in list order. A JSONException
            // during these puts leaves whichever fields were already set, and the request is still
            // sent.
            val keyJsonArray = JSONArray(promotionKeyList)
            body.put("scene", scene)
            body.put("promotionKeyList", keyJsonArray)
            body.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        ZTHotelRequest.createRequest("16583", "receiveCouponByScene", HotelImportantRightDetailBaseModel::class.java).addParam("data", body).call(apiCallback)
        AppMethodBeat.o(185214)
    }

    /**
     * 用户的尊贵权益详情
     */
    fun queryImportantRightDetail(apiCallback: ApiCallback<HotelImportantRightDetailBaseModel?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31156, arrayOf<Class<*>>(ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185221)
        val body = JSONObject()
        val json = JSONObject()
        json.put("clientVersion", HotelConfig.CORRECT_VERSION)
        body.put("data", json)
        // Uses service 14784 and is bound to lifecycleOwner. The response is parsed into the same
        // model type that receiveCouponByScene uses.
        ZTHotelRequest.createRequest("14784", "getUserImportantRightV2", HotelImportantRightDetailBaseModel::class.java).addParams(body).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185221)
    }

    /**
     * 查询连住预订状态
     *
     * @param jsonParams 请求参数，作为data提交
     */
    @Throws(JSONException::class)
    fun queryContinuousBookingState(jsonParams: JSONObject, apiCallback: ApiCallback<HotelContinuousBookBaseResponse?>) {
        // The caller's JSONObject becomes "data" unchanged: no clientVersion is added here, so the
        // caller must include everything the server needs. The JSONException from put is declared
        // and propagates to the caller.
        if (PatchProxy.proxy(arrayOf<Any?>(jsonParams, apiCallback), this, changeQuickRedirect, false, 31159, arrayOf<Class<*>>(JSONObject::class.java, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185233)
        val body = JSONObject()
        body.put("data", jsonParams)
        ZTHotelRequest.createRequest("16583", "continuousBookingState", HotelContinuousBookBaseResponse::class.java).addParams(body).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185233)
    }

    /**
     * 获取产品线交叉套餐信息
     */
    fun queryCrossPackageInfo(scene: Int?, apiCallback: ApiCallback<CrossPackageResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(scene, apiCallback), this, changeQuickRedirect, false, 31158, arrayOf<Class<*>>(Int::class.javaObjectType, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185229)
        // Unlike most methods, scene is sent as a top-level parameter, not under "data", and no
        // clientVersion is attached. A null scene is passed straight to addParam.
        ZTHotelRequest.createRequest("18646", "getProductLineCrossPackageInfo", CrossPackageResponse::class.java).addParam("scene", scene).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185229)
    }

    /**
     * 获取用户促销Banner
     */
    fun queryUserPromotionBanner(apiCallback: ApiCallback<HotelUserPromotionBaseResponse?>): ZTHotelRequest<HotelUserPromotionBaseResponse> {
        // The Int-free signature means the proxy sees only the callback. The returned request is
        // cast to ZTHotelRequest both on the proxied path and below.
        val result = PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31157, arrayOf<Class<*>>(ApiCallback::class.java), ZTHotelRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTHotelRequest<HotelUserPromotionBaseResponse>
        }
        AppMethodBeat.i(185225)
        val body = JSONObject()
        // clientVersion is the only field, wrapped under "data" through addParam.
        body.put("clientVersion", HotelConfig.CORRECT_VERSION)
        val request = ZTHotelRequest.createRequest("16583", "getUserPromotionBanner", HotelUserPromotionBaseResponse::class.java).addParam("data", body)
        request.call(lifecycleOwner, apiCallback)
        val hotelRequest = request as ZTHotelRequest<HotelUserPromotionBaseResponse>
        AppMethodBeat.o(185225)
        return hotelRequest
    }

    /**
     * 获取待出行城市
     *
     * @param apiCallback result
     */
    fun queryWaitTravelCity(apiCallback: ApiCallback<HotelWaitTravelCityBaseResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31162, arrayOf<Class<*>>(ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185248)
        val json = JSONObject()
        json.put("clientVersion", HotelConfig.CORRECT_VERSION)
        // The location city is resolved in two steps: first ZTConfig.hotelLocationCityId, then,
        // only if that is empty, the cityId from the JSON stored under "hotelLBSCity" in shared
        // preferences.
        var hlocation = ZTConfig.hotelLocationCityId
        if (TextUtils.isEmpty(hlocation)) {
            val mode = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelLBSCity"), HotelCityByLBSModel::class.java)
            if (mode != null && !TextUtils.isEmpty(mode.cityId)) hlocation = mode.cityId
        }
        if (!TextUtils.isEmpty(hlocation)) {
            // When neither source yields a non-empty id, the key is omitted and only clientVersion
            // is sent.
            json.put("locationCityId", hlocation)
        }
        ZTHotelRequest.createRequest("19596", "GetTyWaitTravelCity", HotelWaitTravelCityBaseResponse::class.java).addParam("data", json).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185248)
    }

    /**
     * 获取城市
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param coordType 坐标类型 2: WGS84，其他: GCJ02
     * @param apiCallback  callback
     */
    fun queryCityByLbs(latitude: String?, longitude: String?, coordType: Int, apiCallback: ApiCallback<HotelCityByLBSBaseResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(latitude, longitude, Integer.valueOf(coordType), apiCallback), this, changeQuickRedirect, false, 31161, arrayOf<Class<*>>(String::class.java, String::class.java, Integer.TYPE, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185242)
        // Maps the numeric coordinate type to a label: 2 gives "WGS84", and any other value, such
        // as 1 or 0, gives "GCJ02". Both the raw number (as "type") and the label (as "coordType")
        // are sent.
        val lat = if (coordType == 2) "WGS84" else "GCJ02"
        val data = JSONObject()
        // latitude and longitude are sent as the strings the caller passed, with no parsing or
        // range check here.
        data.put("latitude", latitude)
        data.put("longitude", longitude)
        data.put("type", coordType)
        data.put("coordType", lat)
        data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        ZTHotelRequest.createRequest("14784", "GetTyCityByLBS", HotelCityByLBSBaseResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185242)
    }

    /**
     * 获取目的地列表接口
     *
     * @param apiCallback callback
     */
    fun queryDestinationList(keyword: String?, type: Int, dataFor: Int, apiCallback: ApiCallback<HotelDestinationListResponse?>): ZTRequest<HotelDestinationListResponse> {
        // Sends keyword, type and dataFor as given and returns the request so the caller can hold
        // on to it.
        val result = PatchProxy.proxy(arrayOf<Any?>(keyword, type, dataFor, apiCallback), this, changeQuickRedirect, false, 31166, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Integer.TYPE, ApiCallback::class.java), ZTRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTRequest<HotelDestinationListResponse>
        }
        AppMethodBeat.i(185268)
        val data = JSONObject()
        data.put("keyword", keyword)
        data.put("type", type)
        data.put("dataFor", dataFor)
        data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        val lbsModel = HotelConfig.cityByLbs
        // locationInfo is added as a nested object only when HotelConfig.cityByLbs is set. Without
        // a located city the server gets no location at all.
        if (lbsModel != null) {
            val locationInfo = HotelLocationInfo()
            locationInfo.locationCityId = lbsModel.cityId
            locationInfo.latitude = lbsModel.lat
            locationInfo.longitude = lbsModel.lon
            try {
                // A failure to serialize the location is printed and swallowed, so the request
                // still goes out without locationInfo.
                data.put("locationInfo", JsonUtil.toJsonObject(locationInfo))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val request = ZTHotelRequest.createRequest("14784", "GetTyDestinationList", HotelDestinationListResponse::class.java).addParam("data", data)
        request.call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185268)
        return request
    }

    /**
     * 获取关键词联想接口
     *
     * @param cityId      城市ID
     * @param keyWord     关键词
     * @param checkInDate 入住日期
     * @param checkOutDate    离开日期
     * @param type        类型
     * @param apiCallback    callback
     */
    fun queryKeyWordMatch(cityId: String, keyWord: String, checkInDate: String, checkOutDate: String, type: Int, apiCallback: ApiCallback<HotelKeyWordMatchResponse?>): ZTRequest<HotelKeyWordMatchResponse> {
        // Takes non-null strings, so Kotlin rejects null arguments before this body runs. The
        // proxy's Class array still lists them as plain String.
        val result = PatchProxy.proxy(arrayOf<Any?>(cityId, keyWord, checkInDate, checkOutDate, Integer.valueOf(type), apiCallback), this, changeQuickRedirect, false, 31163, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, ApiCallback::class.java), ZTRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTRequest<HotelKeyWordMatchResponse>
        }
        AppMethodBeat.i(185254)
        val data = JSONObject()
        data.put("cityId", cityId)
        data.put("keyWord", keyWord)
        data.put("checkInDate", checkInDate)
        data.put("checkOutDate", checkOutDate)
        data.put("type", type)
        data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        val lbsModel = HotelConfig.cityByLbs
        if (lbsModel != null) {
            val locationInfo = HotelLocationInfo()
            locationInfo.latitude = lbsModel.lat
            locationInfo.longitude = lbsModel.lon
            locationInfo.locationCityId = lbsModel.cityId
            // Unlike queryDestinationList, this serialization is not wrapped in try, so any
            // exception from toJsonObject or put leaves this method.
            data.put("locationInfo", JsonUtil.toJsonObject(locationInfo))
        }
        val request = ZTHotelRequest.createRequest("14784", "GetTyHotelKeyWord", HotelKeyWordMatchResponse::class.java).addParam("data", data)
        request.call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185254)
        return request
    }

    /**
     * 获取酒店附近推荐
     */
    fun queryNearbyRecommend(cityId: String, hotelId: String, checkIn: String?, checkOut: String?, recommendType: Int, latitude: String?, longitude: String?, apiCallback: ApiCallback<HotelNearbyRecommendResponse?>): ZTRequest<HotelNearbyRecommendResponse> {
        // Coordinates come from the caller here, not from HotelConfig.cityByLbs, and no
        // locationInfo object is built.
        val result = PatchProxy.proxy(arrayOf<Any?>(cityId, hotelId, checkIn, checkOut, recommendType, latitude, longitude, apiCallback), this, changeQuickRedirect, false, 31164, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, String::class.java, String::class.java, ApiCallback::class.java), ZTRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTRequest<HotelNearbyRecommendResponse>
        }
        AppMethodBeat.i(185257)
        val data = JSONObject()
        data.put("cityId", cityId)
        data.put("hotelId", hotelId)
        // The keys are "checkIn"/"checkOut" here, while other endpoints in this class use
        // "checkInDate"/"checkOutDate"; keep each endpoint's spelling when editing.
        data.put("checkIn", checkIn)
        data.put("checkOut", checkOut)
        data.put("recommendType", recommendType)
        data.put("latitude", latitude)
        data.put("longitude", longitude)
        data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        val request = ZTHotelRequest.createRequest("14784", "getHotelNearByRecommend", HotelNearbyRecommendResponse::class.java).addParam("data", data)
        request.call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185257)
        return request
    }

    /**
     * 获取筛选列表接口
     *
     * @param cityId      城市ID
     * @param districtId  行政区ID
     * @param checkInDate 入住日期
     * @param checkOutDate    离开日期
     * @param scenario    类型
     * @param hotelType   酒店类型
     * @param apiCallback    callback
     */
    fun queryCommonFilters(cityId: String?, districtId: String?, checkInDate: String?, checkOutDate: String?, scenario: String?, hotelType: Int, apiCallback: ApiCallback<HotelCommonFilterBaseResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(cityId, districtId, checkInDate, checkOutDate, scenario, Integer.valueOf(hotelType), apiCallback), this, changeQuickRedirect, false, 31165, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185264)
        // The single scenario is wrapped in a one-element list so the server receives "scenarios"
        // as an array. A null scenario still produces a one-element list.
        val scenarios = ArrayList<String?>()
        scenarios.add(scenario)
        val data = JSONObject()
        try {
            val scenarioArray = JSONArray(scenarios)
            data.put("cityId", cityId)
            data.put("districtId", districtId)
            data.put("checkInDate", checkInDate)
            data.put("checkOutDate", checkOutDate)
            data.put("scenarios", scenarioArray)
            data.put("hotelType", hotelType)
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        // Uses the same service code as the hotel list and keyword endpoints, with its own method
        // name.
        ZTHotelRequest.createRequest("14784", "GetHotelCommonFilters", HotelCommonFilterBaseResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185264)
    }

    /**
     * 获取酒店配置数据
     *
     * @param apiCallback http rsp
     */
    fun queryHotelConfigs(apiCallback: ApiCallback<HotelConfigBaseResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31160, arrayOf<Class<*>>(ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185237)
        // The only method here that attaches no parameters at all, not even clientVersion.
        ZTHotelRequest.createRequest("14784", "getHotelConfigs", HotelConfigBaseResponse::class.java).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185237)
    }

    /**
     * 酒店订单检索
     *
     * @param pageIndex  页码
     * @param sortType   排序类型
     * @param searchType 检索类型
     */
    fun queryOrderList(pageIndex: Int, sortType: Int, searchType: Int, apiCallback: ApiCallback<HotelOrderListResponse?>) {
        // All three Ints are boxed with Integer.valueOf to fill the Object array, while the type
        // array declares them as primitive Integer.TYPE.
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(pageIndex), Integer.valueOf(sortType), Integer.valueOf(searchType), apiCallback), this, changeQuickRedirect, false, 31168, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185272)
        val data = JSONObject()
        data.put("pageIndex", pageIndex)
        data.put("sortType", sortType)
        data.put("searchType", searchType)
        data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        // Order search goes to service 17302, distinct from the 14784, 16583, 18646 and 19596
        // codes used elsewhere in this class.
        ZTHotelRequest.createRequest("17302", "GetTyOrderList", HotelOrderListResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185272)
    }

    /**
     * 获取用户信息
     */
    fun queryUserInfo(apiCallback: ApiCallback<HotelUserInfoResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(apiCallback), this, changeQuickRedirect, false, 31171, arrayOf<Class<*>>(ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185292)
        val data = JSONObject()
        try {
            // The try only guards this one put; the body is {"data": {"clientVersion": ...}}.
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        ZTHotelRequest.createRequest("14784", "getTyHotelUserInfo", HotelUserInfoResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185292)
    }

    /**
     * 获取用户商旅优惠
     *
     * @param cityId
     * @param source        来源，非空时作为domainSource提交
     * @param productLine   产品线id
     */
    fun queryUserPreferential(cityId: String?, source: String?, productLine: Int, apiCallback: ApiCallback<HotelUserPreferentialResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(cityId, source, Integer.valueOf(productLine), apiCallback), this, changeQuickRedirect, false, 31167, arrayOf<Class<*>>(String::class.java, String::class.java, Integer.TYPE, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185271)
        // Resolves the location city exactly as queryWaitTravelCity does: ZTConfig first, then the
        // cached "hotelLBSCity" model.
        var hlocation = ZTConfig.hotelLocationCityId
        if (TextUtils.isEmpty(hlocation)) {
            val mode = JsonTools.getBean(ZTSharePrefs.getInstance().getString("hotelLBSCity"), HotelCityByLBSModel::class.java)
            if (mode != null && !TextUtils.isEmpty(mode.cityId)) hlocation = mode.cityId
        }
        val data = JSONObject()
        try {
            data.put("productLine", productLine)
            // testVersion is always the fixed string "C" regardless of the inputs.
            data.put("testVersion", "C")
            data.put("cityId", cityId)
            // Put without an emptiness check. In org.json, put with a null value removes the key,
            // so an unresolved location leaves the key out, while an empty string is still sent.
            data.put("locationCityId", hlocation)
            if (!TextUtils.isEmpty(source)) {
                // domainSource appears only for a non-empty source; null or "" omits it.
                data.put("domainSource", source)
            }
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        ZTHotelRequest.createRequest("16583", "GetUserPreferential", HotelUserPreferentialResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185271)
    }

    /**
     * 请求首页推荐
     */
    fun queryHomePageRecommend(cityId: String?, isChangeCity: Boolean, checkInDate: String?, checkOutDate: String?, apiCallback: ApiCallback<HotelMonitorInfoResponse?>) {
        // The Boolean is packed as a byte for the proxy, the same way queryHotelList does it.
        if (PatchProxy.proxy(arrayOf<Any?>(cityId, (if (isChangeCity) 1 else 0).toByte(), checkInDate, checkOutDate, apiCallback), this, changeQuickRedirect, false, 31169, arrayOf<Class<*>>(String::class.java, java.lang.Boolean.TYPE, String::class.java, String::class.java, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185280)
        val data = JSONObject()
        try {
            data.put("cityId", cityId)
            // isChangeCity is sent as a JSON boolean. The date parameters are renamed to
            // "checkIn"/"checkOut" for this endpoint.
            data.put("isChangeCity", isChangeCity)
            data.put("checkIn", checkInDate)
            data.put("checkOut", checkOutDate)
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        ZTHotelRequest.createRequest("14784", "GetHomePageRecommend", HotelMonitorInfoResponse::class.java).addParam("data", data).call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185280)
    }

    /**
     * 请求首页活动信息
     */
    fun queryHomePageMarketInfo(cityId: String?, cityName: String?, checkInDate: String?, checkOutDate: String?, hotelType: Int, apiCallback: ApiCallback<HotelMarketResponse?>): ZTRequest<HotelMarketResponse> {
        val result = PatchProxy.proxy(arrayOf<Any?>(cityId, cityName, checkInDate, checkOutDate, Integer.valueOf(hotelType), apiCallback), this, changeQuickRedirect, false, 31170, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, ApiCallback::class.java), ZTRequest::class.java)
        if (result.isSupported) {
            return result.result as ZTRequest<HotelMarketResponse>
        }
        AppMethodBeat.i(185286)
        val data = JSONObject()
        try {
            // This endpoint takes both cityId and cityName, and uses the
            // "checkInDate"/"checkOutDate" spelling.
            data.put("cityId", cityId)
            data.put("cityName", cityName)
            data.put("checkInDate", checkInDate)
            data.put("checkOutDate", checkOutDate)
            data.put("hotelType", hotelType)
            data.put("clientVersion", HotelConfig.CORRECT_VERSION)
        } catch (e: JSONException) {
        }
        // Returns the request so the caller keeps a handle to it after the call is made.
        val request = ZTHotelRequest.createRequest("14784", "getHomePageMarketInfo", HotelMarketResponse::class.java).addParam("data", data)
        request.call(lifecycleOwner, apiCallback)
        AppMethodBeat.o(185286)
        return request
    }

    /**
     * 查询最近居住过的酒店数据
     *
     * @param queryModel query model
     * @param apiCallback   http rsp
     */
    fun queryLivedRecommend(queryModel: HotelQueryModel?, apiCallback: ApiCallback<HotelLivedRecommendResponse?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(queryModel, apiCallback), this, changeQuickRedirect, false, 31172, arrayOf<Class<*>>(HotelQueryModel::class.java, ApiCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(185302)
        // With a null model nothing is sent and apiCallback is never invoked. Only the
        // AppMethodBeat pair runs.
        if (queryModel != null) {
            val hotelLocation = HotelConfig.cityByLbs
            if (hotelLocation != null) {
                // Same comparison as queryHotelList, stored on the caller's model and then copied
                // into "sameCityFlag" below. No locationInfo is attached for this endpoint.
                queryModel?.isSameCityFlag = !TextUtils.isEmpty(hotelLocation.cityId) && hotelLocation.cityId == queryModel?.cityId
            } else {
                queryModel?.isSameCityFlag = false
            }
            val json = JSONObject()
            try {
                // Only selected model fields are copied, rather than serializing the whole model.
                // fromPage is always the fixed "hotelHome".
                json.put("cityId", queryModel?.cityId)
                json.put("checkInDate", queryModel?.checkInDate)
                json.put("checkOutDate", queryModel?.checkOutDate)
                json.put("hotelType", queryModel?.hotelType)
                json.put("fromPage", "hotelHome")
                json.put("sameCityFlag", queryModel?.isSameCityFlag)
                json.put("clientVersion", HotelConfig.CORRECT_VERSION)
            } catch (e: Exception) {
            }
            ZTHotelRequest.createRequest("14784", "getLivedHotelRecommend", HotelLivedRecommendResponse::class.java).addParam("data", json).call(lifecycleOwner, apiCallback)
        }
        AppMethodBeat.o(185302)
    }

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
