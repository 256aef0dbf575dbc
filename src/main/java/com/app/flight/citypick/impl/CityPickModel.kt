/*
 * Serves as the city picker's data layer, a singleton object that turns each load request into a
 * remote service call. Results are delivered asynchronously through the caller's callback. The
 * object declares no state of its own, so the loaders can be called in any order.
 */
package com.app.flight.citypick.impl

import com.app.base.business.ZTCallbackBase
import com.app.base.mvp.base.BaseModelImpl
import com.app.base.utils.JSONObjectBuilder
import com.app.flight.common.service.FlightService
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.main.model.FlightFuzzyStationResponse
import com.app.flight.main.model.FlightHotCitiesResponse
import com.app.flight.main.model.FlightNearbyCityResponse
import com.app.jsc.BaseService

object CityPickModel : BaseModelImpl(), CityPickContract.Model {

    override fun loadNearbyCities2(requestCode: Int, keyword: String?, lon: Double, lat: Double,
                                   callBack: ZTCallbackBase<FlightNearbyCityResponse>) {
        // Forwards all five arguments unchanged to FlightService, so the request code and
        // coordinates reach it as given.
        FlightService.getInstance().getNearbyCityInfos(requestCode, keyword, lon, lat, callBack)
    }

    override fun loadDestinationStations(requestCode: Int, callBack: ZTCallbackBase<FlightFuzzyStationResponse>) {
        // The request code is sent as source; for example, request code 2 yields params with
        // source 2.
        val params = JSONObjectBuilder.get()
                .add("source", requestCode).build()
        BaseService.getInstance().get("flight_GetDestinationShowTable", params, callBack)
    }

    override fun loadHotCities2(requestCode: Int, callBack: ZTCallbackBase<FlightHotCitiesResponse>) {
        // Unlike loadDestinationStations, builds on newParams() from BaseModelImpl rather than a
        // fresh JSONObjectBuilder.
        val params = newParams()
                .add("source", requestCode).build()
        BaseService.getInstance().get("global_getIntlHotCitiesList", params, callBack)
    }

}
