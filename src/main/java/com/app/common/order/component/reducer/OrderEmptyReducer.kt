/*
 * Builds the state shown when the order list is empty. For a logged-in user it reads the last
 * located city, starts four concurrent low-price recommendation requests (flight, bus, hotel,
 * sightseeing) keyed by that city, gathers their models into one OrderEmptyState and publishes it
 * under the action key. mergeState hands off to buildEmptyState, which returns a state directly
 * only for logged-out users; the logged-in result arrives later through publish. Car visibility
 * comes from a config list checked by isNoOrderForbidden. Every method first lets the patch proxy
 * supply its result, then wraps its body in AppMethodBeat enter and exit calls.
 */
package com.app.common.order.component.reducer

import com.app.base.config.ZTConfigManager
import com.app.base.core.api2.api.Api
import com.app.base.core.api2.extension.awaitNullable
import com.app.base.core.api2.request.ZTRequest
import com.app.base.core.api2.scope.business.trainScope
import com.app.base.home.redux.RAction
import com.app.base.home.redux.RState
import com.app.base.home.redux.Reducer
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.common.order.model.OrderEmptyBusModel
import com.app.common.order.model.OrderEmptyFlightModel
import com.app.common.order.model.OrderEmptyHotelModel
import com.app.common.order.model.OrderEmptyTicketModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.location.CTLocationUtil
import kotlinx.coroutines.async

class OrderEmptyReducer : Reducer() {

    override fun mergeState(viewModel: Any?, action: RAction): RState? {
        // When a patch is registered for this method, its result is returned and the body below is
        // skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewModel, action), this, changeQuickRedirect, false, 21848, arrayOf<Class<*>?>(
            Any::class.java,
            RAction::class.java
        ), RState::class.java)
        if (result.isSupported) {
            return result.result as RState?
        }
        AppMethodBeat.i(51132)
        val state = buildEmptyState(viewModel, action)
        AppMethodBeat.o(51132)
        return state
    }

    /**
     * Returns a ready state only on the logged-out path; otherwise it returns null and delivers
     * the filled state asynchronously via publish, so callers must not treat null as failure.
     */
    fun buildEmptyState(viewModel: Any?, action: RAction): OrderEmptyState? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewModel, action), this, changeQuickRedirect, false, 21846, arrayOf<Class<*>?>(
            Any::class.java,
            RAction::class.java
        ), OrderEmptyState::class.java)
        if (result.isSupported) {
            return result.result as OrderEmptyState?
        }
        AppMethodBeat.i(51123)
        // Logged-out users get a fresh state at once and no network requests are made.
        if (!ZTLoginManager.isLogined()) {
            val loggedOutState = OrderEmptyState()
            AppMethodBeat.o(51123)
            return loggedOutState
        }
        // All city values start null and stay null if there is no last city or its entity list is
        // empty, so each request then carries null location parameters.
        trainScope {
            var cityName: String? = null
            var cityCode: String? = null
            var cityId: String? = null
            val lastCityModel = CTLocationUtil.getLastCity()
            if (lastCityModel != null && !PubFun.isEmpty(lastCityModel.CityEntities)) {
                // An exception leaves any values already assigned before it in place, for example
                // cityName set while cityCode and cityId remain null.
                try {
                    cityName = lastCityModel.cityEntities[0].cityName
                    cityCode = lastCityModel.cityEntities[0].cityCode
                    cityId = lastCityModel.cityEntities[0].cityID
                } catch (e: Exception) {
                    SYLog.d(">>>>>  lastcity exception")
                }
            }
            //推机票
            val flightApi = Api(17644, "getFlightLowPriceRecommended")
            val flightParams = JSONObjectBuilder.get().add("depCode", cityCode).build()
            // Each async starts its request immediately, so all four calls run in parallel before
            // the first await below.
            val ticketFlight = async {
                val request = ZTRequest.build(flightApi.code, flightApi.name, OrderEmptyFlightModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(flightParams)
                request.awaitNullable()
            }

            //推汽车票
            val busApi = Api(17644, "getBusLowPriceRecommended")
            val busParams = JSONObjectBuilder.get().add("cityName", cityName).build()
            val ticketBus = async {
                val request = ZTRequest.build(busApi.code, busApi.name, OrderEmptyBusModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(busParams)
                request.awaitNullable()
            }

            //推酒店
            val hotelApi = Api(17644, "getHotelLowPriceRecommended")
            val hotelParams = JSONObjectBuilder.get().add("cityId", cityId).add("cityName", cityName).build()
            val ticketHotel = async {
                val request = ZTRequest.build(hotelApi.code, hotelApi.name, OrderEmptyHotelModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(hotelParams)
                request.awaitNullable()
            }
            //推游玩
            val playApi = Api(17644, "getNoneOfTravelScenicSpotMktInfo")
            val playParams = JSONObjectBuilder.get().add("cityId", cityId).add("cityName", cityName).build()
            val ticketPlay = async {
                val request = ZTRequest.build(playApi.code, playApi.name, OrderEmptyTicketModel::class.java)
                    .config(mDefaultConfig)
                    .config(null)
                    .addParams(playParams)
                request.awaitNullable()
            }

            // The await order only fixes when each field is filled; total wait is roughly the
            // slowest of the four requests.
            val emptyState = OrderEmptyState()
            emptyState.flightModel = ticketFlight.await()
            emptyState.hotelModel = ticketHotel.await()
            emptyState.busModel = ticketBus.await()
            emptyState.ticketModel = ticketPlay.await()
            // The car entry is shown only when AppUtil.isZX() is true and "car" is absent from the
            // forbidden list; in every other case it stays hidden.
            if (AppUtil.isZX()) {
                emptyState.setCarVisible(!isNoOrderForbidden("car"))
            } else {
                emptyState.setCarVisible(false)
            }
            // The state is emitted under the triggering action's key once all four awaits have
            // returned.
            publish(action.key, emptyState)
        }
        AppMethodBeat.o(51123)
        return null
    }

    private fun isNoOrderForbidden(serviceTradeType: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(serviceTradeType), this, changeQuickRedirect, false, 21847, arrayOf<Class<*>?>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(51129)
        // A missing or empty config list means nothing is forbidden. With a list of ["car",
        // "bus"], passing "car" returns true, so the car entry is hidden.
        val configList = ZTConfigManager.getConfigList("noorder_forbidden", String::class.java)
        if (configList != null && !configList.isEmpty()) {
            val contains = configList.contains(serviceTradeType)
            AppMethodBeat.o(51129)
            return contains
        }
        AppMethodBeat.o(51129)
        return false
    }

    companion object {
        /**
         * Exposed as a static field so the patch framework can read it; every PatchProxy.proxy
         * call in this class passes it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
