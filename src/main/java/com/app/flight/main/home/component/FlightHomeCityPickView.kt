/*
 * Holds a departure and arrival airport, opens a Flutter city-pick page in dialog mode when either
 * side is tapped, and writes the picked airport back into the matching field. Each change to the
 * pair goes through refreshUi, which redraws both labels, toggles the exchange control, notifies
 * the listener and records in FlightRouteState whether the route is domestic. The end of the base
 * class's swap animation swaps the two fields. A CityChangeListener must be registered before
 * setRoute, a pick result or a swap runs, because each of them calls it. checkDataIsValid and
 * saveRouteSP read the current pair for validation and persistence.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import com.app.base.AppManager
import com.app.base.crash.ReportErrorManager
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.model.FlightAirportModel
import com.app.base.router.executor.CFlutterRouterHandler
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.JsonTools
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.flight.common.widget.FlightBaseCityPickView
import com.app.flight.route.state.FlightRouteState
import com.app.lib.foundation.activityresult.ActivityResultListener

/**
 * City pick view on the flight home page, built on FlightBaseCityPickView.
 */
class FlightHomeCityPickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlightBaseCityPickView(context, attrs, defStyleAttr) {

    /**
     * Assigning this or arriveCity directly does not redraw the labels; setRoute does.
     */
    var departCity: FlightAirportModel? = null
    var arriveCity: FlightAirportModel? = null
    /**
     * Sent unchanged to the city-pick page in both request maps.
     */
    var needFuzzyStationType = 3

    /**
     * Reading this before addCityChangeListener throws UninitializedPropertyAccessException, which
     * refreshUi and both pick results would trigger.
     */
    private lateinit var cityChangeListener: CityChangeListener

    init {
        setupListeners()
    }

    private fun setupListeners() {
        setDepartListener { v: View? ->
            if (PubFun.isFastDoubleClick(550)) {
                return@setDepartListener
            }

            // 通过 CFlutterRouterHandler 打开 Flutter 城市选择页，并以对话框模式展示
            val param = mutableMapOf("index" to 0,"from" to JsonUtil.objToMap(departCity),"to" to JsonUtil.objToMap(arriveCity),"needFuzzyStationType" to needFuzzyStationType,"onlyChina" to "false")
            // Both current cities go into the request and "index" 0 marks the departure side; the
            // whole map is sent as one JSON string under script_data.
            param["isDialogMode"] = true
            CFlutterRouterHandler.startPopFlutterWithResult(context,
                "/trip_flutter?flutterName=flight_city_pick", mutableMapOf( "script_data" to JsonTools.map2JsonString(param) ), -1,
                object : ActivityResultListener {
                    override fun onResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The safe cast gives null when the extra is missing or not a map, and
                            // then nothing below changes.
                            val result = data?.extras?.getSerializable("ActivityResult") as?  Map<String, Any?>
                            var departCity: FlightAirportModel? = null
                            // If "from" is absent or cannot be converted, the exception is
                            // reported and the local stays null, so the field is kept as it was.
                            try {
                                result?.let {
                                    departCity = JsonUtil.toObject(
                                JsonTools.map2Json(result?.get("from") as MutableMap<String, Any>),
                                FlightAirportModel::class.java
                            ) }
                            } catch (e: Exception) {
                                ReportErrorManager.with("FlightHomeFeedToolBarBinder").report(e)
                            }
                            // Only a successfully parsed airport replaces the field; the UI is
                            // then refreshed and the listener is told "pre_select_station".
                            departCity?.let {
                                this@FlightHomeCityPickView.departCity = it
                                this@FlightHomeCityPickView.refreshUi()
                                cityChangeListener.onStationPreselected("pre_select_station")
                            }
                        }
                    }
                })
        }

        setArriveListener { v: View? ->
            if (PubFun.isFastDoubleClick(550)) {
                return@setArriveListener
            }
                    // "index" 1 marks the arrival side; otherwise the request matches the
                    // departure one.
                    val param = mutableMapOf("index" to 1,"from" to JsonUtil.objToMap(departCity),"to" to JsonUtil.objToMap(arriveCity),"needFuzzyStationType" to needFuzzyStationType,"onlyChina" to "false")
                    param["isDialogMode"] = true
                    CFlutterRouterHandler.startPopFlutterWithResult(context,
                        "/trip_flutter?flutterName=flight_city_pick", mutableMapOf( "script_data" to JsonTools.map2JsonString(param) ), -1,
                        object : ActivityResultListener {
                            override fun onResult(resultCode: Int, data: Intent?) {
                                if (resultCode == Activity.RESULT_OK) {
                                    var result = data?.extras?.getSerializable("ActivityResult") as?  Map<String, Any>
                                    var departCity: FlightAirportModel? = null
                                    try {
                                        result?.let {
                                            // The picked airport is read from the "from" key here
                                            // too, and the local named departCity is stored into
                                            // arriveCity below.
                                            departCity = JsonUtil.toObject(
                                                JsonTools.map2Json(result?.get("from") as MutableMap<String, Any>),
                                                FlightAirportModel::class.java
                                            ) }
                                    } catch (e: Exception) {
                                        ReportErrorManager.with("FlightHomeFeedToolBarBinder").report(e)
                                    }
                                    departCity?.let {
                                        this@FlightHomeCityPickView.arriveCity = it
                                        this@FlightHomeCityPickView.refreshUi()
                                        cityChangeListener.onStationPreselected("pre_select_station")
                                    }
                                }
                            }
                        })
        }

        setOnAnimationEndListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Posting with zero delay runs the swap on a later turn of the current thread's
                // looper, after the animation callback has returned.
                Handler().postDelayed({
                    swapCities()
                    cityChangeListener.onStationPreselected("pre_exchange_station")
                }, 0)
            }
        })
    }


    /**
     * For example, depart A and arrive B become depart B and arrive A, followed by one refresh
     * with the new order.
     */
    private fun swapCities() {
        val temp = departCity
        departCity = arriveCity
        arriveCity = temp
        refreshUi()
    }

    private fun refreshUi() {
        setDepartText(departCity?.getShowName())
        setArriveText(arriveCity?.getShowName())
        // Exchange is allowed only when the arrival's locationType is 0; a null arrival compares
        // unequal, so it is disabled.
        setCanExchange(arriveCity?.locationType == 0)
        // The listener runs before FlightRouteState is updated, so during this call it still sees
        // the previous isInlandRoute value.
        cityChangeListener.onRouteChanged(departCity, arriveCity)
        // Remember whether the current route is domestic
        FlightRouteState.current.isInlandRoute = !isGlobalRoute()
    }

    /**
     * Either side may be null, in which case its label is set from a null name.
     */
    fun setRoute(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?) {
        this.departCity = departCity
        this.arriveCity = arriveCity
        refreshUi()
    }

    fun addCityChangeListener(listener: CityChangeListener) {
        // Replaces any earlier listener; only one is kept.
        cityChangeListener = listener

    }

    fun checkDataIsValid(): Boolean {
        // Fails only when both city codes are non-empty and equal and the arrival's locationType
        // is 0: codes X and X with type 0 give false plus a warning, while a different type or an
        // empty code gives true.
        if (!TextUtils.isEmpty(departCity?.getCityCode()) && !TextUtils.isEmpty(
                arriveCity?.getCityCode()
            )
            && departCity?.getCityCode() == arriveCity?.getCityCode()
            && arriveCity?.locationType == 0
        ) {
            BaseBusinessUtil.showWaringDialog(
                AppManager.getAppManager().currentActivity(), "出发到达城市不能相同！"
            )
            return false
        }
        return true
    }

    fun isGlobalRoute(): Boolean {
        val depart = departCity
        val arrive = arriveCity
        // A missing side counts as not global, so refreshUi marks an incomplete route as domestic.
        return if (depart == null || arrive == null) {
            false
        } else if (depart.isGlobalCity() || arrive.isGlobalCity()) {
            true
        } else {
            false
        }
    }

    fun saveRouteSP() {
        // The pair goes under either the international or the domestic keys depending on
        // isGlobalRoute; null cities are passed through as they are.
        if (isGlobalRoute()) {
            SharedPreferencesHelper.setObject(
                "lastSearchFlightIntlDepart",
                departCity
            )
            SharedPreferencesHelper.setObject(
                "lastSearchFlightIntlArrive",
                arriveCity
            )
        } else {
            SharedPreferencesHelper.setObject(
                "lastSearchFlightInlandDepart",
                departCity
            )
            SharedPreferencesHelper.setObject(
                "lastSearchFlightInlandArrive",
                arriveCity
            )
        }
        // Station mode
        SharedPreferencesHelper.setObject(
            "lastSearchFlightStationDepart",
            departCity
        )
        SharedPreferencesHelper.setObject(
            "lastSearchFlightStationArrive",
            arriveCity
        )
    }


    /**
     * onStationPreselected receives "pre_select_station" after a pick and "pre_exchange_station"
     * after a swap.
     */
    interface CityChangeListener {
        fun onStationPreselected(station: String)

        /**
         * 城市线路发生变化时回调
         */
        fun onRouteChanged(departCity: FlightAirportModel?, arriveCity: FlightAirportModel?)
    }
}
