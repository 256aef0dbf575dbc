/*
 * Extends the base city pick view with its own route state: one departure and a list of arrivals.
 * setRoute is the only place that sets both fields and redraws the two texts. The picker results
 * reach the fields only through setRoute. Opening either side sends the current departure and
 * first arrival to the Flutter picker in dialog mode, and a result changes only the side that was
 * picked.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.app.base.AppManager
import com.app.base.helper.ZTSharePrefs
import com.app.base.model.FlightAirportModel
import com.app.base.router.executor.CFlutterRouterHandler
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.flight.common.widget.FlightBaseCityPickView
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * The cities of the special-fare search: one departure city and one or more arrival cities, shown
 * joined by "、". The route cannot be turned round. Each side opens the Flutter city picker; a
 * picked arrival replaces the list and is kept under "flight_special_route_arrive_city_list",
 * where the search presenter reads it.
 */
class FlightHomeSpecialCityPickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlightBaseCityPickView(context, attrs, defStyleAttr) {

    /**
     * Both fields are null until setRoute is first called.
     */
    var departCity: FlightAirportModel? = null
        private set
    var arriveCityList: List<FlightAirportModel>? = null
        private set

    init {
        // Swapping is turned off, since a single departure and a list of arrivals have no
        // one-to-one swap.
        setCanExchange(false)
        // Index 0 is the departure side and 1 the arrival side, both in the request and when the
        // result is read.
        setDepartListener { openCityPick(0) }
        setArriveListener { openCityPick(1) }
    }

    private fun openCityPick(index: Int) {
        // A tap that PubFun.isFastDoubleClick(550) flags opens no picker.
        if (PubFun.isFastDoubleClick(550)) {
            return
        }
        // Only the first arrival is sent as "to", so with several arrivals the picker starts from
        // the first one.
        val param = mutableMapOf<String, Any?>(
            "index" to index,
            "from" to JsonUtil.objToMap(departCity),
            "to" to JsonUtil.objToMap(arriveCityList?.firstOrNull()),
            "needFuzzyStationType" to 3,
            "onlyChina" to "false",
            "isDialogMode" to true
        )
        CFlutterRouterHandler.startPopFlutterWithResult(context,
            "/trip_flutter?flutterName=flight_city_pick", mutableMapOf("script_data" to JsonTools.map2JsonString(param)), -1,
            object : ActivityResultListener {
                override fun onResult(resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK) {
                        return
                    }
                    // A cancelled pick, missing extras, or a result that is not a map leaves the
                    // route unchanged.
                    val result = data?.extras?.getSerializable("ActivityResult") as? Map<*, *> ?: return
                    // The picked city is read under "from" for index 0 and under "to" for index 1.
                    // It is turned back into a FlightAirportModel through JSON, and a missing
                    // entry ends the handling.
                    val picked = (result[if (index == 0) "from" else "to"] as? Map<*, *>)?.let {
                        JsonUtil.toObject(JsonTools.map2Json(it), FlightAirportModel::class.java)
                    } ?: return
                    if (index == 0) {
                        // A new departure keeps the current arrivals, or an empty list when none
                        // were set.
                        setRoute(picked, arriveCityList ?: emptyList())
                    } else {
                        // A picked arrival replaces the whole list with that one city; for
                        // example, three arrivals become just the picked one.
                        val list = listOf(picked)
                        // The one-city list is saved as a JSON array before the route is redrawn.
                        ZTSharePrefs.getInstance().putString("flight_special_route_arrive_city_list", JsonTools.getJsonArrayString(list))
                        setRoute(departCity, list)
                    }
                }
            })
    }

    fun setRoute(depart: FlightAirportModel?, arrList: List<FlightAirportModel>) {
        departCity = depart
        arriveCityList = arrList
        setDepartText(depart?.getShowName())
        // A city without a show name adds an empty part between separators, and an empty list
        // gives empty text.
        setArriveText(arrList.joinToString("、") { it.getShowName() ?: "" })
    }

    /** A departure and at least one arrival are needed. */
    fun checkDataIsValid(): Boolean {
        // The check fails on a departure without a city name, or on a null or empty arrival list.
        // The warning is shown on the current activity.
        if (departCity?.cityName.isNullOrEmpty() || arriveCityList.isNullOrEmpty()) {
            BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "请选择出发和到达城市")
            return false
        }
        return true
    }
}
