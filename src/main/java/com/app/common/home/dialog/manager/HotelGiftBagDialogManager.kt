/*
 * Fetches hotel gift-bag popup data and builds a dialog from it, at most until a stored flag is
 * set. putHotelGiftBagDialog stops at once when markDialogShown has written the flag. Otherwise it
 * sends a request inside HomeServices.netScope and binds a HotelGiftBagDialog with any returned
 * data. Request errors are caught and dropped, so nothing is shown.
 */
package com.app.common.home.dialog.manager

import android.content.Context
import com.app.base.helper.ZTSharePrefs
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.LocationUtil
import com.app.common.home.dialog.HotelGiftBagDialog
import com.app.common.home.dialog.model.HotelGiftBagModel
import com.app.common.home.services.HomeServices
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.service.ServiceApi

object HotelGiftBagDialogManager {
    /**
     * This preference key reads false until markDialogShown writes true, and it stays true across
     * launches.
     */
    private const val SHOWN_KEY = "is_hotel_gift_bag_dialog_showed"

    private fun isDialogShown(): Boolean {
        return ZTSharePrefs.getInstance().getBoolean(SHOWN_KEY, false)
    }

    fun markDialogShown() {
        ZTSharePrefs.getInstance().putBoolean(SHOWN_KEY, true)
    }

    fun putHotelGiftBagDialog(mContext: Context) {
        if (isDialogShown()) return
        HomeServices.netScope {
            val param = JSONObjectBuilder.get().build().apply {
                val cachedCityId = LocationUtil.getCachedCityId()
                // The cityId field is left out when the cached id is empty or "0". For "0", the
                // payload is only {"testVersion":"C"}.
                if (cachedCityId.isNotEmpty() && cachedCityId != "0") {
                    put("cityId", cachedCityId)
                }
                put("testVersion", "C")
            }

            // The request body wraps the parameters, giving {"data":{...}}.
            val jsonObject = JSONObjectBuilder.get().build()
            jsonObject.put("data", param)

            val service = ServiceApi(14784, "getAppHomeWindowInfo")
            val response = RequestBuilder
                .create(service.serviceCode, service.methodName, HotelGiftBagModel::class.java)
                .setConfig(mDefaultConfig)
                .setConfig(null)
                .setBody(jsonObject)
                .awaitNullable()

            // A null response or null data means no dialog is created.
            response?.data?.let { HotelGiftBagDialog(mContext).bindData(it) }
        }.catch {
            // request failures are ignored
        }

    }
}
