/*
 * Requests content for a hotel gift bag window and shows HotelGiftBagDialog with it. It only does
 * this when the A/B version is non-empty and a stored flag says the dialog has not been shown.
 * This object never sets the flag itself; markShowed does, so until then each call sends the
 * request again. The request body is nested under "data" and carries testVersion, plus cityId when
 * a city is cached.
 */
package com.zt.common.home.dialog.manager

import android.content.Context
import com.zt.base.core.api2.api.Api
import com.zt.base.core.api2.extension.awaitNullable
import com.zt.base.core.api2.request.ZTRequest
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.ZTABHelper
import com.zt.base.helper.ZTSharePrefs
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.LocationUtil
import com.zt.common.home.dialog.HotelGiftBagDialog
import com.zt.common.home.dialog.model.HotelGiftBagModel

object HotelGiftBagDialogManager {

    private const val SHOWED_KEY = "is_hotel_gift_bag_dialog_showed"

    private fun isShowed(): Boolean {
        return ZTSharePrefs.getInstance().getBoolean(SHOWED_KEY, false)
    }

    fun markShowed() {
        ZTSharePrefs.getInstance().putBoolean(SHOWED_KEY, true)
    }


    fun putHotelGiftBagDialog(mContext: Context) {
        val version = ZTABHelper.getHotelGiftBagVersion()
        // An empty version skips the network call entirely.
        if (version!="" && !isShowed()){
            trainScope {
                val bodyParams = JSONObjectBuilder.get().build()
                val city = LocationUtil.getCachedCityId()
                // A cached city id of 0 is left out of the body instead of being sent.
                if (city!=0){
                    bodyParams.put("cityId",city)
                }
                bodyParams.put("testVersion",version)
                val params = JSONObjectBuilder.get().build()
                params.put("data",bodyParams)
                val services = Api(14784, "getAppHomeWindowInfo")
                val request = ZTRequest
                    .build(services.code, services.name, HotelGiftBagModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(params)
                    .handleHttpHeader()
                val jsonObject = request.awaitNullable()
                // A null response or null data shows no dialog, and the empty catch means errors
                // also just show nothing.
                jsonObject?.data?.let {
                    HotelGiftBagDialog(mContext).show(it)
                }
            }.catch {
            }
        }


    }
}
