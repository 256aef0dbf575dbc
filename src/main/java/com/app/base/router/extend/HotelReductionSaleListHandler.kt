/*
 * Redirects hotel reductionSaleQueryList URLs to the Flutter hotel list page. isNeedHandle claims
 * the URL by path prefix. handleUrl reads four query parameters and the last known coordinate into
 * one JSON object: normalized script_data, a default city, hotel category, filter tags and
 * location. It then URL-encodes that object into the script_data of a trip_flutter URL and starts
 * that page. Filter tags depend on server time, and any exception while building the object aborts
 * with false before navigation.
 */
package com.app.base.router.extend

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.app.base.config.Config
import com.app.base.config.ZTConfig
import com.app.base.model.hotel.HotelCityModel
import com.app.base.router.util.ZTRouterUtil
import com.app.base.utils.JsonUtil
import com.app.base.utils.LocationUtil
import com.app.base.utils.PubFun
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.bus.Bus
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.flutter.router.TripFlutterURL

import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONObject

/**
 * 今夜甩卖落地页 hotel reductionSaleQueryList
 */
class HotelReductionSaleListHandler : ExtendUrlHandler {
    override fun isNeedHandle(url: String): Boolean {
        AppMethodBeat.i(205839)
        // Prefix match on both the relative path and the scheme form, so URLs carrying query
        // strings are claimed too.
        val needHandle = url.startsWith("/hotel/reductionSaleQueryList") || url.startsWith("${Config.HOST_SCHEME}hotel/reductionSaleQueryList")
        AppMethodBeat.o(205839)
        return needHandle
    }

    override fun provideName(): String {
        return "reductionSaleQueryList"
    }

    override fun handleUrl(context: Context, uri: Uri, paramJson: String?, requestCode: Int, activityListener: ActivityResultListener?): Boolean {
        AppMethodBeat.i(205840)
        try {
            val coordinate = LocationUtil.getLastCoordinate()
            // With no last coordinate both values fall back to 0.0 and are still sent below.
            val currentLongitude = coordinate?.longitude ?: 0.0 // 经度
            val currentLatitude = coordinate?.latitude ?: 0.0 // 纬度
            val jsonObject = JSONObject()

            val scriptData = uri.getQueryParameter("script_data")
            val hotelCategory = uri.getQueryParameter("hotelCategory")
            val filterDatas = uri.getQueryParameter("filterDatas")
            val useLocationCity = uri.getQueryParameter("useLocationCity")
            // Stays true when script_data is missing, empty or has no cityId, which later triggers
            // the default-city lookup.
            var notScriptData = true //script_data 中没有 cityId 时为 true
            if (!scriptData.isNullOrEmpty()) {
                // Malformed script_data throws here; the catch returns false and nothing is
                // opened.
                val jo = JSONObject(scriptData)
                if (jo.opt("cityId") != null) {
                    // Converts a numeric cityId to text, e.g. 2 becomes "2"; districtId and source
                    // get the same treatment.
                    jo.put("cityId", jo.opt("cityId").toString())
                    notScriptData = false
                }
                if (jo.opt("districtId") != null) {
                    jo.put("districtId", jo.opt("districtId").toString())
                }
                //source 统一转为 String
                if (jo.opt("source") != null) {
                    jo.put("source", jo.opt("source").toString())
                }
                // Always overwrites any queryBitMap that script_data carried with this fixed
                // value.
                jo.put("queryBitMap", 0x20000000)
                jsonObject.put("query", jo)
            }
            if (notScriptData || useLocationCity == "true") {
                // A non-null result that is not a HotelCityModel fails the cast below and ends in
                // the catch.
                val ret = Bus.callData(context, "hotel/getHotelCityModel")
                if (ret != null) {
                    val hotelCityModel = ret as HotelCityModel?
                    jsonObject.put("defaultCity", JsonUtil.toJsonObject(hotelCityModel))
                }
            }
            // Only values that look like a JSON object are parsed; anything else leaves
            // hotelCategory out.
            if (!hotelCategory.isNullOrEmpty() && hotelCategory.startsWith("{")) {
                val hotelCategoryJson = JSONObject(hotelCategory)
                jsonObject.put("hotelCategory", hotelCategoryJson)
            }

            //筛选标签处理：如果当前时间16点后默认添加今夜甩卖标签，16点前仅透传外部带过来的标签
            if (PubFun.getServerTime().hours < 16) {
                if (!filterDatas.isNullOrEmpty() && filterDatas.startsWith("[")) {
                    jsonObject.put("filterDatas", JSONArray(filterDatas))
                }
            } else {
                val array: JSONArray
                // 外部标签已含今夜甩卖时不重复添加
                var hasReductionSale = false
                if (!filterDatas.isNullOrEmpty() && filterDatas.startsWith("[")) {
                    // Raw substring test, so any occurrence of "29|33" in the string counts as
                    // already present.
                    hasReductionSale = filterDatas.contains("29|33")
                    array = JSONArray(filterDatas)
                } else {
                    array = JSONArray()
                }
                if (!hasReductionSale) {
                    val jsonObject1 = JSONObject()
                    jsonObject1.put("filterID", "29|33")
                    jsonObject1.put("type", "29")
                    jsonObject1.put("title", "今夜甩卖")
                    jsonObject1.put("subType", "3")
                    jsonObject1.put("value", "33")
                    // Appended after any external tags, so existing order is kept.
                    array.put(jsonObject1)
                }

                jsonObject.put("filterDatas", array)
            }
            // Only the exact lowercase "true" sets the flag; other values leave the key absent.
            if (!useLocationCity.isNullOrEmpty() && useLocationCity == "true") {
                jsonObject.put("useLocationCity", true)//true使用用户上次定位的城市
            }
            jsonObject.put("hotelLocationCityId", ZTConfig.hotelLocationCityId)
            jsonObject.put("hotelLocationLongitude", currentLongitude)
            jsonObject.put("hotelLocationLatitude", currentLatitude)

            val jsonStr = jsonObject.toString()
            if (!TextUtils.isEmpty(jsonStr)) {
                // URLEncoder turns spaces into "+", so the replace rewrites them as "%20", e.g. "a
                // b" becomes "a+b" and then "a%20b".
                var paramsStr = URLEncoder.encode(jsonStr, "utf-8")
                if (!TextUtils.isEmpty(paramsStr)) {
                    paramsStr = paramsStr.replace("\\+".toRegex(), "%20")
                }
                val tripFlutterURL = "/trip_flutter?flutterName=flutter_hotel_list&script_data=$paramsStr"
                val intent = TripFlutterActivity.withTripFlutterURL(TripFlutterURL.create(tripFlutterURL, null)).build(context)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                ZTRouterUtil.safeIntent(context, intent)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(205840)
            return false
        }
        AppMethodBeat.o(205840)
        return true
    }

}
