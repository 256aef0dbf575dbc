/*
 * Combines a city picker and a date picker, inflated from one layout, into a single special-route
 * search panel, and passes their route, dates and validity through to callers. The constructor
 * reads a config flag, inflates the layout and then binds both child views, so the lateinit fields
 * are usable only after construction. Rechoose and reset events from the date picker open a
 * lowest-price date dialog, and an OK result from that dialog is written back into the date
 * picker. End-date changes are saved to shared preferences. Every method except the constructor
 * first offers the call to PatchProxy and returns early, or with the proxied result, when
 * `isSupported` is true.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.base.AppManager
import com.app.base.config.ZTConfig
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.FlightAirportModel
import com.app.base.utils.DateUtil
import com.app.flight.main.helper.FlightActivityHelper
import com.app.flight.main.home.mvp.SearchContract
import com.app.flight.main.model.FlightLowestPriceQuery
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar
import java.util.Date

class FlightHomeSpecialRouteView : LinearLayout {
    /**
     * Bound in initViews from the inflated layout; the cast throws if the view under that id is of
     * another type.
     */
    private lateinit var cityPickView: FlightHomeSpecialCityPickView
    private lateinit var datePickView: FlightHomeSpecialDatePickView
    var presenter: SearchContract.SearchPresenter? = null

    /**
     * Set once in the constructor and false when the config key is absent or reads as null.
     */
    var useFlutterDatePick: Boolean

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // AppMethodBeat.i and AppMethodBeat.o bracket each body for Matrix method tracing, and
        // every return path after entry calls o with the same id.
        AppMethodBeat.i(47198)
        useFlutterDatePick = ZTConfig.getBoolean("flight_config", "flight_use_flutter_date_pick", false) ?: false
        // Inflation attaches the layout's children to this view, and it must run before initViews
        // because findViewById searches only those children.
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_special_route_view, this)
        initViews()
        AppMethodBeat.o(47198)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29420, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(47277)
        cityPickView = findViewById<View?>(R.id.flight_home_special_city_pick) as FlightHomeSpecialCityPickView
        datePickView = findViewById<View?>(R.id.flight_home_special_date_pick) as FlightHomeSpecialDatePickView
        // Only end-date changes, rechoose and reset do real work; the start-date callback only
        // records trace markers.
        datePickView.addDateListener(object : FlightHomeSpecialDatePickView.DateListenerAdapter() {
            override fun onStartDateChanged(calendar: Calendar) {
                if (PatchProxy.proxy(arrayOf<Any>(calendar), this, changeQuickRedirect, false, 29428, arrayOf<Class<*>>(Calendar::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(83443)
                AppMethodBeat.o(83443)
            }

            override fun onEndDateChanged(calendar: Calendar) {
                if (PatchProxy.proxy(arrayOf<Any>(calendar), this, changeQuickRedirect, false, 29429, arrayOf<Class<*>>(Calendar::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(83450)
                // Stores the new end date as epoch milliseconds under a fixed key; the start date
                // is not persisted anywhere here.
                ZTSharePrefs.getInstance().putLong("flight_special_date_in_millis_end", calendar.getTimeInMillis())
                AppMethodBeat.o(83450)
            }

            override fun onRechoose() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29426, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(83440)
                // Rechoose and reset both lead to the same dialog, seeded with the picker's
                // current dates.
                launchLowestPriceSearch()
                AppMethodBeat.o(83440)
            }

            override fun onReset() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29427, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(83441)
                launchLowestPriceSearch()
                AppMethodBeat.o(83441)
            }
        })
        AppMethodBeat.o(47277)
    }

    // Opens the lowest-price date picker and applies the picked range on success.
    private fun launchLowestPriceSearch() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29421, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(47290)
        // The dialog is tied to whichever activity AppManager reports as current, not necessarily
        // the one hosting this view.
        val currentActivity: Activity? = AppManager.getAppManager().currentActivity()
        // The picker's current from and return strings are the dialog's initial selection, and the
        // four string literals are its captions; a fresh FlightLowestPriceQuery is passed on each
        // call.
        FlightActivityHelper.openDatePickDialog(currentActivity, datePickView.getFromDatePickString(), datePickView.getReturnDatePickString(), FlightLowestPriceQuery(), true, 0, -1, "最早出发时间", "最晚出发时间", "最早出发", "最晚出发", object  : ActivityResultListener {
            public override fun onResult(i: Int, intent: Intent?) {
                if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(i), intent), this, changeQuickRedirect, false, 29430, arrayOf<Class<*>>(Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
                    return
                }
                AppMethodBeat.i(86806)
                // A cancel or any other result code leaves the current range untouched.
                if (i == Activity.RESULT_OK) {
                    // A null intent or a missing extra yields null, and the cast to Date? throws
                    // if the extra holds a different Serializable type.
                    val serializableExtra: java.io.Serializable? = if (intent != null) intent.getSerializableExtra("startDate") else null
                    val date: Date? = serializableExtra as Date?
                    val serializableExtra2: java.io.Serializable? = if (intent != null) intent.getSerializableExtra("endDate") else null
                    val date2: Date? = serializableExtra2 as Date?
                    if (date != null && date2 != null) {
                        // Writes straight to the date picker rather than going through this
                        // class's setDateRange, so no patch redirect on that method is consulted
                        // here.
                        datePickView.setDateRange(DateUtil.DateToCal(date, "yyyy-MM-dd"), DateUtil.DateToCal(date2, "yyyy-MM-dd"))
                    }
                }
                AppMethodBeat.o(86806)
            }
        })
        AppMethodBeat.o(47290)
    }

    fun checkSearchData(): Boolean {
        // A supported proxy result replaces the whole check, including both child validations.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29422, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(47299)
        // The date check runs first, so an invalid date returns false without ever validating the
        // cities.
        if (!datePickView.checkDataIsValid()) {
            AppMethodBeat.o(47299)
            return false
        } else if (!cityPickView.checkDataIsValid()) {
            AppMethodBeat.o(47299)
            return false
        } else {
            AppMethodBeat.o(47299)
            return true
        }
    }

    /**
     * Delegates entirely to the date picker; what counts as overdue is decided there.
     */
    fun forbidDateOverdue() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29419, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(47266)
        datePickView.forbidDateOverdue()
        AppMethodBeat.o(47266)
    }

    /**
     * Read fresh from the city picker on every access; nothing is cached here.
     */
    val arriveCityList: List<FlightAirportModel>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29413, arrayOfNulls<Class<*>>(0), List::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<FlightAirportModel>
            }
            AppMethodBeat.i(47233)
            // A null list from the city picker becomes an empty list, so callers never receive
            // null.
            val arriveCityList: List<FlightAirportModel> = cityPickView.arriveCityList ?: emptyList()
            AppMethodBeat.o(47233)
            return arriveCityList
        }

    val departCity: FlightAirportModel
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29412, arrayOfNulls<Class<*>>(0), FlightAirportModel::class.java)
            if (result.isSupported) {
                return result.result as FlightAirportModel
            }
            AppMethodBeat.i(47226)
            // A null departure is replaced with a newly built FlightAirportModel, so callers get a
            // non-null object holding only its default field values.
            val departCity: FlightAirportModel = cityPickView.departCity ?: FlightAirportModel()
            AppMethodBeat.o(47226)
            return departCity
        }

    /**
     * Maps to the date picker's return-date string; on this class the name "end" stands for
     * "return".
     */
    val endDatePickString: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29415, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(47242)
            val returnDatePickString: String = datePickView.getReturnDatePickString()
            AppMethodBeat.o(47242)
            return returnDatePickString
        }

    /**
     * Maps to the date picker's from-date string.
     */
    val startDatePickString: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29414, arrayOfNulls<Class<*>>(0), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            AppMethodBeat.i(47239)
            val fromDatePickString: String = datePickView.getFromDatePickString()
            AppMethodBeat.o(47239)
            return fromDatePickString
        }

    fun isRoundTrip(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29417, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(47250)
        // Whether the trip is round or one-way is decided by the date picker, not the city picker.
        val isRoundTrip: Boolean = datePickView.isRoundTrip()
        AppMethodBeat.o(47250)
        return isRoundTrip
    }

    /**
     * External entry point for setting the range; the dialog result path bypasses it.
     */
    fun setDateRange(dateStart: Calendar, dateEnd: Calendar) {
        if (PatchProxy.proxy(arrayOf<Any>(dateStart, dateEnd), this, changeQuickRedirect, false, 29418, arrayOf<Class<*>>(Calendar::class.java, Calendar::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(47259)
        datePickView.setDateRange(dateStart, dateEnd)
        AppMethodBeat.o(47259)
    }

    /**
     * The departure may be null and is forwarded unchanged, together with the arrival list.
     */
    fun setRoute(depart: FlightAirportModel?, arrList: List<FlightAirportModel>) {
        if (PatchProxy.proxy(arrayOf<Any?>(depart, arrList), this, changeQuickRedirect, false, 29416, arrayOf<Class<*>>(FlightAirportModel::class.java, List::class.java), Void.TYPE).isSupported) {
            return
        }
        AppMethodBeat.i(47247)
        cityPickView.setRoute(depart, arrList)
        AppMethodBeat.o(47247)
    }

    companion object {
        /**
         * Shared by all instances and handed to PatchProxy in this class's methods and getters.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
