/*
 * Loads hot cities, fuzzy destination stations, the full city lists and nearby cities for the
 * flight city picker, and hands each result to the view. Network loads go through the
 * CityPickModel object set in init, with anonymous ZTCallbackBase subclasses relaying results. The
 * full list is read from TrainDBUtil on an ExecutorTool thread and posted back with UiThreadUtil.
 * Every delivery fetches view() again and skips the call when it is null, so a result arriving
 * after the view is gone is dropped.
 */
package com.app.flight.main.mvp.presenter

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.app.base.business.TZError
import com.app.base.business.ZTCallbackBase
import com.app.base.db.TrainDBUtil
import com.app.base.mvp.base.BasePresenter
import com.app.base.utils.ExecutorTool
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.citypick.impl.CityPickModel
import com.app.flight.main.model.FlightFuzzyStationResponse
import com.app.flight.main.model.FlightHotCitiesResponse
import com.app.flight.main.model.FlightNearbyCity
import com.app.flight.main.model.FlightNearbyCityResponse
import com.facebook.react.bridge.UiThreadUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.location.CTGeoAddress

/**
 * Passes the view and lifecycle owner to BasePresenter, which supplies view(). The load methods
 * share no state besides the model, so each one's result reaches the view independently of the
 * others.
 */
class FlightCityPickPresenterImpl(view: CityPickContract.View, owner: LifecycleOwner) : BasePresenter<CityPickContract.View>(view, owner), CityPickContract.Presenter {
    /**
     * Points at the CityPickModel object. It is assigned once in init and used by the hot, fuzzy
     * and nearby loads.
     */
    private val mFlightCityPickModel: CityPickModel

    /**
     * Asks the model for hot cities for the given source. The view gets the response on success or
     * null on error, so showHotCities has to accept null.
     */
    override fun loadHotCities(source: Int) {
        // Here and in every method and callback below, a PatchProxy result that reports
        // isSupported makes the method return before its body, including the request, runs.
        if (PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 29577, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44354)
        mFlightCityPickModel.loadHotCities2(source, object : ZTCallbackBase<FlightHotCitiesResponse>() {
            // Shared success path; a null bean from onSuccess reaches showHotCities unchanged.
            fun handleHotResponse(response: FlightHotCitiesResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 29586, arrayOf<Class<*>>(FlightHotCitiesResponse::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(33135)
                val view = view()
                if (view != null) {
                    view.showHotCities(response)
                }
                AppMethodBeat.o(33135)
            }

            override fun onSuccess(bean: FlightHotCitiesResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 29588, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(33142)
                handleHotResponse(bean)
                AppMethodBeat.o(33142)
            }

            // The view receives null, the same value a null success body gives, so it cannot tell
            // an error from an empty success.
            override fun onError(error: TZError) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 29587, arrayOf<Class<*>>(TZError::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(33139)
                val view = view()
                if (view != null) {
                    view.showHotCities(null)
                }
                AppMethodBeat.o(33139)
            }
        })
        AppMethodBeat.o(44354)
    }

    /**
     * Same flow as loadHotCities, but for destination stations: showFuzzyStations gets the
     * response on success and null on error.
     */
    override fun loadFuzzyCities(source: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 29578, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44360)
        mFlightCityPickModel.loadDestinationStations(source, object : ZTCallbackBase<FlightFuzzyStationResponse>() {
            fun handleFuzzyResponse(response: FlightFuzzyStationResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 29583, arrayOf<Class<*>>(FlightFuzzyStationResponse::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(27664)
                val view = view()
                if (view != null) {
                    view.showFuzzyStations(response)
                }
                AppMethodBeat.o(27664)
            }

            override fun onSuccess(bean: FlightFuzzyStationResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 29585, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(27678)
                handleFuzzyResponse(bean)
                AppMethodBeat.o(27678)
            }

            override fun onError(error: TZError) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 29584, arrayOf<Class<*>>(TZError::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(27674)
                val view = view()
                if (view != null) {
                    view.showFuzzyStations(null)
                }
                AppMethodBeat.o(27674)
            }
        })
        AppMethodBeat.o(44360)
    }

    /**
     * Reads the history list and full city info from the database without blocking the caller,
     * then shows both together. Nothing is cached, so each call queries again.
     */
    override fun loadAllCities() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29576, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44350)
        ExecutorTool.execute(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29579, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(55375)
                SYLog.error("getCity.CommonCityBefore:" + System.currentTimeMillis())
                // Both reads run on the executor thread, in this order, before anything is posted
                // to the UI thread.
                val flightCommonCity = TrainDBUtil.getInstance().getFlightCommonCity()
                val flightCityInfo = TrainDBUtil.getInstance().getFlightCityInfo(0)
                // View calls are made on the UI thread, so the two lists are captured and posted,
                // and view() is read at delivery time.
                UiThreadUtil.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29580, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                            return
                        }
                        AppMethodBeat.i(87927)
                        val view = view()
                        if (view != null) {
                            view.showStationLists(flightCommonCity, flightCityInfo)
                        }
                        AppMethodBeat.o(87927)
                    }
                })
                // This runs on the executor thread right after posting, so the event may be
                // recorded before the view shows the lists. It fires only when PubFun.isEmpty
                // finds the history list non-empty.
                if (!PubFun.isEmpty(flightCommonCity)) {
                    UmengEventUtil.addUmentEventWatch("flt_city_history_show")
                }
                AppMethodBeat.o(55375)
            }
        })
        AppMethodBeat.o(44350)
    }

    /**
     * Requests cities near the given location. With a null location nothing is requested and the
     * view is not called.
     */
    override fun loadCurrentNearbyCities(location: CTGeoAddress?) {
        if (PatchProxy.proxy(arrayOf<Any?>(location), this, changeQuickRedirect, false, 29575, arrayOf<Class<*>>(CTGeoAddress::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(44349)
        if (location != null) {
            // TextUtils.equals is null-safe, so a null country gives 2.
            val cityId = if (TextUtils.equals(location.country, "中国")) 1 else 2
            // Sends the country flag, city name and coordinates. This callback defines no onError,
            // so unlike the hot and fuzzy loads it never passes null to the view.
            mFlightCityPickModel.loadNearbyCities2(cityId, location.city, location.latitude, location.longitude,
                    object : ZTCallbackBase<FlightNearbyCityResponse>() {
                // Builds a FlightNearbyCity for the current location from the response and passes
                // it to the view along with the nearby list. The response is non-null here because
                // onSuccess declares a non-null bean.
                fun handleNearbyResponse(response: FlightNearbyCityResponse) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 29581, arrayOf<Class<*>>(FlightNearbyCityResponse::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(92171)
                    val item = FlightNearbyCity()
                    item.cityName = response.locationCityName
                    item.cityCode = response.locationCityCode
                    item.isInternational = response.isInternational
                    // Uses the same codes as the request: a response with isInternational false
                    // gets countryID 1, and true gets 2.
                    item.countryID = if (response.isInternational) 2 else 1
                    val view = view()
                    if (view != null) {
                        view.showNearbyCities(item, response.nearbyCityInfos)
                    }
                    AppMethodBeat.o(92171)
                }

                override fun onSuccess(bean: FlightNearbyCityResponse) {
                    if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 29582, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    AppMethodBeat.i(92172)
                    handleNearbyResponse(bean)
                    AppMethodBeat.o(92172)
                }
            })
        }
        AppMethodBeat.o(44349)
    }

    /**
     * Sets the model during construction, so it is in place before any load method runs.
     */
    init {
        AppMethodBeat.i(44335)
        mFlightCityPickModel = CityPickModel
        AppMethodBeat.o(44335)
    }

    /**
     * Static field passed to each PatchProxy.proxy call in this class, including those inside the
     * anonymous callbacks and runnables.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
