/*
 * Drives a two-leg flight search card. It inflates a layout with a city picker and a date picker
 * for each leg, wires listeners on all four, and exposes getters and setters through which the
 * presenter side reads and fills each leg. A city change asks the presenter to reset dates and
 * saves the route to shared preferences. A date tap opens a pop-up Flutter page through
 * CFlutterRouterHandler, and FlightDatePickResultCallback writes the chosen date back into the
 * matching picker, sometimes moving the second leg forward. checkSearchData gates a search on date
 * order and city rules, and most of its rejections show a toast.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.FlightAirportModel
import com.app.base.router.executor.CFlutterRouterHandler
import com.app.base.uc.ToastView
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.app.flight.main.home.mvp.SearchContract
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar

/**
 * 首页多程搜索卡片视图，包含首程出发地/目的地与日期、末程出发地/目的地与日期。
 * 该视图通过 [index] 区分首程与末程，调用 [FlightDatePickResultCallback] 回传日期选择结果。
 */
class FlightHomeMultiRouteView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Leg-0 and leg-1 city pickers, bound in initViews during construction; code that runs before
     * initViews would throw on these lateinit fields.
     */
    private lateinit var firstCityPick: FlightHomeCityPickView
    private lateinit var secondCityPick: FlightHomeCityPickView
    /**
     * Public so that FlightDatePickResultCallback, a separate nested class, can set dates on them
     * directly.
     */
    lateinit var firstDatePick: FlightHomeMultiDatePickView
    lateinit var secondDatePick: FlightHomeMultiDatePickView
    /**
     * Optional: every use goes through ?., so without a presenter, city changes skip resetDates
     * and picker results skip updateTopSearchView.
     */
    var presenter: SearchContract.SearchPresenter? = null

    //0 代表第一程 1 代表 第二程
    var index = 0

    /**
     * Inflation must come first, because initViews looks up the child pickers by id inside the
     * inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_multi_route_view, this)
        initViews()
    }

    /**
     * 初始化多程卡片的两个区域，监听城市变化后通知 presenter 并持久化路线信息。
     */
    private fun initViews() {
        // When the PatchProxy check reports isSupported, the body is skipped; otherwise
        // AppMethodBeat.i here pairs with the AppMethodBeat.o at the end, the same pattern every
        // method in this file follows.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29264, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        AppMethodBeat.i(91054)
        firstCityPick = findViewById(R.id.flight_home_multi_city_pick_0)
        firstDatePick = findViewById(R.id.flight_home_multi_date_pick_0)
        // Both legs get the same center image and needFuzzyStationType value, so the two pickers
        // differ only in their listeners and persistence keys.
        firstCityPick.setCenterImage("https://images3.c-ctrip.com/talnotra/train.song/gonggong/10.0/icon_jh@3x.webp")
        firstCityPick.needFuzzyStationType = 0
        firstCityPick.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {

            override fun onRouteChanged(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
                if (PatchProxy.proxy(arrayOf(depart, arrive), this, changeQuickRedirect, false, 29270, arrayOf(FlightAirportModel::class.java, FlightAirportModel::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(86821)
                // Runs first so the presenter can rebuild dates for the new route. The first leg
                // then saves through its picker's own saveRouteSP, whereas the second leg writes
                // explicit keys.
                presenter?.resetDates()
                firstCityPick.saveRouteSP()
                AppMethodBeat.o(86821)
            }

            // Only tracing runs here, so a preselected station triggers no action on either leg.
            override fun onStationPreselected(actionCode: String) {
                if (PatchProxy.proxy(arrayOf(actionCode), this, changeQuickRedirect, false, 29271, arrayOf(String::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(86822)
                AppMethodBeat.o(86822)
            }
        })
        firstDatePick.addDateListener(object : FlightHomeMultiDatePickView.DateListener {
            // Clearing a date triggers nothing on this card.
            override fun onDateCleared() {}

            override fun onDatePickRequested() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29272, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
                AppMethodBeat.i(80733)
                // The leg number goes both into the request map and into the result callback.
                openDatePicker(0)
                AppMethodBeat.o(80733)
            }

            override fun onDateSelected(date: Calendar) {
                if (PatchProxy.proxy(arrayOf(date), this, changeQuickRedirect, false, 29273, arrayOf(Calendar::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(80740)
                // Stores the picked day as epoch milliseconds under the key flightSelectTime; the
                // second leg uses its own key instead.
                SharedPreferencesHelper.setLong("flightSelectTime", date.timeInMillis)
                AppMethodBeat.o(80740)
            }
        })
        secondCityPick = findViewById(R.id.flight_home_multi_city_pick_1)
        secondDatePick = findViewById(R.id.flight_home_multi_date_pick_1)
        secondCityPick.setCenterImage("https://images3.c-ctrip.com/talnotra/train.song/gonggong/10.0/icon_jh@3x.webp")
        secondCityPick.needFuzzyStationType = 0
        secondCityPick.addCityChangeListener(object : FlightHomeCityPickView.CityChangeListener {
            override fun onRouteChanged(depart: FlightAirportModel?, arrive: FlightAirportModel?) {
                if (PatchProxy.proxy(arrayOf(depart, arrive), this, changeQuickRedirect, false, 29274, arrayOf(FlightAirportModel::class.java, FlightAirportModel::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(54517)
                presenter?.resetDates()
                // The models are passed as received, possibly null, under keys ending in _1 for
                // the second leg.
                SharedPreferencesHelper.setObject("flight_multi_route_depart_city_1", depart)
                SharedPreferencesHelper.setObject("flight_multi_route_arrive_city_1", arrive)
                AppMethodBeat.o(54517)
            }

            override fun onStationPreselected(actionCode: String) {
                if (PatchProxy.proxy(arrayOf(actionCode), this, changeQuickRedirect, false, 29275, arrayOf(String::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(54525)
                AppMethodBeat.o(54525)
            }
        })
        secondDatePick.addDateListener(object : FlightHomeMultiDatePickView.DateListener {
            override fun onDateCleared() {}

            override fun onDatePickRequested() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29276, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
                AppMethodBeat.i(80654)
                openDatePicker(1)
                AppMethodBeat.o(80654)
            }

            override fun onDateSelected(date: Calendar) {
                if (PatchProxy.proxy(arrayOf(date), this, changeQuickRedirect, false, 29277, arrayOf(Calendar::class.java), Void.TYPE).isSupported) return
                AppMethodBeat.i(80658)
                // Same pattern as the first leg, but under the second leg's key
                // flight_multi_date_1.
                SharedPreferencesHelper.setLong("flight_multi_date_1", date.timeInMillis)
                AppMethodBeat.o(80658)
            }
        })
        AppMethodBeat.o(91054)
    }

    /**
     * Builds the arguments for the shared Flutter date page from the current state of both legs
     * and launches it as a dialog.
     */
    private fun openDatePicker(routeIndex: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(routeIndex)), this, changeQuickRedirect, false, 29265, arrayOf(Integer::class.javaPrimitiveType), Void.TYPE).isSupported) return
        AppMethodBeat.i(91092)
        // Records which leg opened the picker last; the result path uses the index captured in
        // FlightDatePickResultCallback, not this field.
        index = routeIndex
        // startDate preselects the leg's current date. invalidDate carries leg 0's date only when
        // leg 1 is picking and stays empty for leg 0. leftItemInfo numbers legs from 1, so
        // routeIndex 1 gives 第2程. isRoundTrip is false and backDate is empty, so a single date is
        // requested.
        val map = mutableMapOf(
                "startDate" to if (routeIndex == 0) getFromDatePickString0() else getFromDatePickString1(),
                "backDate" to "",
                "isRoundTrip" to false,
                "currentStatus" to 0,
                "invalidDate" to if (routeIndex == 1) getFromDatePickString0() else "",
                "leftItemInfo" to "第${routeIndex + 1}程",
                "sameDayTitle" to "1/2程",
                "isDialogMode" to true
        )

        // The map is serialized to JSON and sent as script_data with request code -1. The result
        // comes back through a new callback bound to this view and leg.
        CFlutterRouterHandler.startPopFlutterWithResult(
                context,
                "/trip_flutter?flutterName=flight_multi_date_pick&sourceType=androidPop",
                mutableMapOf("script_data" to JsonTools.map2JsonString(map)),
                -1,
                FlightDatePickResultCallback(routeIndex, this)
        )

        AppMethodBeat.o(91092)
    }

    /**
     * 校验两程日期先后顺序、第二程到达城市是否填写以及不支持的城市/机场组合。
     */
    fun checkSearchData(): Boolean {
        // For methods with a return value, a supported PatchProxy result replaces the whole
        // computation.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29266, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Every return path below calls AppMethodBeat.o(91140) first, so any new exit must do the
        // same to keep i/o paired.
        AppMethodBeat.i(91140)
        // The dates are compared as strings, so the order follows String.compareTo. This matches
        // calendar order only when both strings share the same fixed-width layout. Equal dates
        // pass.
        if (getFromDatePickString0().compareTo(getFromDatePickString1()) > 0) {
            ToastView.showToast("第二程日期不能在第一程日期之前")
            AppMethodBeat.o(91140)
            return false
        }
        // Only the second leg's arrival name is checked here. Because the getter falls back to a
        // fresh model, an unset picker is tested through that model instead of failing on null.
        if (getArriveCity1().cityName.isNullOrEmpty()) {
            ToastView.showToast("请选择第二程到达城市")
            AppMethodBeat.o(91140)
            return false
        } else if (firstCityPick.isGlobalRoute() || secondCityPick.isGlobalRoute()) {
            ToastView.showToast("暂不支持国际多程查询")
            AppMethodBeat.o(91140)
            return false
        } else if (!firstCityPick.checkDataIsValid() || !secondCityPick.checkDataIsValid()) {
            AppMethodBeat.o(91140)
            return false
        } else {
            // The checks run leg-1 arrival, leg-1 departure, leg-0 arrival, then leg-0 departure,
            // and each match overwrites the last. So if leg-0 departure and leg-1 arrival both
            // have stationType 4, the toast names the leg-0 departure city.
            var cityName1 = ""
            if (getArriveCity1().stationType == 4) {
                cityName1 = getArriveCity1().cityName ?: ""
            }
            if (getDepartCity1().stationType == 4) {
                cityName1 = getDepartCity1().cityName ?: ""
            }
            if (getArriveCity0().stationType == 4) {
                cityName1 = getArriveCity0().cityName ?: ""
            }
            if (getDepartCity0().stationType == 4) {
                cityName1 = getDepartCity0().cityName ?: ""
            }
            if (cityName1.isNotEmpty()) {
                ToastView.showToast("城市${cityName1}无机场，可选择邻近机场查询")
                AppMethodBeat.o(91140)
                return false
            }
            AppMethodBeat.o(91140)
            return true
        }
    }

    /**
     * Applies to both legs, first leg then second.
     */
    fun forbidDateOverdue() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29263, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(91023)
        firstDatePick.forbidDateOverdue()
        secondDatePick.forbidDateOverdue()
        AppMethodBeat.o(91023)
    }

    /**
     * All four city getters substitute a fresh FlightAirportModel for null, so checkSearchData,
     * isRoundTrip and outside callers never receive null.
     */
    fun getDepartCity0(): FlightAirportModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29252, arrayOfNulls<Class<*>>(0), FlightAirportModel::class.java)
        if (result.isSupported) {
            return result.result as FlightAirportModel
        }
        AppMethodBeat.i(90940)
        val departCity = firstCityPick.departCity ?: FlightAirportModel()
        AppMethodBeat.o(90940)
        return departCity
    }

    fun getDepartCity1(): FlightAirportModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29253, arrayOfNulls<Class<*>>(0), FlightAirportModel::class.java)
        if (result.isSupported) {
            return result.result as FlightAirportModel
        }
        AppMethodBeat.i(90950)
        val departCity = secondCityPick.departCity ?: FlightAirportModel()
        AppMethodBeat.o(90950)
        return departCity
    }

    fun getArriveCity0(): FlightAirportModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29254, arrayOfNulls<Class<*>>(0), FlightAirportModel::class.java)
        if (result.isSupported) {
            return result.result as FlightAirportModel
        }
        AppMethodBeat.i(90957)
        val arriveCity = firstCityPick.arriveCity
        val flightAirportModel = arriveCity ?: FlightAirportModel()
        AppMethodBeat.o(90957)
        return flightAirportModel
    }

    fun getArriveCity1(): FlightAirportModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29255, arrayOfNulls<Class<*>>(0), FlightAirportModel::class.java)
        if (result.isSupported) {
            return result.result as FlightAirportModel
        }
        AppMethodBeat.i(90969)
        val arriveCity = secondCityPick.arriveCity
        val flightAirportModel = arriveCity ?: FlightAirportModel()
        AppMethodBeat.o(90969)
        return flightAirportModel
    }

    /**
     * Returns the picker's string unchanged. checkSearchData compares these strings directly, and
     * openDatePicker forwards them to the Flutter page.
     */
    fun getFromDatePickString0(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29256, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(90977)
        val fromDatePickString = firstDatePick.fromDatePickString
        AppMethodBeat.o(90977)
        return fromDatePickString
    }

    fun getFromDatePickString1(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29257, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(90981)
        val fromDatePickString = secondDatePick.fromDatePickString
        AppMethodBeat.o(90981)
        return fromDatePickString
    }

    /**
     * Sets the date directly, so unlike the picker callback it never pushes the second leg
     * forward.
     */
    fun setFromDate0(dptDate: Calendar) {
        if (PatchProxy.proxy(arrayOf(dptDate), this, changeQuickRedirect, false, 29260, arrayOf(Calendar::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(91003)
        firstDatePick.setFromDate(dptDate)
        AppMethodBeat.o(91003)
    }

    fun setFromDate1(dptDate: Calendar) {
        if (PatchProxy.proxy(arrayOf(dptDate), this, changeQuickRedirect, false, 29261, arrayOf(Calendar::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(91008)
        secondDatePick.setFromDate(dptDate)
        AppMethodBeat.o(91008)
    }

    fun setRoute0(depart: FlightAirportModel, arrive: FlightAirportModel) {
        if (PatchProxy.proxy(arrayOf(depart, arrive), this, changeQuickRedirect, false, 29258, arrayOf(FlightAirportModel::class.java, FlightAirportModel::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(90991)
        firstCityPick.setRoute(depart, arrive)
        AppMethodBeat.o(90991)
    }

    /**
     * Unlike setRoute0, the arrival may be null and is passed on unchanged.
     */
    fun setRoute1(depart: FlightAirportModel, arrive: FlightAirportModel?) {
        if (PatchProxy.proxy(arrayOf(depart, arrive), this, changeQuickRedirect, false, 29259, arrayOf(FlightAirportModel::class.java, FlightAirportModel::class.java), Void.TYPE).isSupported) return
        AppMethodBeat.i(90996)
        secondCityPick.setRoute(depart, arrive)
        AppMethodBeat.o(90996)
    }

    /**
     * True when the legs mirror each other by city name only, for example A→B then B→A. Airports
     * are not compared, and names that are both null also match, because == treats null == null as
     * equal.
     */
    fun isRoundTrip(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29262, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(91015)
        var roundTrip = false
        if (getDepartCity0().cityName == getArriveCity1().cityName && getArriveCity0().cityName == getDepartCity1().cityName) {
            roundTrip = true
        }
        AppMethodBeat.o(91015)
        return roundTrip
    }

    /**
     * Holds the leg index fixed at launch, so the result is applied to that leg even if a later
     * picker opening changed index.
     */
    class FlightDatePickResultCallback(private val dateIndex: Int, private val routeView: FlightHomeMultiRouteView) :
            ActivityResultListener {

        override fun onResult(resultCode: Int, data: Intent) {
            if (PatchProxy.proxy(arrayOf(Integer.valueOf(resultCode), data), this, changeQuickRedirect, false, 29278, arrayOf(Integer::class.javaPrimitiveType, Intent::class.java), Void.TYPE).isSupported) return
            AppMethodBeat.i(76261)

            // Any other result code leaves both dates and the top search view untouched.
            if (resultCode == Activity.RESULT_OK) {
                val extras = data.extras
                // The page returns a serializable map under ActivityResult. A missing bundle, a
                // non-map value, or a startDate that is not a string or is blank falls through
                // with the dates unchanged.
                val serializable = extras?.getSerializable("ActivityResult")
                val resultMap = serializable as? Map<*, *>
                val startDateValue = resultMap?.get("startDate")
                val startDate = startDateValue as? String
                if (!startDate.isNullOrBlank()) {
                    val formatedDate = DateUtil.strToCalendar(startDate)
                    if (formatedDate != null) {
                        if (dateIndex == 0) {
                            routeView.firstDatePick.setFromDate(formatedDate)
                            val currDate = DateUtil.strToCalendar(routeView.getFromDatePickString1())
                            // Keeps leg 1 from preceding leg 0: if leg 0 moves to day D and leg 1
                            // shows an earlier day, leg 1 becomes D + 2. A leg-1 date on or after
                            // D is kept.
                            if (currDate.before(formatedDate)) {
                                //重置第二程
                                val nextDate = formatedDate.clone() as Calendar
                                // Working on a clone keeps the two-day shift off the Calendar
                                // object just passed to firstDatePick.
                                nextDate.add(Calendar.DAY_OF_MONTH, 2)
                                routeView.secondDatePick.setFromDate(nextDate)
                            }
                        } else {
                            // A leg-1 pick is stored without being compared to leg 0 here;
                            // checkSearchData rejects a leg 1 that falls before leg 0 when the
                            // search runs.
                            routeView.secondDatePick.setFromDate(formatedDate)
                        }
                    }
                }

                // Runs on every OK result, even when no date could be read or parsed.
                routeView.presenter?.updateTopSearchView()
            }
            AppMethodBeat.o(76261)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
