/*
 * Declares the model, presenter and view roles of the city picker's MVP split. The Model exposes
 * asynchronous loaders that report back through a ZTCallbackBase tied to a request code. The
 * Presenter offers load requests for all, nearby, fuzzy and hot cities. The View declares display
 * and click hooks, and ViewImpl gives each hook an empty body so a screen overrides only what it
 * uses.
 */
package com.app.flight.citypick.contract

import com.app.base.business.ZTCallbackBase
import com.app.base.model.FlightAirportModel
import com.app.base.mvp.base.BaseViewImpl
import com.app.base.mvp.base.IBaseContract
import com.app.flight.main.adapter.binder.citypick.model.CityPickMore
import com.app.flight.main.model.FlightFuzzyStationResponse
import com.app.flight.main.model.FlightHotCitiesResponse
import com.app.flight.main.model.FlightNearbyCity
import com.app.flight.main.model.FlightNearbyCityResponse
import ctrip.android.location.CTGeoAddress

/**
 * 城市选择器协议
 */
interface CityPickContract {

    interface Model : IBaseContract.Model {

        /**
         * Looks up cities near the given longitude and latitude; keyword may be null, and the
         * result arrives through the callback rather than as a return value.
         */
        fun loadNearbyCities2(requestCode: Int, keyword: String?, lon: Double, lat: Double, callBack: ZTCallbackBase<FlightNearbyCityResponse>)

        /**
         * In CityPickModel the request code is also sent to the server as the source parameter, so
         * it selects the data and not only tags the callback.
         */
        fun loadDestinationStations(requestCode: Int, callBack: ZTCallbackBase<FlightFuzzyStationResponse>)

        fun loadHotCities2(requestCode: Int, callBack: ZTCallbackBase<FlightHotCitiesResponse>)

    }

    interface Presenter : IBaseContract.Presenter {

        fun loadAllCities()

        /**
         * Accepts a null address, so implementations must handle a missing location.
         */
        fun loadCurrentNearbyCities(geoAddress: CTGeoAddress?)

        fun loadFuzzyCities(source: Int)

        fun loadHotCities(source: Int)

    }

    interface View : IBaseContract.View {

        /**
         * The location city is required, while the nearby list may be null when there is nothing
         * to show.
         */
        fun showNearbyCities(locationCity: FlightNearbyCity,
                             nearbyCities: MutableList<FlightNearbyCity>?)

        /**
         * Response is nullable, so implementations must not assume data arrived.
         */
        fun showFuzzyStations(response: FlightFuzzyStationResponse?)

        fun showMoreCities(source: Int, data: CityPickMore)

        fun handleAction(action: String)

        fun showStationLists(usedStationList: ArrayList<FlightAirportModel>, allStationList: ArrayList<FlightAirportModel>)

        fun onDestinationClick(position: Int, item: FlightFuzzyStationResponse.DestinationInfo)

        fun onAirportClick(position: Int, data: FlightAirportModel)

        fun showHotCities(response: FlightHotCitiesResponse?)

    }

    /**
     * Also stubs the base view's loading, message and failure hooks, so a subclass that skips them
     * shows no spinner, message or error.
     */
    abstract class ViewImpl : BaseViewImpl(), View {
        override fun showNearbyCities(locationCity: FlightNearbyCity,
                                      nearbyCities: MutableList<FlightNearbyCity>?) {}

        override fun showFuzzyStations(response: FlightFuzzyStationResponse?) {}

        override fun showMoreCities(source: Int, data: CityPickMore) {}

        override fun handleAction(action: String) {}

        override fun showStationLists(usedStationList: ArrayList<FlightAirportModel>, allStationList: ArrayList<FlightAirportModel>) {}

        override fun onDestinationClick(position: Int, item: FlightFuzzyStationResponse.DestinationInfo) {}

        override fun hideLoading() {}

        override fun onAirportClick(position: Int, data: FlightAirportModel) {}

        /**
         * Failures are silently ignored unless a subclass overrides this.
         */
        override fun onFailed(requestCode: Int, msg: String) {}

        override fun showHotCities(response: FlightHotCitiesResponse?) {}

        override fun showLoading() {}

        override fun showMessage(msg: String) {}

    }

}
