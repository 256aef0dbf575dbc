/*
 * Refreshes the locally stored train stations, flight airports, international city groups and
 * hotel cities in init, but only when a network connection is available. init calls the updaters
 * in a fixed order. Train stations and international cities are requested through ZTRequest with
 * an ApiCallback, airports through BaseService with FlightAirportCallback, and hotel cities are
 * handed to a Bus route. Each request carries the last stored update time or version. Results are
 * written to TrainDBUtil or ZTSharePrefs only when a response carries data, and international city
 * groups fall back to a bundled asset whenever the server gives nothing usable.
 */
package com.app.main.init

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.core.api.ApiCallback
import com.app.base.core.api.ZTRequest
import com.app.base.db.TrainDBUtil
import com.app.base.helper.ZTSharePrefs
import com.app.base.init.InitTask
import com.app.base.model.FlightAirportModel
import com.app.base.model.location.CityDbResponse
import com.app.base.model.location.IntlListGroupedCityResponse
import com.app.base.utils.AppFileUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.SYLog
import com.app.base.utils.ZTTick
import com.app.jsc.BaseService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.android.bus.Bus

/**
 * 更新酒店，车票，机票城市信息
 */
object ZTUpdateCityDbTask : InitTask() {

    /**
     * Read by the PatchProxy.proxy calls in this object; when the proxy reports a call as
     * supported, that method returns at once without running its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun updateTrainStations() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 33053, arrayOf(), Void.TYPE).isSupported) return
        AppMethodBeat.i(147209)
        try {
            // The stored time is reparsed; if DateUtil can parse it, it is rewritten as
            // yyyyMMddHHmmss, and an unparseable value is sent exactly as stored.
            var lastUpdateTime = TrainDBUtil.getInstance().trainStatoionLastUpdateTime
            val date = DateUtil.StrToDate(lastUpdateTime)
            if (date != null) {
                lastUpdateTime = DateUtil.DateToStr(date, "yyyyMMddHHmmss")
            }
            ZTRequest.build("14666", "GetTrainStationV3", CityDbResponse::class.java)
                    .addParam("LastUpdateTime", lastUpdateTime)
                    .call(object : ApiCallback<CityDbResponse>() {
                override fun onError(code: Int, msg: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, 33066, arrayOf(java.lang.Integer.TYPE, java.lang.String::class.java), Void.TYPE).isSupported) return
                    AppMethodBeat.i(146003)
                    SYLog.error(msg)
                    AppMethodBeat.o(146003)
                }

                override fun onSuccess(response: CityDbResponse) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 33065, arrayOf<Class<*>>(CityDbResponse::class.java), Void.TYPE).isSupported) return
                    AppMethodBeat.i(145998)
                    val list = response.trainStationsInfo
                    // A null or empty station list leaves the database untouched, so a reply with
                    // no changes keeps both the current stations and the stored update time.
                    if (list != null && !list.isEmpty()) {
                        // TextUtils.isEmpty covers null as well, so a missing server time is
                        // stored as an empty string.
                        val time = if (TextUtils.isEmpty(response.lastUpdateTime)) "" else response.lastUpdateTime
                        TrainDBUtil.getInstance().updateStations(list, time)
                        // Every exit path must close the AppMethodBeat.i trace, so this early
                        // return calls o itself.
                        AppMethodBeat.o(145998)
                        return
                    }
                    AppMethodBeat.o(145998)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(147209)
    }

    private fun doNothing() {
    }

    private fun updateFlightAirports() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 33054, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        AppMethodBeat.i(147223)
        try {
            var lastAirportUpdateTime = ""
            // Outside the production environment the stored airport time is ignored and an empty
            // string is sent instead.
            if (Env.isProductEnv()) {
                lastAirportUpdateTime = TrainDBUtil.getInstance().flightCityLastUpdateTime
            }
            BaseService.getInstance().getflightAirportList(lastAirportUpdateTime, FlightAirportCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(147223)
    }

    private fun fallbackToAssetIntlStations(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 33058, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(147269)
        loadIntlStationsFromAssets(context)
        AppMethodBeat.o(147269)
    }

    /**
     * Copies the bundled zt_intl_station asset into flightIntlCityGroups only when that preference
     * is empty, so groups already saved from the server are not overwritten. An unreadable or
     * empty asset leaves the preference empty.
     */
    private fun loadIntlStationsFromAssets(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 33056, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(147251)
        ZTTick.start("ZTUpdateCityDbTask-intl file")
        val cityGroupStr = ZTSharePrefs.getInstance().getString("flightIntlCityGroups", "")
        if (cityGroupStr.isEmpty()) {
            val cityGroupStrFromAssets = AppFileUtil.readAssetsByName(context, "zt_intl_station", null)
            if (cityGroupStrFromAssets != null && cityGroupStrFromAssets.isNotEmpty()) {
                ZTSharePrefs.getInstance().putString("flightIntlCityGroups", cityGroupStrFromAssets)
            }
        }
        ZTTick.end()
        AppMethodBeat.o(147251)
    }

    private fun updateFlightIntlCity(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 33055, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(147236)
        try {
            // The stored version is sent as timestamp; the default string is used until a
            // successful response has saved one.
            val updateTimeStamp = ZTSharePrefs.getInstance().getString("flightIntlCityLastUpdateVersion", "36")
            ZTRequest.build("17420", "listGroupedCity", IntlListGroupedCityResponse::class.java)
                    .addParam("timestamp", updateTimeStamp)
                    .addParam("intl", true)
                    .call(object : ApiCallback<IntlListGroupedCityResponse>() {
                        override fun onSuccess(response: IntlListGroupedCityResponse) {
                            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 33062, arrayOf<Class<*>>(IntlListGroupedCityResponse::class.java), Void.TYPE).isSupported) return
                            AppMethodBeat.i(148099)
                            // groups is a string, so a null or empty value and a literal empty
                            // JSON array both count as no data and trigger the asset fallback
                            // instead of overwriting the cache.
                            if (response.data?.groups.isNullOrEmpty() || response.data?.groups == "[]") {
                                fallbackToAssetIntlStations(context)
                                AppMethodBeat.o(148099)
                                return
                            }
                            ZTTick.start("ZTUpdateCityDbTask-intl～～ " + response.data?.groups?.length)
                            // Groups and their timestamp are saved together, so the next request
                            // sends the version that matches the cached groups.
                            ZTSharePrefs.getInstance().putString("flightIntlCityGroups", response.data?.groups)
                            ZTSharePrefs.getInstance().putString("flightIntlCityLastUpdateVersion", response.data?.timestamp)
                            ZTTick.end()
                            AppMethodBeat.o(148099)
                        }

                        override fun onError(code: Int, msg: String?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, 33063, arrayOf(Integer.TYPE, String::class.java), Void.TYPE).isSupported) return
                            AppMethodBeat.i(148110)
                            Log.e("ZTUpdateCityDbTask-intl", "updateFlightIntlCity onError " + code)
                            // A failed request takes the same asset fallback as an empty reply.
                            fallbackToAssetIntlStations(context)
                            AppMethodBeat.o(148110)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception while building or sending the request also falls back, calling the
            // loader directly, which has the same effect as fallbackToAssetIntlStations.
            loadIntlStationsFromAssets(context)
        }
        AppMethodBeat.o(147236)
    }

    private fun updateHotelCity(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 33057, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(147258)
        // Hotel city refresh is delegated by route name through Bus; nothing here waits for or
        // checks its result.
        Bus.asyncCallData(context, "hotel/updateHotelCity", null)
        AppMethodBeat.o(147258)
    }

    override fun init(app: Application) {
        if (PatchProxy.proxy(arrayOf<Any?>(app), this, changeQuickRedirect, false, 33052, arrayOf(Application::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(147196)
        // With no network none of the updates run and all cached data stays as is. The train,
        // airport and international updaters catch their own exceptions, so a failure in one does
        // not stop the next.
        if (AppUtil.isNetworkAvailable(app)) {
            updateTrainStations()
            doNothing()
            updateFlightAirports()
            updateFlightIntlCity(app)
            updateHotelCity(app)
        }
        AppMethodBeat.o(147196)
    }

    /**
     * Receives the airport list from BaseService. onSuccess routes through saveFlightAirports,
     * which first passes the data to the base class and then writes it to TrainDBUtil. onError
     * does no work, so a failed request leaves the stored airports unchanged.
     */
    class FlightAirportCallback : ZTCallbackBase<ArrayList<FlightAirportModel>>() {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun saveFlightAirports(flightAirports: ArrayList<FlightAirportModel>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(flightAirports), this, changeQuickRedirect, false, 33059, arrayOf<Class<*>>(ArrayList::class.java), Void.TYPE).isSupported) return
            AppMethodBeat.i(142988)
            super.onSuccess(flightAirports)
            // A null list is passed straight to updateFlightCity; how it is handled depends on
            // TrainDBUtil.
            TrainDBUtil.getInstance().updateFlightCity(flightAirports)
            AppMethodBeat.o(142988)
        }

        override fun onError(error: TZError) {
            if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 33060, arrayOf<Class<*>>(TZError::class.java), Void.TYPE).isSupported) return
            AppMethodBeat.i(142996)
            AppMethodBeat.o(142996)
        }

        override fun onSuccess(data: ArrayList<FlightAirportModel>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 33061, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) return
            AppMethodBeat.i(143004)
            saveFlightAirports(data)
            AppMethodBeat.o(143004)
        }
    }
}
