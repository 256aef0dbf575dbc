/*
 * Combines a city picker and a date picker into one single-route search panel and forwards their
 * events to an optional presenter and route listener. A route change resets dates through the
 * presenter and saves the route. A departure date change is written to shared preferences, and a
 * return date change goes to the presenter. Tapping either date opens a Flutter popup picker,
 * whose result is written back into the date picker before the presenter is notified. The public
 * methods look up cities in the local database, restore the last train search and validate input
 * before a search.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.base.db.TrainDBUtil
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.FlightAirportModel
import com.app.base.router.executor.CFlutterRouterHandler
import com.app.base.uc.ToastView
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.app.flight.main.home.mvp.SearchContract
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.main.R
import java.util.Calendar

/**
 * description: 单程
 */

class FlightHomeSingleRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both are assigned by initViews during construction, so every public method can use them once
     * the constructor returns.
     */
    private lateinit var cityPickView: FlightHomeCityPickView
    private lateinit var datePickView: FlightHomeDatePickView

    /**
     * Set by the host and may stay null, in which case date-tag taps are dropped.
     */
    var listener: RouteListener? = null
    /**
     * Set by the host; while it is null, date resets, actions and top-view updates are skipped.
     */
    var presenter: SearchContract.SearchPresenter? = null

    interface RouteListener {
        fun onRouteSelected(route: String)
    }

    init {
        // Inflation must run before initViews, because findViewById only finds the children that
        // were just inflated into this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_single_route_view, this)
        initViews()
    }

    private fun initViews() {
        cityPickView = findViewById(R.id.flight_home_single_city_pick)
        datePickView = findViewById(R.id.flight_home_single_date_pick)

        cityPickView.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {
            override fun onRouteChanged(departModel: FlightAirportModel?, arriveModel: FlightAirportModel?) {
                // Dates are reset first and the new route is saved second, whenever either city
                // changes.
                presenter?.resetDates()
                cityPickView.saveRouteSP()
            }

            override fun onStationPreselected(actionCode: String) {
                presenter?.handleAction(actionCode)
            }
        })
        cityPickView.setCenterImage("https://images.cdn.example/app/icon_jh@3x.webp")

        // DateSelectAdapter is instantiated as a class, so only the callbacks this panel needs are
        // overridden.
        datePickView.addDateListener(object : FlightHomeDatePickView.DateSelectAdapter() {
            override fun onFromDateChanged(calendar: Calendar) {
                SharedPreferencesHelper.setLong("flightSelectTime", calendar.timeInMillis)
            }

            override fun onReturnDateChanged(calendar: Calendar) {
                presenter?.setLastReturnCalendar(calendar)
            }

            override fun onDepartClick() {
                openDatePicker(false)
            }

            override fun onReturnClick() {
                openDatePicker(true)
            }

            override fun onDateTagClick(route: String) {
                listener?.onRouteSelected(route)
            }
        })
    }

    /**
     * 打开日期选择弹窗
     * startDate 出发时间
     * backDate 返回时间
     * isRoundTrip 是否是往返
     * isDialogMode 是否是弹窗模式
     */
    private fun openDatePicker(isRoundTrip: Boolean) {
        // A return-date tap always opens in round-trip mode. A departure tap does so only when a
        // return date already exists: with returnDatePickString empty isRound is false, and with a
        // return date set it is true.
        val isRound =
            if (isRoundTrip) true else !TextUtils.isEmpty(datePickView.returnDatePickString)
        val segmentNo = 0
        // City codes are null when no city is chosen yet. segmentNo 0 is also sent as
        // currentStatus below.
        val lowestPriceQuery = mutableMapOf(
            "departCityCode" to cityPickView.departCity?.cityCode,
            "arriveCityCode" to cityPickView.arriveCity?.cityCode,
            "isDomestic" to if (isGlobalRoute) 1 else 0,
            "segmentNo" to segmentNo,
            "departDate" to datePickView.fromDatePickString,
            "arrivalDate" to datePickView.returnDatePickString,
            "tripType" to 1
        )
        // The labels switch with isRound. The whole map is serialized to JSON and passed under
        // script_data to the Flutter page.
        val params = mutableMapOf(
            "startDate" to datePickView.fromDatePickString,
            "backDate" to datePickView.returnDatePickString,
            "lowestPriceQuery" to lowestPriceQuery,
            "isRoundTrip" to isRound,
            "currentStatus" to segmentNo,
            "leftItemInfo" to if (isRound) "去程" else "出发",
            "rightItemInfo" to if (isRound) "返程" else "出发",
            "sameDayTitle" to if (isRound) "去/返" else "出发",
            "isDialogMode" to true
        )

        CFlutterRouterHandler.startPopFlutterWithResult(
            context,
            "/trip_flutter?flutterName=flight_multi_date_pick&sourceType=androidPop",
            mutableMapOf("script_data" to JsonTools.map2JsonString(params)),
            -1,
            object : ActivityResultListener {
                override fun onResult(requestCode: Int, data: Intent) {
                    if (requestCode == Activity.RESULT_OK) {
                        // If the ActivityResult extra is missing or is not a map, both date
                        // strings stay null and no date changes, but the presenter is still
                        // notified below.
                        val resultMap: Map<String, Any>? = data.extras?.getSerializable(
                            "ActivityResult"
                        ) as? Map<String, Any>
                        val startDateStr = resultMap?.get("startDate") as? String
                        val backDateStr = resultMap?.get("backDate") as? String
                        // 更新日期显示
                        if (startDateStr != null) {
                            val calendar = DateUtil.strToCalendar(startDateStr)
                            datePickView.setFromDate(calendar)
                        }
                        if (backDateStr != null) {
                            val calendar = DateUtil.strToCalendar(backDateStr)
                            datePickView.setReturnDate(calendar)
                        }
                        //通知日期更新
                        presenter?.handleAction(if (isRound) "pre_select_round_date" else "pre_select_single_date")
                        presenter?.updateTopSearchView()
                    }
                }

            })

    }

    /**
     * Applies the route only when both codes resolve to cities with non-empty cityCode; otherwise
     * the call does nothing.
     */
    fun setRouteByCode(dptCode: String, arrCode: String) {
        val departCity = TrainDBUtil.getInstance().getFlightCityByCode(dptCode)
        val arriveCity = TrainDBUtil.getInstance().getFlightCityByCode(arrCode)
        if (departCity != null && arriveCity != null && !TextUtils.isEmpty(departCity.cityCode) && !TextUtils.isEmpty(
                arriveCity.cityCode
            )
        ) {
            setRoute(departCity, arriveCity)
        }
    }

    /**
     * Works like setRouteByCode but looks cities up by name, with the same all-or-nothing check.
     */
    fun setRoute(dptName: String, arrName: String) {
        val departCity = TrainDBUtil.getInstance().getFlightCityByName(dptName)
        val arriveCity = TrainDBUtil.getInstance().getFlightCityByName(arrName)
        if (departCity != null && arriveCity != null && !TextUtils.isEmpty(departCity.cityCode) && !TextUtils.isEmpty(
                arriveCity.cityCode
            )
        ) {
            setRoute(departCity, arriveCity)
        }
    }

    fun setRoute(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
        cityPickView.setRoute(depart, arrive)
    }

    fun setFromDate(dptDate: Calendar) {
        datePickView.setFromDate(dptDate)
    }

    fun setReturnDate(returnDate: Calendar?) {
        datePickView.setReturnDate(returnDate)
    }

    fun forbidDateOverdue() {
        datePickView.forbidDateOverdue()
    }

    /**
     * Never null: with no city selected it returns a new empty model, so callers must check its
     * fields.
     */
    val departCity: FlightAirportModel
        get() {
            return cityPickView.departCity ?: FlightAirportModel()
        }

    val arriveCity: FlightAirportModel
        get() {
            return cityPickView.arriveCity ?: FlightAirportModel()
        }

    val fromDatePickString: String
        get() {
            return datePickView.fromDatePickString
        }

    val returnDatePickString: String
        get() {
            return datePickView.returnDatePickString
        }

    /**
     * Checks run in order: date validity, city validity, then the round-trip rule for non-global
     * routes. The rule fails and shows a toast when both ends have stationType 4.
     */
    fun checkSearchData(): Boolean {
        if (!datePickView.checkDataIsValid()) {
            return false
        }
        if (!cityPickView.checkDataIsValid()) {
            return false
        }
        if (datePickView.isRoundTrip && !isGlobalRoute) {
            if (cityPickView.departCity?.stationType == 4 && cityPickView.arriveCity?.stationType == 4) {
                ToastView.showToast("您选择的城市无机场，建议您预订火车或选择邻近机场")
                return false
            }
        }
        return true
    }

    val isRoundTrip: Boolean
        get() {
            return datePickView.isRoundTrip
        }

    fun syncTrainHistoryRoute() {
        val lastRoute = SharedPreferencesHelper.getString("lastSearchStation", "")
        // The string is expected to be two names joined by a dash. Any other part count leaves
        // both cities null, including an empty string, which splits into one part.
        val cityArray = lastRoute?.split("-")

        val lastDepartCity =
            if (cityArray?.size == 2) TrainDBUtil.getInstance().getFlightCityByName(cityArray[0]) else null
        val lastArriveCity =
            if (cityArray?.size == 2) TrainDBUtil.getInstance().getFlightCityByName(cityArray[1]) else null
        // The default of 0 lies before today, so a missing value fails the date check below.
        val selectTime = SharedPreferencesHelper.getLong("selectTime", 0)

        //验证搜索历史有效性
        if (lastDepartCity != null && !TextUtils.isEmpty(lastDepartCity.cityName)) {
            if (lastArriveCity != null && !TextUtils.isEmpty(lastArriveCity.cityName)) {
                //校验出发时间有效性
                if (selectTime >= DateUtil.today().timeInMillis) {
                    cityPickView.setRoute(lastDepartCity, lastArriveCity)
                    val depart = DateUtil.getCurrentCalendar()
                    depart.timeInMillis = selectTime
                    datePickView.setFromDate(depart)
                    datePickView.setReturnDate(null)
                }
            }
        }

    }

    /**
     * Delegates to the city picker, which decides from the selected cities.
     */
    val isGlobalRoute: Boolean
        get() {
            return cityPickView.isGlobalRoute()
        }

    fun showDateTag(dateTagUrl: String, dateTagRoute: String) {
        // Passes the tag through to the date picker. Taps on the tag come back through
        // onDateTagClick to listener.
        datePickView.showDateTag(dateTagUrl, dateTagRoute)
    }

}
