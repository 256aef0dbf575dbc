/*
 * Builds the extra JSON data sent with ad requests. getExtendInfo collects key/value monitor
 * entries from device identifiers, most of them MD5-hashed, and skips any identifier that comes
 * back empty. getLocationInfo turns the last cached city and the last coordinate into one JSON
 * object. Every entry is made by buildMonitorData. Each method first checks ChangeRegistry and
 * returns the replacement's result when one is registered.
 */
package com.zt.base.advert.business

import android.text.TextUtils
import com.app.base.R
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.LocationUtil
import com.zt.base.utils.Md5Util
import com.zt.base.utils.PinyinUtils
import ctrip.common.MainApplication
import ctrip.foundation.util.DeviceUtil
import patch.change.core.ChangeRegistry
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 公用广告接口工具类
 */
object AdHelper {

    /**
     * Wraps one pair as {"key": key, "value": value}; if put throws JSONException, the trace is
     * printed and the object is returned with whatever fields were already set.
     */
    private fun buildMonitorData(key: String, value: String): JSONObject {
        // Hand the call to a registered replacement when there is one
        if (ChangeRegistry.lookup("", 3) != null) {
            return ChangeRegistry.lookup("", 3)!!.dispatch(3, arrayOf<Any>(key, value), this) as JSONObject
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("key", key)
            jsonObject.put("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * 广告检测项目
     */
    fun getExtendInfo(): JSONArray? {
        if (ChangeRegistry.lookup("", 2) != null) {
            return ChangeRegistry.lookup("", 2)!!.dispatch(2, arrayOfNulls<Any>(0), this) as JSONArray?
        }
        val context = MainApplication.getInstance().baseContext
        val jsonArray = JSONArray()
        // This entry is added unconditionally, so the returned array always holds at least one
        // element.
        jsonArray.put(buildMonitorData("", "0"))
        val ip = DeviceUtil.getIpAddress()
        if (!TextUtils.isEmpty(ip)) {
            // The IP address is sent as it is, without hashing.
            jsonArray.put(buildMonitorData("", ip))
        }
        val imei = com.app.base.utils.DeviceUtil.getDeviceId(context)
        if (!TextUtils.isEmpty(imei)) {
            // The !! cannot fail here, because TextUtils.isEmpty returns true for null.
            val md5 = Md5Util.md5(imei!!)
            jsonArray.put(buildMonitorData("IMEI", md5))
        }
        val androidId = DeviceUtil.getAndroidID()
        if (androidId != null && !TextUtils.isEmpty(androidId)) {
            val md5 = Md5Util.md5(androidId)
            // The Android ID goes out twice: raw under ANDROIDID and hashed under ANDROIDID1.
            jsonArray.put(buildMonitorData("ANDROIDID", androidId))
            jsonArray.put(buildMonitorData("ANDROIDID1", md5))
        }
        val mac = DeviceUtil.getMac()
        if (!TextUtils.isEmpty(mac)) {
            // The MAC is uppercased before hashing, and two hashes are sent. For example, "aa:bb"
            // becomes "AA:BB", which is hashed as MAC, and "AABB", which is hashed as MAC1.
            val upperCase = mac.uppercase()
            val md5 = Md5Util.md5(upperCase)
            jsonArray.put(buildMonitorData("MAC", md5))
            val md51 = Md5Util.md5(upperCase.replace(":", ""))
            jsonArray.put(buildMonitorData("MAC1", md51))
        }
        // The app ID string resource is converted to pinyin; the !! throws if
        // PinyinUtils.getInstance returns null.
        val pinyin = PinyinUtils.getInstance(context)!!.getPinyin(context.getString(R.string.intetface_type_appID))
        if (!TextUtils.isEmpty(pinyin)) {
            jsonArray.put(buildMonitorData("APP", pinyin))
        }
        val deviceBrand = DeviceUtil.getDeviceBrand()
        if (!TextUtils.isEmpty(deviceBrand)) {
            jsonArray.put(buildMonitorData("BRAND", deviceBrand))
        }
        return jsonArray
    }

    /**
     * 地址信息
     */
    fun getLocationInfo(): JSONObject? {
        if (ChangeRegistry.lookup("", 1) != null) {
            return ChangeRegistry.lookup("", 1)!!.dispatch(1, arrayOfNulls<Any>(0), this) as JSONObject?
        }
        val ctCtripCity = LocationUtil.getLastCachedCity()
        // Without a cached city the method returns null, even if a coordinate is available.
        ctCtripCity ?: return null
        val jsonObjectBuilder = JSONObjectBuilder.get()
                .add("cityName", ctCtripCity.CityName)
                .add("cityID", ctCtripCity.CityID?.toLong())
                .add("cityCode", ctCtripCity.CityCode)
                .add("districtId", ctCtripCity.DistrictID)
                .add("districtName", ctCtripCity.DistrictName)
        val coordinate = LocationUtil.getLastCoordinate()
        // Longitude and latitude are added as strings, and only when a last coordinate exists.
        if (coordinate != null) {
            jsonObjectBuilder.add("longitude", java.lang.String.valueOf(coordinate.longitude))
            jsonObjectBuilder.add("latitude", java.lang.String.valueOf(coordinate.latitude))
        }
        return jsonObjectBuilder.build()
    }

}
