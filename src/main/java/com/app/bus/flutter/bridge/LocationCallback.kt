/*
 * Finishes a requestLocation call. A resolved address is sent to Flutter as cityName plus latitude
 * and longitude strings, tagged geoType BD09. A null address or any location failure is answered
 * as a success with an empty map. Flutter therefore tells failure apart only by the missing
 * fields, because this listener never calls callFailed.
 */
package com.app.bus.flutter.bridge

import com.app.base.bridge.proxy.base.MethodProxy
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocation
import ctrip.android.location.CTLocationListener

/**
 * title: 定位结果回调，把城市和经纬度回传给Flutter
 *
 */
class LocationCallback(private val proxy: MethodProxy): CTLocationListener() {

    override fun onGeoAddressSuccess(location: CTGeoAddress?) {
        super.onGeoAddressSuccess(location)
        if (location != null) {
            // 百度地图
            val resultObj = mutableMapOf<String, Any>().apply {
                put("cityName", location.city)
                put("latitude", "${location.latitude}")
                put("longitude", "${location.longitude}")
                put("geoType", "BD09")
            }
            proxy.callSuccessWithData(resultObj)
        }else {
            proxy.callSuccessWithData(emptyMap<String, Any>())
        }
    }


    override fun onLocationFail(failedType: CTLocation.CTLocationFailType?) {
        super.onLocationFail(failedType)
        proxy.callSuccessWithData(emptyMap<String, Any>())
    }
}
