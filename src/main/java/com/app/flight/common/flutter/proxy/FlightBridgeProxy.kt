/*
 * Serves flight-related native operations to a Flutter bridge, one handler per operation. Most
 * handlers read arguments from the MethodProxy's params. They gather data from the flight city
 * database, shared preferences or remote config, and reply on that same proxy with callSuccess,
 * callSuccessWithData or callFailed. Some handlers only launch a CRN or native page.
 * openDatePriceTrend hands its proxy to DatePickResultListener, which replies after the launched
 * activity returns. The object keeps no mutable fields; getSavedCity and isDomesticRoute are
 * private helpers used by the default-search and search-history handlers.
 */
package com.app.flight.common.flutter.proxy

import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.app.base.bridge.proxy.base.BaseBridgeProxy
import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.config.ZTConfig
import com.app.base.crash.ReportErrorManager
import com.app.base.crn.util.CRNUtil
import com.app.base.db.TrainDBUtil
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.FlightAirportModel
import com.app.base.model.flight.FlightSearchHistoryModel
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.uc.ToastView
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.UmengEventUtil
import com.app.base.utils.ZTTick
import com.app.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.app.flight.dialog.base.luckgift.WelfareDialogs
import com.app.flight.global.activity.FlightDatePriceTrendActivity
import com.app.flight.global.helper.FlightGlobalRequestHelper
import com.app.flight.inland.model.FlightListRequest
import com.app.flight.inland.model.FlightRequestSegment
import com.app.flight.inland.model.FlightWelfareGiftResponse
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.lib.foundation.activityresult.ActivityResultManager
import com.app.lib.network.calculateScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.ArrayList
import java.util.Date
import java.util.Calendar
import org.json.JSONArray

object FlightBridgeProxy : BaseBridgeProxy() {
    /**
     * Prefers the city saved in shared preferences under key, provided it has a non-empty
     * cityName; otherwise it falls back to a database lookup by defaultCityName. For example, with
     * nothing saved under "lastSearchFlightStationDepart", the record found for the given default
     * name is returned.
     */
    private fun getSavedCity(key: String, defaultCityName: String): FlightAirportModel {
        AppMethodBeat.i(31327)
        // The nullable cast turns a missing entry into null, which sends control to the database
        // fallback.
        val savedCity = SharedPreferencesHelper.getObject(key) as FlightAirportModel?
        if (savedCity != null && !savedCity.cityName.isNullOrEmpty()) {
            // The exit trace mark is repeated before each return so that the i/o marks of this
            // method stay paired.
            AppMethodBeat.o(31327)
            return savedCity
        }
        val result: FlightAirportModel = TrainDBUtil.getInstance().getFlightCityByName(defaultCityName)
        AppMethodBeat.o(31327)
        return result
    }

    @JvmStatic
    fun getDayInfo(proxy: MethodProxy) {
        // The remote-config object under "day_info" is passed to the caller without any
        // inspection.
        val jsonObject = ZTConfig.getJSONObject("day_info")
        AppMethodBeat.i(31111)
        proxy.callSuccess(jsonObject)
        AppMethodBeat.o(31111)
    }

    @JvmStatic
    fun openLowPriceSearch(proxy: MethodProxy) {
        AppMethodBeat.i(31102)
        try {
            val params = proxy.params
            // Missing city codes fall back to SHA and BJS. Missing weeks or months become empty
            // arrays, so the copy loops below then run zero times.
            val departCityCode = params.getString("departCityCode") ?: "SHA"
            val arriveCityCode = params.getString("arriveCityCode") ?: "BJS"
            val isRoundTrip = params.getBoolean("isRoundTrip")
            val weeks = params.getJSONArray("weeks") ?: JSONArray()
            val months = params.getJSONArray("months") ?: JSONArray()
            val departCity = TrainDBUtil.getInstance().getFlightCityByCode(departCityCode)
            val arriveCity = TrainDBUtil.getInstance().getFlightCityByCode(arriveCityCode)

            val data = JSONObject()
            data["departureCityName"] = departCity.cityName
            data["departureCityCode"] = departCity.cityCode
            // The international flags go out as the integers 1 and 0, while isRoundTrip stays a
            // boolean.
            data["departureInternational"] = if (departCity.isGlobalCity) 1 else 0
            data["arrivalCityName"] = arriveCity.cityName
            data["arrivalCityCode"] = arriveCity.cityCode
            data["arrivalInternational"] = if (arriveCity.isGlobalCity) 1 else 0
            data["isRoundTrip"] = isRoundTrip

            // Each week element is copied into a fastjson array. A non-String element makes the
            // cast throw, which skips the page launch and lands in the catch below.
            val weekArry = com.alibaba.fastjson.JSONArray()
            for (i in 0 until weeks.length()) {
                weekArry.add(weeks.get(i) as String)
            }

            val monthArry = com.alibaba.fastjson.JSONArray()
            for (i in 0 until months.length()) {
                val map = JSONObject()
                // Each month element must be a JSON object. Only startDate and endDate are carried
                // over, and optString still yields an entry when either key is absent.
                val arrayOfA = months.get(i) as org.json.JSONObject
                map["startDate"] = arrayOfA.optString("startDate")
                map["endDate"] = arrayOfA.optString("endDate")
                monthArry.add(map)
            }

            data["week"] = weekArry
            data["Month"] = monthArry
            data["fromPage"] = "VagueSearch"

            // The query string selects the CRN module and its initial page; the search data
            // travels separately through switchCRNPageWithData.
            val url = "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport" +
                    "&CRNType=1&reuseInstance=1&initialPage=barginSearch"
            CRNUtil.switchCRNPageWithData(proxy.activity, url, data)

        } catch (e: Exception) {
            // A failure here, such as a bad array element, is only printed. This handler never
            // calls back on the proxy, whether the launch succeeds or fails.
            e.printStackTrace()
        }
        // Because this call sits outside the try, the analytics event is recorded even when the
        // page launch failed.
        UmengEventUtil.addUmentEventWatch("Calendar_SearchLowPrice")
        AppMethodBeat.o(31102)
    }

    @JvmStatic
    fun handleMultiDatePick(proxy: MethodProxy) {
        AppMethodBeat.i(31121)
        proxy.params.getString("page") == "multi_date_pick_result"
        AppMethodBeat.o(31121)
    }

    @JvmStatic
    fun showBridgeTestToast(methodProxy: MethodProxy) {
        AppMethodBeat.i(31036)
        val text = methodProxy.params.getString("text")
        // When no "text" param is given, the toast shows the literal word null.
        ToastView.showToast("Flutter bridge test:${text ?: "null"}")
        AppMethodBeat.o(31036)
    }

    /**
     * Only the trace marks run here, and the caller receives no callback.
     */
    fun noOperation(proxy: MethodProxy) {
        AppMethodBeat.i(31132)
        AppMethodBeat.o(31132)
    }

    fun getCityList(proxy: MethodProxy) {
        AppMethodBeat.i(31125)
        // The body runs inside calculateScope. Exceptions go to the catch block below, which
        // reports them and sends nothing to the proxy.
        calculateScope {
            val jsonData = mutableMapOf<String, Any>()
            // The grouping loop below assumes this list is ordered by firstLetter. Cities of one
            // letter that are not adjacent would produce two separate sections.
            val citiesList = TrainDBUtil.getInstance().getFlightCityInfo(1)

            val commonCityList = TrainDBUtil.getInstance().flightCommonCity
            // 热门城市可通过配置下发，未配置时使用内置列表
            val hotList: String = ZTConfig.getString("flight_config", "flight_hot_city",
                "[{\"cityName\":\"上海\",\"cityCode\":\"SHA\",\"countryID\":1}," +
                        "{\"cityName\":\"北京\",\"cityCode\":\"BJS\",\"countryID\":1}," +
                        "{\"cityName\":\"西安\",\"cityCode\":\"SIA\",\"countryID\":1}," +
                        "{\"cityName\":\"重庆\",\"cityCode\":\"CKG\",\"countryID\":1}," +
                        "{\"cityName\":\"广州\",\"cityCode\":\"CAN\",\"countryID\":1}," +
                        "{\"cityName\":\"深圳\",\"cityCode\":\"SZX\",\"countryID\":1}," +
                        "{\"cityName\":\"郑州\",\"cityCode\":\"CGO\",\"countryID\":1}," +
                        "{\"cityName\":\"成都\",\"cityCode\":\"CTU\",\"countryID\":1}," +
                        "{\"cityName\":\"杭州\",\"cityCode\":\"HGH\",\"countryID\":1}," +
                        "{\"cityName\":\"昆明\",\"cityCode\":\"KMG\",\"countryID\":1}," +
                        "{\"cityName\":\"南京\",\"cityCode\":\"NKG\",\"countryID\":1}," +
                        "{\"cityName\":\"武汉\",\"cityCode\":\"WUH\",\"countryID\":1}," +
                        "{\"cityName\":\"长沙\",\"cityCode\":\"CSX\",\"countryID\":1}," +
                        "{\"cityName\":\"哈尔滨\",\"cityCode\":\"HRB\",\"countryID\":1}," +
                        "{\"cityName\":\"天津\",\"cityCode\":\"TSN\",\"countryID\":1}," +
                        "{\"cityName\":\"乌鲁木齐\",\"cityCode\":\"URC\",\"countryID\":1}," +
                        "{\"cityName\":\"济南\",\"cityCode\":\"TNA\",\"countryID\":1}," +
                        "{\"cityName\":\"南昌\",\"cityCode\":\"KHN\",\"countryID\":1}," +
                        "{\"cityName\":\"贵阳\",\"cityCode\":\"KWE\",\"countryID\":1}," +
                        "{\"cityName\":\"厦门\",\"cityCode\":\"XMN\",\"countryID\":1}]"
            )

            // Builds alphabetical sections. first holds the current letter and list collects its
            // cities; when the letter changes, the finished section is flushed as {"title":
            // letter, "s": cities}. For example, letters A, A, B produce [{A, 2 cities}, {B, 1
            // city}].
            val countryList = mutableListOf<Any>()
            var first = ""
            var list: MutableList<Any> = mutableListOf()
            ZTTick.start("ZTUpdateCityDbTask getCityListFromLocal ～～")
            // ZTTick measures only this preference read. The stored international groups string
            // goes into the reply as-is.
            val countryIntlCounty = ZTSharePrefs.getInstance().getString("flightIntlCityGroups")
            ZTTick.end()

            for (item in citiesList) {
                if (!TextUtils.equals(first, item.firstLetter)) {
                    // While first is still blank, nothing has been collected yet, so nothing is
                    // flushed.
                    if (first.isNotBlank()) {
                        countryList.add(mutableMapOf("title" to first, "s" to list))
                        list = mutableListOf()
                    }
                }
                first = item.firstLetter
                list.add(JsonUtil.objToMap(item))
            }

            // The loop never emits the last section, because no later letter change triggers it,
            // so it is added here. An empty citiesList leaves first blank and adds nothing.
            if (first.isNotBlank()) {
                countryList.add(mutableMapOf("title" to first, "s" to list))
                list = mutableListOf()
            }

            val recentSearchList = mutableListOf<Any?>()
            // The recent-search history is filled from the common-city table rather than from the
            // search history used by getSearchHistory.
            for (item in commonCityList) {
                recentSearchList.add(JsonUtil.objToMap(item))
            }

            jsonData["history"] = recentSearchList
            jsonData["inlandHotList"] = hotList
            jsonData["mainLand"] = countryList
            jsonData["mainIntl"] = countryIntlCounty
            proxy.callSuccess(jsonData)
        }.catch {
            ReportErrorManager.with("getCityListFromLocal").report(it)
        }
        AppMethodBeat.o(31125)
    }

    fun cleanCityPickHistory(proxy: MethodProxy) {
        AppMethodBeat.i(31140)
        calculateScope {
            // The table is cleared with errors ignored, and the caller receives no callback.
            TrainDBUtil.getInstance().clearFlightCommonCity()
        }.catch {
            // do nothing
        }
        AppMethodBeat.o(31140)
    }

    fun acknowledge(proxy: MethodProxy) {
        AppMethodBeat.i(31144)
        AppMethodBeat.o(31144)
    }

    fun showWelfareGiftDialog(proxy: MethodProxy) {
        AppMethodBeat.i(31156)
        val data = proxy.params.getJSONObject("welfareData")
        // Without welfareData the caller gets callFailed. Otherwise the value returned by
        // showWelfareDialog becomes the success payload.
        if (null != data) {
            val welfareGiftResponse: FlightWelfareGiftResponse = JsonUtil.toObject(data, FlightWelfareGiftResponse::class.java)
            val activity = proxy.activity
            proxy.callSuccess(WelfareDialogs.showWelfareDialog(activity, welfareGiftResponse))
        } else {
            proxy.callFailed("luck gift dialog show failed")
        }
        AppMethodBeat.o(31156)
    }

    fun preloadInlandFlightList(proxy: MethodProxy) {
        AppMethodBeat.i(31180)
        val params = proxy.params

        // The FlightListRequest is rebuilt field by field from individual params. apiCode and
        // apiName together form the StatusCode handed to the preload manager.
        val apiCode = params.getInt("apiCode")
        val apiName = params.getString("apiName") ?: ""
        val version = params.getInt("version")
        val source = params.getInt("source")
        val cacheUsage = params.getInt("cacheUsage")
        val business = params.getBoolean("business")
        val hasChild = params.getBoolean("hasChild")
        val hasBaby = params.getBoolean("hasBaby")
        val student = params.getBoolean("student")
        // segments and extension arrive as JSON strings and are parsed into bean lists before the
        // request is constructed.
        val segments = JsonTools.getBeanList(params.getString("segments"), FlightRequestSegment::class.java)
        val extension = JsonTools.getBeanList(params.getString("extension"), FlightListRequest.Extension::class.java)

        val request = FlightListRequest(version, source, cacheUsage, business, hasChild, hasBaby, student, segments, extension)
        // The preload manager's result is forwarded unchanged through callSuccessWithData.
        val data = FlightListRequestPreloadManagerKT.getPreloadData(StatusCode(apiCode, apiName), request)
        proxy.callSuccessWithData(data)
        AppMethodBeat.o(31180)
    }

    fun preloadIntlFlightList(proxy: MethodProxy) {
        AppMethodBeat.i(31204)
        val params = proxy.params

        val apiCode = params.getInt("apiCode")
        val apiName = params.getString("apiName") ?: ""
        // tripSegmentNo 为 0 时按 1 处理
        val request = JsonTools.getBean(params.getString("intlQuery"), GlobalFlightQuery::class.java)
        if (request != null && request.tripSegmentNo == 0) {
            request.tripSegmentNo = 1
        }
        // A missing or unparsable intlQuery falls back to a fresh GlobalFlightQuery, so a request
        // is always built and sent on to the preload manager.
        val globalRequest = FlightGlobalRequestHelper.buildQueryJson(request ?: GlobalFlightQuery())

        val data = FlightListRequestPreloadManagerKT.getPreloadData(StatusCode(apiCode, apiName), globalRequest)
        proxy.callSuccessWithData(data)
        AppMethodBeat.o(31204)
    }

    fun getDefaultSearchParams(proxy: MethodProxy) {
        AppMethodBeat.i(31315)
        val departCity = getSavedCity("lastSearchFlightStationDepart", "上海")
        val arriveCity = getSavedCity("lastSearchFlightStationArrive", "北京")
        // A missing saved time reads as 0.
        val defaultTime = SharedPreferencesHelper.getLong("flightSelectTime", 0).toLong()

        val nowTime = DateUtil.today()
        var departTime: Calendar = DateUtil.getCurrentCalendar()
        // A saved time earlier than today (including the default 0) moves departure to tomorrow.
        // For example, with nothing saved, the result is today plus one day. Otherwise the saved
        // timestamp is used unchanged.
        if (defaultTime < nowTime.timeInMillis) {
            departTime = nowTime.clone() as Calendar
            departTime.add(Calendar.DAY_OF_MONTH, 1)
        } else {
            departTime.timeInMillis = defaultTime
        }
        val departDate = DateUtil.formatDate(departTime)

        val resMap = mutableMapOf(
            "departCity" to JsonUtil.objToMap(departCity),
            "arriveCity" to JsonUtil.objToMap(arriveCity),
            "departDate" to departDate
        )
        proxy.callSuccessWithData(resMap)
        AppMethodBeat.o(31315)
    }


    /**
     * Reports the kind of a city to the caller, with cityType 0, 1 or -1 as worked out below.
     */
    fun getCityType(proxy: MethodProxy) {
        AppMethodBeat.i(31249)
        val params = proxy.params
        val cityCode = params.getString("cityCode") ?: ""
        val cityName = params.getString("cityName") ?: ""
        var cityModel: FlightAirportModel? = null
        // A non-empty cityCode takes precedence; the name lookup is used only when no code is
        // supplied.
        if (cityCode.isNotEmpty()) {
            cityModel = TrainDBUtil.getInstance().getFlightCityByCode(cityCode)
        } else {
            cityModel = TrainDBUtil.getInstance().getFlightCityByName(cityName)
        }
        // cityType is 0 when countryID is 1, and 1 for any other country. It is -1 when no record
        // was found or the record has an empty code. For example, a record with code SHA and
        // countryID 1 yields 0.
        val jsonData = mutableMapOf("cityType" to if (cityModel != null && !TextUtils.isEmpty(cityModel.cityCode)) {
            if (cityModel.countryID == 1) 0 else 1
        } else -1)
        proxy.callSuccessWithData(jsonData)
        AppMethodBeat.o(31249)
    }

    fun openDatePriceTrend(proxy: MethodProxy) {
        AppMethodBeat.i(31229)
        val params = proxy.params
        val activity = proxy.activity
        val queryRequest = params.getJSONObject("intlQuery")
        val currentStatus = params.getInt("currentStatus")
        // Without intlQuery, no page opens and the proxy never gets a reply.
        if (queryRequest != null) {
            val intlQuery = JsonUtil.toObject(queryRequest, GlobalFlightQuery::class.java)
            val intent = Intent(activity, FlightDatePriceTrendActivity::class.java)
            intent.putExtra("globalQuery", intlQuery)
            intent.putExtra("currentStatus", currentStatus)
            activity.overridePendingTransition(2130772008, 2130771982)
            // The reply is deferred; DatePickResultListener keeps the proxy and answers it when
            // the trend activity returns a result.
            ActivityResultManager.startActivityForResult(activity, intent, DatePickResultListener(proxy))
            activity.overridePendingTransition(2130772008, 2130771982)
        }
        AppMethodBeat.o(31229)
    }

    fun getSearchHistory(proxy: MethodProxy) {
        AppMethodBeat.i(31277)
        val params = proxy.params
        // type -1 returns every entry and 0 returns domestic routes only. 1 returns every entry
        // that isDomesticRoute rejects, which includes entries whose cities are unknown. Any other
        // value yields an empty list.
        val type = params.getInt("type", 0)
        val fsmList = TrainDBUtil.getInstance().searchHisList2
        val searchHistoryList = ArrayList<Map<String, Any?>>()
        val size: Int = fsmList.size
        for (i in 0 until size) {
            if (type == -1) {
                searchHistoryList.add(JsonUtil.objToMap(fsmList[i]))
            } else if (type == 0) {
                // Each check costs two database lookups by city name, so filtering does two
                // queries per history entry.
                if (isDomesticRoute(fsmList[i] as FlightSearchHistoryModel)) {
                    searchHistoryList.add(JsonUtil.objToMap(fsmList[i]))
                }
            } else if (type == 1) {
                if (!isDomesticRoute(fsmList[i] as FlightSearchHistoryModel)) {
                    searchHistoryList.add(JsonUtil.objToMap(fsmList[i]))
                }
            }
        }
        proxy.callSuccessWithData(mutableMapOf("list" to searchHistoryList))
        AppMethodBeat.o(31277)
    }

    /**
     * Returns true only when both cities resolve by name to records that have a non-empty code and
     * name and that are not marked global. An unresolved city gives false, so such history entries
     * fall into the type 1 list.
     */
    private fun isDomesticRoute(fsmArr: FlightSearchHistoryModel): Boolean {
        AppMethodBeat.i(31290)
        val departCityM = TrainDBUtil.getInstance().getFlightCityByName(fsmArr.departCityName)
        val arriveCityM = TrainDBUtil.getInstance().getFlightCityByName(fsmArr.arriveCityName)
        if (departCityM == null || arriveCityM == null) {
            AppMethodBeat.o(31290)
            return false
        }
        return if (!StringUtil.strIsEmpty(departCityM.cityCode)
            && !StringUtil.strIsEmpty(departCityM.cityName)
            && !departCityM.isGlobalCity
            && !StringUtil.strIsEmpty(arriveCityM.cityCode)
            && !StringUtil.strIsEmpty(arriveCityM.cityName)
            && !arriveCityM.isGlobalCity
        ) {
            AppMethodBeat.o(31290)
            true
        } else {
            AppMethodBeat.o(31290)
            false
        }
    }

    /**
     * Holds the proxy passed in by openDatePriceTrend and replies to it once the date trend
     * activity delivers its result.
     */
    class DatePickResultListener(private val methodProxy: MethodProxy) : ActivityResultListener {
        override fun onResult(resultCode: Int, data: Intent?) {
            AppMethodBeat.i(23400)
            // Per Android's constants, 0 is RESULT_CANCELED and sends no reply, while -1 is
            // RESULT_OK and sends the chosen dates. Any other code is ignored as well.
            when (resultCode) {
                0 -> Unit
                -1 -> {
                    val departDate = data?.getSerializableExtra("currentDate") as Date?
                    val startDate = data!!.getSerializableExtra("startDate") as Date?
                    val endDate = data.getSerializableExtra("backDate") as Date?
                    val fromPage = data.getStringExtra("fromPage")
                    // All three dates are formatted as yyyy-MM-dd. A missing fromPage is sent as
                    // an empty string rather than null.
                    val departDateStr = DateUtil.DateToStr(departDate, "yyyy-MM-dd")
                    val startDateStr = DateUtil.DateToStr(startDate, "yyyy-MM-dd")
                    val endDateStr = DateUtil.DateToStr(endDate, "yyyy-MM-dd")
                    methodProxy.callSuccessWithData(mutableMapOf(
                        "selectDate" to departDateStr,
                        "startDate" to startDateStr,
                        "backDate" to endDateStr,
                        "fromPage" to (fromPage ?: "")
                    ))
                }
            }
            AppMethodBeat.o(23400)
        }

    }
}
