/*
 * Builds the empty-order page state by firing six recommendation requests in parallel and
 * publishing a single combined state once they finish. The located city is read first, and its
 * name, code and ID feed the flight, bus, hotel, ticket and travel request bodies. Once every
 * request is done, the results are gathered into one OrderEmptyState, together with a use-car
 * config read from local config and a car-entrance flag. Rights-bag tags are then stamped onto
 * every recommended item before the state is published under the action's key.
 */
package com.app.common.order.component.reducer

import com.app.base.config.ZTConfigManager
import com.app.base.home.redux.RAction
import com.app.base.home.redux.RState
import com.app.base.home.redux.Reducer
import com.app.base.login.ZTLoginManager
import com.app.base.utils.AppUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.common.home.rightgift.model.RightGiftModel
import com.app.common.home.services.HomeServices
import com.app.common.order.model.OrderEmptyBusModel
import com.app.common.order.model.OrderEmptyFlightModel
import com.app.common.order.model.OrderEmptyHotelModel
import com.app.common.order.model.OrderEmptyTicketV2Model
import com.app.common.order.model.OrderEmptyTravelModel
import com.app.common.order.model.TagStyle
import com.app.common.order.model.UseCarConfigItemModel
import com.app.common.order.model.UseCarConfigModel
import com.app.lib.network.api.ServiceApi
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope

import ctrip.android.location.CTLocationUtil

import kotlinx.coroutines.async

import org.json.JSONObject

/**
 * 空订单页V2 对应的[Reducer]，并行请求各业务推荐数据后发布状态
 */
class OrderEmptyReducerV2 : Reducer() {

    /**
     * Returns before any network work finishes, because all of it runs inside the launched block;
     * the real result reaches subscribers only through publish.
     */
    fun computeState(o: Any?, action: RAction): OrderEmptyState? {
        HomeServices.launchInNetScope { scope: NetScope ->

            //获取定位城市信息，任一字段读取失败时后续字段为空
            var cityName: String? = null
            var cityCode: String? = null
            var cityId: String? = null
            val city = CTLocationUtil.getLastCity()

            // Only the first city entity is used; with no last city, all three city values stay
            // null and the requests are still sent.
            if (city != null && !PubFun.isEmpty(city.CityEntities)) {
                try {
                    cityName = city.getCityEntities().get(0).cityName
                    cityCode = city.getCityEntities().get(0).cityCode
                    cityId = city.getCityEntities().get(0).cityID
                } catch (e: Exception) {
                    SYLog.d(">>>>>  lastcity exception")
                }
            }


            val flightRequest = ServiceApi(17644, "getFlightLowPriceRecommended")
            val flightParams: JSONObject = JSONObjectBuilder
                .get()
                .add("depCode", cityCode)
                .build()
            // async starts the request at once, so each of the six calls below runs concurrently
            // with the rest instead of waiting for the previous one.
            val flightApi = scope.async {
                RequestBuilder.factory.ofService(flightRequest.code,
                    flightRequest.name, OrderEmptyFlightModel::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(flightParams)
                    .awaitNullable()
            }


            // The bus query is keyed by city name, while the flight query above uses the city
            // code.
            val busRequest = ServiceApi(17644, "getBusLowPriceRecommended")
            val params: JSONObject = JSONObjectBuilder
                .get()
                .add("cityName", cityName)
                .build()
            val busApi = scope.async {
                RequestBuilder.factory.ofService(busRequest.code,
                    busRequest.name, OrderEmptyBusModel::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(params)
                    .awaitNullable()
            }


            // The hotel request sends both the city ID and the name.
            val hotelRequest = ServiceApi(17644, "getHotelLowPriceRecommended")
            val paramsHotel: JSONObject = JSONObjectBuilder
                .get()
                .add("cityId", cityId)
                .add("cityName", cityName)
                .build()
            val hotelApi = scope.async {
                RequestBuilder.factory.ofService(hotelRequest.code,
                    hotelRequest.name, OrderEmptyHotelModel::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(paramsHotel)
                    .awaitNullable()
            }


            // The ticket request also carries the logged-in user ID and a fixed page source.
            val ticketRequest = ServiceApi(19477, "searchScenicSpotChannelRecommend")
            val paramsTicket: JSONObject = JSONObjectBuilder
                .get()
                .add("arrivalStation", cityName)
                .add("ctripuserid", ZTLoginManager.getUserId())
                .add("pageSource", "order_notrip")
                .build()
            val ticketApi = scope.async {
                RequestBuilder.factory.ofService(ticketRequest.code,
                    ticketRequest.name, OrderEmptyTicketV2Model::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(paramsTicket)
                    .awaitNullable()
            }


            val travelRequest = ServiceApi(15791, "GetHomepageScenicSpotVacationRecommend")
            val paramsTravel: JSONObject = JSONObjectBuilder
                .get()
                .add("cityId", cityId)
                .add("cityName", cityName)
                .add("pageSource", "order_notrip")
                .build()
            val travelApi = scope.async {
                RequestBuilder.factory.ofService(travelRequest.code,
                    travelRequest.name, OrderEmptyTravelModel::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(paramsTravel)
                    .awaitNullable()
            }


            // The rights-bag request takes no location or user values, so it is sent the same way
            // whatever the location result.
            val rightGiftRequest = ServiceApi(15791, "GetHomePageRightsBag")
            val paramsRightGift: JSONObject = JSONObjectBuilder
                .get()
                .add("channel", "app")
                .add("source", "noOrderTrip")
                .add("fromPage", "TravelOrder")
                .build()
            val rightGiftApi = scope.async {
                RequestBuilder.factory.ofService(rightGiftRequest.code,
                    rightGiftRequest.name, RightGiftModel::class.java)
                    .configure(scope.mDefaultConfig)
                    .configure(null)
                    .setBody(paramsRightGift)
                    .awaitNullable()
            }


            // Each await suspends until its own request ends; since all were started earlier, the
            // total wait is about that of the slowest call, not the sum.
            publish(action.key, OrderEmptyState().apply {
                flightModel = flightApi.await()
                hotelModel = hotelApi.await()
                busModel = busApi.await()
                ticketV2Model = ticketApi.await()
                travelModel = travelApi.await()
                // Read from local config, so it needs no request.
                useCarConfigModel = buildUseCarConfig()
                rightGiftModel = rightGiftApi.await()
                // The car entrance is on only in the isZX build and only when "car" is absent from
                // the noorder_forbidden list; any other build sets it off.
                if (AppUtil.isZX()) {
                    enabled = !isForbiddenCode("car")
                } else {
                    enabled = false
                }
                // Has to run after every model has been assigned, because it reads them all from
                // this state.
                setTagStyleOnItems(this)
            })
        }

        // Always null: mergeState hands the caller no state directly.
        return null
    }

    /**
     * Delegates to computeState, so the value returned is always null and the state arrives later
     * through publish.
     */
    override fun mergeState(o: Any?, action: RAction): RState? {

        return computeState(o, action)
    }

    /**
     * create UseCarConfig from config
     */
    private fun buildUseCarConfig(): UseCarConfigModel {
        val model = UseCarConfigModel()
        // The list is read from config group order_center_car_entrance under key businessUseCar
        // and stored as-is.
        val useCarItemList = ZTConfigManager.getConfigList<UseCarConfigItemModel>("order_center_car_entrance", "businessUseCar", UseCarConfigItemModel::class.java)
        model.businessUseCar = useCarItemList
        return model
    }

    /**
     * check forbidden code
     * @param code query key
     * @return Boolean
     */
    private fun isForbiddenCode(code: String):Boolean {
        val items = ZTConfigManager.getConfigList<String>("noorder_forbidden", String::class.java)
        // A null or empty config list means nothing is forbidden; a list such as ["car"] makes
        // isForbiddenCode("car") true.
        return if (items != null && !items.isEmpty()) items.contains(code) else false
    }

    /**
     * set tagStyle according to rights bag code
     * @param state OrderEmptyState
     */
    private fun  setTagStyleOnItems(state: OrderEmptyState) {

        // Without a rights-bag response, the recommended items keep no tag style.
        if (state.rightGiftModel == null) {
            return
        }

        // A single TagStyle object is shared by every item below, so later changes to it show on
        // all of them.
        val style = TagStyle()
        // level takes the raw code even when no tag text below matches it.
        style.level = state.rightGiftModel?.rightsBag?.code
        // Each of the three known codes maps to its own tag text; any other code leaves tag unset
        // while level still holds the code.
        when (state.rightGiftModel?.rightsBag?.code) {
            "STUDENT" -> {
                style.tag = "学生专享"
            }
            "VIP" -> {
                style.tag = "会员专享"
            }
            "NEWGUEST" -> {
                style.tag = "新人专享"
            }
        }

        // Lists that are null, or that come from a null model, are skipped.
        state.flightModel?.travelDtoList?.forEach {
            it.tagStyle = style
        }
        state.hotelModel?.hotelDtoList?.forEach {
            it.tagStyle = style
        }
        state.busModel?.travelDtoList?.forEach {
            it.tagStyle = style
        }
        state.ticketV2Model?.recommendData?.scenicSpotList?.forEach {
            it.tagStyle = style
        }
        state.travelModel?.data?.forEach {
            it.tagStyle = style
        }
    }
}
