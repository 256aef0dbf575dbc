/*
 * Implements the flight search presenter: it fills cities and dates from stored preferences and
 * the city database, and pushes each result into the SearchView given at construction. Each
 * trip-type handler combines the caller's cities and start date with stored values and derives an
 * end date where the view needs one. It then calls the matching view setter followed by the view's
 * updateTopSearchView. Only lastReturnCalendar carries state between calls. Every method first
 * asks PatchProxy and returns early, with the proxy's result where a value is expected, if the
 * call is reported as supported. The body is wrapped in AppMethodBeat enter and exit markers.
 */
package com.app.flight.main.home.mvp

import com.app.base.db.TrainDBUtil
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.FlightAirportModel
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonTools
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar

class SearchPresenterImpl(searchView: SearchContract.SearchView) : SearchContract.SearchPresenter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives every result from this presenter and is assigned once in init.
     */
    private val searchView: SearchContract.SearchView
    /**
     * Null until setLastReturnCalendar or the first onRoundTripDateSelected assigns it. resetDates
     * does not clear it.
     */
    private var lastReturnCalendar: Calendar? = null

    init {
        AppMethodBeat.i(27380)
        this.searchView = searchView
        AppMethodBeat.o(27380)
    }

    /**
     * Returns the city stored under [key], or the city named [defaultName] when none with a name is stored.
     */
    private fun findLastCity(key: String, defaultName: String): FlightAirportModel {
        // When the proxy reports support, its result is returned in place of the stored-or-default
        // lookup.
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(key, defaultName),
                this,
                changeQuickRedirect,
                false,
                29460,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                FlightAirportModel::class.java
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as FlightAirportModel
        }
        AppMethodBeat.i(27416)
        // A missing stored entry, or one whose city name is null or empty, falls back to the
        // database lookup by defaultName.
        val lastCity: FlightAirportModel? = SharedPreferencesHelper.getObject(key) as FlightAirportModel?
        val result: FlightAirportModel =
            if (lastCity == null || lastCity.getCityName().isNullOrEmpty()) {
                TrainDBUtil.getInstance().getFlightCityByName(defaultName)
            } else {
                lastCity
            }
        AppMethodBeat.o(27416)
        return result
    }

    override fun loadDefaultRoute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29461, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27423)
        // The two cities are resolved independently, so one may come from storage while the other
        // falls back to its default name.
        searchView.setDefaultCities(
            findLastCity("lastSearchFlightStationDepart", "上海"),
            findLastCity("lastSearchFlightStationArrive", "北京")
        )
        AppMethodBeat.o(27423)
    }

    /**
     * Forwards the action code to the view unchanged; the presenter adds no handling of its own.
     */
    override fun handleAction(actionCode: String) {
        if (PatchProxy.proxy(arrayOf<Any>(actionCode), this, changeQuickRedirect, false, 29464, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27451)
        searchView.handleAction(actionCode)
        AppMethodBeat.o(27451)
    }

    /**
     * Uses the same lookup as the inland list but with international keys and a different default
     * arrival name. Index 0 is the departure and index 1 is the arrival.
     */
    override fun getIntlLastSearchCities(): MutableList<FlightAirportModel?> {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                29459,
                arrayOf(),
                MutableList::class.java
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableList<FlightAirportModel?>
        }
        AppMethodBeat.i(27402)
        val cities = ArrayList<FlightAirportModel?>()
        cities.add(findLastCity("lastSearchFlightIntlDepart", "上海"))
        cities.add(findLastCity("lastSearchFlightIntlArrive", "曼谷"))
        AppMethodBeat.o(27402)
        return cities
    }

    override fun onRoundTripDateSelected(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(departCity, arriveCity, fromDate), this, changeQuickRedirect, false, 29468, arrayOf<Class<*>>(FlightAirportModel::class.java, FlightAirportModel::class.java, Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27483)
        // Keeps the stored return date unless it is unset or strictly before the new start;
        // otherwise the return date becomes the start plus two days. For example, start 10th with
        // stored 8th gives 12th, while stored 10th or 15th is kept.
        if (lastReturnCalendar == null || lastReturnCalendar!!.before(fromDate)) {
            // Cloned so that adding days does not move the caller's fromDate.
            val returnCal = fromDate.clone() as Calendar
            returnCal.add(Calendar.DAY_OF_MONTH, 2)
            lastReturnCalendar = returnCal
        }
        // The non-null assertion holds because the branch above assigns a value whenever the field
        // was null.
        searchView.setRoundTrip(departCity, arriveCity, fromDate, lastReturnCalendar!!)
        searchView.updateTopSearchView()
        AppMethodBeat.o(27483)
    }

    override fun onMultiRouteSelected(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(departCity, arriveCity, fromDate), this, changeQuickRedirect, false, 29469, arrayOf<Class<*>>(FlightAirportModel::class.java, FlightAirportModel::class.java, Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27512)
        var depart = departCity
        var arrive = arriveCity
        // If either city has locationType 1, both cities are replaced by the default pair, and the
        // second leg is then built from the replaced arrival.
        if (departCity.locationType == 1 || arriveCity.locationType == 1) {
            depart = TrainDBUtil.getInstance().getFlightCityByName("上海")
            arrive = TrainDBUtil.getInstance().getFlightCityByName("北京")
        }
        // The stored second leg is read from preferences; a cast fails if the stored object is not
        // a FlightAirportModel.
        var depart2: FlightAirportModel? = SharedPreferencesHelper.getObject("flight_multi_route_depart_city_1") as FlightAirportModel?
        var arrive2: FlightAirportModel? = SharedPreferencesHelper.getObject("flight_multi_route_arrive_city_1") as FlightAirportModel?
        // Without a stored second leg, it starts where the first leg arrives
        if (depart2 == null || depart2.getCityName().isNullOrEmpty()) {
            depart2 = arrive
            // A stored second arrival is discarded along with the missing departure, so the view
            // receives null for it.
            arrive2 = null
        }
        // The stored second-leg date in millis is 0 when absent, so any later fromDate yields
        // start plus two days.
        val cityMillis = SharedPreferencesHelper.getLong("flight_multi_date_1", 0)
        var calendar = DateUtil.getCurrentCalendar()
        // A start after the stored date replaces it with start plus two days; otherwise the stored
        // date is reused. For example, stored 20th with start 15th keeps the 20th, while start
        // 25th gives the 27th.
        if (fromDate.timeInMillis > cityMillis) {
            val d2 = fromDate.clone() as Calendar
            d2.add(Calendar.DAY_OF_MONTH, 2)
            calendar = d2
        } else {
            calendar.timeInMillis = cityMillis
        }
        // The first leg always uses fromDate, even when its cities were replaced by the defaults.
        searchView.setMultiRoute(depart, arrive, fromDate, depart2, arrive2, calendar)
        searchView.updateTopSearchView()
        AppMethodBeat.o(27512)
    }

    override fun loadDefaultDate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29462, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27440)
        // The stored selected date is 0 when absent, which always falls into the fallback branch.
        val cityMillis = SharedPreferencesHelper.getLong("flightSelectTime", 0)
        val today = DateUtil.today()
        var calendar = DateUtil.getCurrentCalendar()
        // A stored date at or after today's value is reused; otherwise the date becomes today plus
        // one day. For example, a date stored yesterday gives tomorrow.
        if (cityMillis >= today.timeInMillis) {
            calendar.timeInMillis = cityMillis
        } else {
            // Cloned so that today's calendar is not shifted in place.
            val d1 = today.clone() as Calendar
            d1.add(Calendar.DAY_OF_MONTH, 1)
            calendar = d1
        }
        searchView.setSelectTime(calendar)
        AppMethodBeat.o(27440)
    }

    /**
     * Passes the inputs straight to the view, with no date derivation and no stored-state lookup.
     */
    override fun onOneWaySelected(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(departCity, arriveCity, fromDate), this, changeQuickRedirect, false, 29467, arrayOf<Class<*>>(FlightAirportModel::class.java, FlightAirportModel::class.java, Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27466)
        searchView.setOneWay(departCity, arriveCity, fromDate)
        searchView.updateTopSearchView()
        AppMethodBeat.o(27466)
    }

    /**
     * Stored as given, even if it is earlier than a later start; onRoundTripDateSelected then
     * replaces it with start plus two days.
     */
    override fun setLastReturnCalendar(lastReturnCalendar: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(lastReturnCalendar), this, changeQuickRedirect, false, 29466, arrayOf<Class<*>>(Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27460)
        this.lastReturnCalendar = lastReturnCalendar
        AppMethodBeat.o(27460)
    }

    override fun onSpecialRouteSelected(departCity: FlightAirportModel, arriveCity: FlightAirportModel, fromDate: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(departCity, arriveCity, fromDate), this, changeQuickRedirect, false, 29470, arrayOf<Class<*>>(FlightAirportModel::class.java, FlightAirportModel::class.java, Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27540)
        val cities = ArrayList<FlightAirportModel?>()
        // Arrivals are read as a JSON list from ZTSharePrefs rather than SharedPreferencesHelper.
        // A null or empty list falls back to arriveCity alone; otherwise arriveCity is ignored.
        val arrivalCities = JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("flight_special_route_arrive_city_list"), FlightAirportModel::class.java)
        if (arrivalCities == null || arrivalCities.isEmpty()) {
            cities.add(arriveCity)
        } else {
            cities.addAll(arrivalCities)
        }
        // Uses the same end-date rule as the multi-route handler, with a different key and store:
        // 0 when absent, so start plus two days applies.
        val cityMillis: Long = ZTSharePrefs.getInstance().getLong("flight_special_date_in_millis_end", 0L)
        var calendar = DateUtil.getCurrentCalendar()
        if (fromDate.timeInMillis > cityMillis) {
            val d3 = fromDate.clone() as Calendar
            d3.add(Calendar.DAY_OF_MONTH, 2)
            calendar = d3
        } else {
            calendar.timeInMillis = cityMillis
        }
        searchView.setSpecialRoutes(departCity, cities, fromDate, calendar)
        searchView.updateTopSearchView()
        AppMethodBeat.o(27540)
    }

    /**
     * Only forwards to the view; the trip handlers call the view's updateTopSearchView directly
     * rather than this method.
     */
    override fun updateTopSearchView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29465, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27454)
        searchView.updateTopSearchView()
        AppMethodBeat.o(27454)
    }

    /**
     * Only clears the dates in the view. lastReturnCalendar keeps its value, so the next
     * round-trip selection may still reuse it.
     */
    override fun resetDates() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29463, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(27442)
        searchView.clearDates()
        AppMethodBeat.o(27442)
    }

    /**
     * Index 0 is the departure and index 1 is the arrival, each falling back independently through
     * findLastCity.
     */
    override fun getInlandLastSearchCities(): MutableList<FlightAirportModel?> {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                29458,
                arrayOf(),
                MutableList::class.java
            )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableList<FlightAirportModel?>
        }
        AppMethodBeat.i(27391)
        val cities = ArrayList<FlightAirportModel?>()
        cities.add(findLastCity("lastSearchFlightInlandDepart", "上海"))
        cities.add(findLastCity("lastSearchFlightInlandArrive", "北京"))
        AppMethodBeat.o(27391)
        return cities
    }
}
