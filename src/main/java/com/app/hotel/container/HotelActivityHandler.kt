/*
 * Route handler for the hotel module that accepts only Flutter pages whose product name starts
 * with "flutter_hotel_"; React Native pages and all other activities are rejected. For an accepted
 * page, open posts a screenshot share event with code 200 only on the hotel detail product. The
 * imagePath argument is not used, and fallback does nothing.
 */
package com.app.hotel.container

import android.app.Activity
import app.route.RouteHandler
import com.app.base.bundle.ZTModule
import com.app.base.utils.JSONObjectBuilder
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.reactnative.CRNBaseActivity

/**
 * 酒店模块screen收口处理
 */
class HotelActivityHandler : RouteHandler(ZTModule.HOTEL.name) {

    val rnModuleName = "rn_zt_hotel"
    val flutterPrefix = "flutter_hotel_"
    val packageName = "com.app.hotel"
    val detailProductName = "flutter_hotel_detail"

    override fun canHandle(activity: Activity): Boolean {
        // RN页面不拦截，Flutter页面只处理酒店模块的页面
        if (activity is CRNBaseActivity) {
            return false
        } else if (activity is TripFlutterActivity) {
            // A missing URL or product name yields false.
            return activity.tripFlutterURL?.productName?.startsWith(flutterPrefix) == true
        }
        return false
    }

    override fun open(activity: Activity, imagePath: String) {
        if (activity is TripFlutterActivity) {
            val urlOption = activity.tripFlutterURL
            if (urlOption?.productName == detailProductName) {
                CtripEventCenter.getInstance().sendMessage(
                    "TrainScreenShotShareEvent",
                    JSONObjectBuilder.get()
                        .add("code", 200)
                        .build()
                );
            }
        }
    }

    override fun fallback(activity: Activity, imagePath: String?) {
        // fallback暂不处理
    }

}
