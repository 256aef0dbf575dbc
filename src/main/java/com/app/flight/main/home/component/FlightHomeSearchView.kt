/*
 * Implements the home-page flight search card: a five-tab strip switches between one shared
 * single-route form (domestic, international and round trip), a two-segment multi-route form and a
 * special-fare form. A presenter built around viewCallback loads default routes and dates and
 * writes route changes back through that callback, and the three route views get the same
 * presenter. On a tab change, searchForTab re-seeds the target form from the tab being left, and
 * then animateTabChange swaps the visible form. The search button validates input, builds an
 * inland, global, multi or fuzzy query and opens the matching list page. preloadFlightList warms
 * the list request on first show, after a train-history sync and when the presenter reports an
 * action.
 */
package com.app.flight.main.home.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.AppManager
import com.app.base.BaseApplication
import com.app.base.dialog.SupportedPage
import com.app.base.dialog.manager.MigrateCacheBusiness
import com.app.base.helper.SharedPreferencesHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.FlightAirportModel
import com.app.base.model.flight.FlightSearchHistoryModel
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.model.flight.GlobalQuerySegment
import com.app.base.router.ZTRouter
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.BaseBusinessUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.JsonUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.UmengEventUtil
import com.app.base.widget.tab.lottie.ZtLottieImageView
import com.app.common.home.util.HomeViewHelper
import com.app.common.home.widget.azure.tab.AzureTabView
import com.app.common.home.widget.azure.tab.BaseTabAdapter
import com.app.common.home.widget.azure.tab.OnTabEventListener
import com.app.common.home.widget.azure.tab.OnTabSelectListener
import com.app.common.home.widget.azure.tab.TabAdapter
import com.app.common.home.widget.azure.tab.TabItemFactory
import com.app.common.home.widget.azure.tab.TabItemHolder
import com.app.flight.common.helper.preload.FlightListRequestPreloadManagerKT
import com.app.flight.common.utils.AnimUtils
import com.app.flight.common.widget.SeatClassDialog
import com.app.flight.common.widget.pop.FlightPopHelper
import com.app.flight.common.widget.pop.FlightPopManager
import com.app.flight.global.helper.FlightGlobalRequestHelper
import com.app.flight.global.uc.PassengerPickerDialog
import com.app.flight.inland.model.FlightQuery
import com.app.flight.main.helper.FlightActivityHelper
import com.app.flight.main.helper.FlightHomeSearchHistoryHelper
import com.app.flight.main.helper.FlightHomeTraceHelper
import com.app.flight.main.home.FlightHomeCallback
import com.app.flight.main.home.binder.FlightHomeBinder
import com.app.flight.main.home.mvp.SearchContract
import com.app.flight.main.home.mvp.SearchPresenterImpl
import com.app.flight.main.model.FlightHomeInlandTraceObj
import com.app.flight.main.model.FlightHomeInlandTraceRoute
import com.app.flight.main.model.FuzzySearchQuery2
import com.app.flight.request.FlightRequestBuilder
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.main.R
import ctrip.android.basebusiness.db.CTStorage
import ctrip.foundation.util.DeviceUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 首页机票查询卡片
 */
class FlightHomeSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, FlightHomeBinder {

    /**
     * Host-page callback set by bindCallBack; while it is null, updateTopSearchView does nothing.
     */
    private var callBack: FlightHomeCallback? = null
    /**
     * Index into SeatClassDialog.seatClassNames, restored from preferences in initViews; it is
     * written back to preferences only when an international search runs.
     */
    private var seatClass = 0
    /**
     * Set through setTravelStyle and read only in onPageFirstShow, so it must be set before that
     * call to change the button and card backgrounds.
     */
    private var travelStyle = false
    private lateinit var tabView: AzureTabView
    private var searchHistoryHelper: FlightHomeSearchHistoryHelper? = null
    private lateinit var singleRouteView: FlightHomeSingleRouteView
    private lateinit var multiRouteView: FlightHomeMultiRouteView
    private lateinit var specialRouteView: FlightHomeSpecialRouteView
    /**
     * Source page reported in every query and trace; updateExtra replaces it only when the bundle
     * carries a "fromPage" value.
     */
    private var fromPage: String = ""
    private lateinit var childBabyView: FlightHomeInlandChildBabyView
    private lateinit var tagImage: ZtLottieImageView
    private lateinit var presenter: SearchContract.SearchPresenter
    private lateinit var searchButton: TextView

    private lateinit var searchLayout: ConstraintLayout
    private lateinit var underTabSearchView: ConstraintLayout
    private lateinit var cacheView: ImageView
    private lateinit var businessCheckBox: CheckBox
    private lateinit var cashBackIcon: ImageView
    /**
     * Tab that was selected before the current change. searchForTab reads it as the tab being
     * left, so it is updated only after searchForTab and animateTabChange have used it.
     */
    private var lastTabPosition: Int = 0

    /**
     * Receives the index chosen in SeatClassDialog, keeps it for buildGlobalQuery and refreshes
     * the seat-class label with the matching name.
     */
    private val seatClassDialogCallBack = object : SeatClassDialog.OnSeatClassSelectListener {
        override fun onSeatClassSelected(seatGradeId: Int) {
            seatClass = seatGradeId
            AppViewUtil.setText(rootView, R.id.tv_seat_class, SeatClassDialog.seatClassNames[seatClass])
        }

    }

    /**
     * Lets the presenter push state into the forms. Each setter writes only to the form it names,
     * so the route views change without going through the tab logic.
     */
    private val viewCallback = object : SearchContract.SearchView {
        override fun handleAction(actionCode: String) {
            // Presenter actions trigger a preload without resetting the preload state afterwards,
            // unlike the sync and first-show paths that pass true.
            preloadFlightList(actionCode, false)
        }

        override fun setMultiRoute(
            dpt0: FlightAirportModel,
            arr0: FlightAirportModel,
            dateIndex0: Calendar,
            dpt1: FlightAirportModel,
            arr1: FlightAirportModel?,
            dateIndex1: Calendar,
        ) {
            multiRouteView.setRoute0(dpt0, arr0)
            multiRouteView.setFromDate0(dateIndex0)
            multiRouteView.setRoute1(dpt1, arr1)
            multiRouteView.setFromDate1(dateIndex1)
        }

        override fun setOneWay(dpt: FlightAirportModel, arr: FlightAirportModel, fromDate: Calendar) {
            singleRouteView.setRoute(dpt, arr)
            singleRouteView.setFromDate(fromDate)
            // Passing null clears any earlier return date, so the single form stops being a round
            // trip.
            singleRouteView.setReturnDate(null)
        }

        override fun clearDates() {
            // Re-derives the tab, the passenger rows and the host's top summary from the current
            // forms.
            updateUI()
        }

        override fun setSelectTime(fromDate: Calendar) {
            singleRouteView.setFromDate(fromDate)
        }

        override fun setRoundTrip(dpt: FlightAirportModel, arr: FlightAirportModel, fromDate: Calendar, returnDate: Calendar) {
            singleRouteView.setRoute(dpt, arr)
            singleRouteView.setFromDate(fromDate)
            singleRouteView.setReturnDate(returnDate)
        }

        override fun setDefaultCities(dpt: FlightAirportModel, arr: FlightAirportModel) {
            singleRouteView.setRoute(dpt, arr)
        }

        override fun setSpecialRoutes(
            dpt: FlightAirportModel,
            arrList: List<FlightAirportModel?>,
            dateStart: Calendar,
            dateEnd: Calendar,
        ) {
            // Null arrivals are dropped before the special form receives the list.
            specialRouteView.setRoute(dpt, arrList.filterNotNull())
            specialRouteView.setDateRange(dateStart, dateEnd)
        }

        override fun updateTopSearchView() {
            this@FlightHomeSearchView.updateTopSearchView()
        }

    }

    /**
     * Order matters: the presenter must exist before initViews hands it to the route views, and
     * initData runs last because presenter callbacks write into views that initViews has looked
     * up.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_flight_search_view, this)
        createPresenter()
        initViews()
        initData()
    }

    private fun initData() {
        // Route first, then date; updateUI then picks domestic or international from the loaded
        // route.
        presenter.loadDefaultRoute()
        presenter.loadDefaultDate()
        updateUI()
    }

    private fun createPresenter() {
        presenter = SearchPresenterImpl(viewCallback)
    }

    private fun initViews() {
        searchLayout = findViewById(R.id.flight_home_search_layout)
        searchLayout.setBackgroundResource(R.drawable.bg_home_search_card)
        // Horizontal padding is 12dp and bottom padding 10dp, converted with the application
        // display metrics; at a density of 3.0 this gives 36px left and right, 0 top and 30px
        // bottom.
        searchLayout.setPadding(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, BaseApplication.getApp().resources.displayMetrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, BaseApplication.getApp().resources.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, BaseApplication.getApp().resources.displayMetrics).toInt()
        )

        tabView = findViewById(R.id.flight_home_tab)
        searchButton = findViewById(R.id.btnSearch)
        cacheView = findViewById(R.id.flight_home_cache_view)
        underTabSearchView = findViewById(R.id.flight_home_under_tab_search_view)
        singleRouteView = findViewById(R.id.flight_home_single_route_view)
        multiRouteView = findViewById(R.id.flight_home_multi_route_view)
        specialRouteView = findViewById(R.id.flight_home_special_route_view)
        businessCheckBox = findViewById(R.id.ico_check_business)
        childBabyView = findViewById(R.id.home_inland_child_baby_view)
        tagImage = findViewById(R.id.flight_search_tag_image)
        cashBackIcon = findViewById(R.id.icon_business_cash_back)
        // All three route views share this presenter, so their edits are reported back through
        // viewCallback.
        singleRouteView.presenter = presenter
        multiRouteView.presenter = presenter
        specialRouteView.presenter = presenter
        singleRouteView.listener = object : FlightHomeSingleRouteView.RouteListener {

            // Opens whatever route URI the single form reports; a route containing
            // "flight_forecast_home", compared case-insensitively, also logs an entrance-click
            // trace.
            override fun onRouteSelected(route: String) {
                ZTRouter.openURI(context, route)

                if (route.contains("flight_forecast_home", true)) {
                    val map = HashMap<String, Any>()
                    map["PageId"] = if (AppUtil.isZXApp()) "10320660139" else "10320660154"
                    ZTUBTLogUtil.logTrace("FltHome_Search_PricePredictEntrance_click", map)
                }
            }
        }
        // List positions must match the TAB_ constants: 0 domestic, 1 international, 2 round trip,
        // 3 multi-route, 4 special fare.
        val tabs = listOf("国内", "国际", "往返", "多程", "特价")
        val tabItems = TabItemFactory.toTabItems(tabs)
        val tabAdapter = TabAdapter(tabItems)
        @Suppress("UNCHECKED_CAST")
        tabView.setTabAdapter(tabAdapter as BaseTabAdapter<TabItemHolder>)
        // The click listener only logs the tapped tab; the form switching happens in the selected
        // listener below.
        tabView.setOnTabClickListener(object : OnTabSelectListener { override fun onTabSelected(position: Int) {
            val map = HashMap<String, Any>()
            map["Content"] = tabs[position]
            map["PageId"] = if (AppUtil.isZXApp()) "10320660139" else "10320660154"
            ZTUBTLogUtil.logTrace("FltHome_Tab_click", map)
        } })
        tabView.setOnTabSelectedListener(object : OnTabEventListener {
            override fun onTabSelected(position: Int) {
                // Runs while lastTabPosition still holds the tab being left, which searchForTab
                // and animateTabChange need in order to pick their transitions.
                searchForTab(position)
                lastTabPosition = position
                Log.e("tabChange", "onTabSelected lastTabPosition $lastTabPosition")
                val map = HashMap<String, Any>()
                map["Content"] = tabs[position]
                map["fromPage"] = fromPage
                map["PageId"] = if (AppUtil.isZXApp()) "10320660139" else "10320660154"

                ZTUBTLogUtil.logTrace("FltHome_Tab_exposure", map)
                // The tag animation depends on whether the single route is international, so it is
                // refreshed after each switch.
                updateTagImage()
            }

            override fun onTabReselected(position: Int) {
            }
        })

        // 回显坐席
        seatClass = SharedPreferencesHelper.getInt("seatClass", 0)
        // The stored value is used directly as an index into seatClassNames, so it has to stay
        // within that array's range.
        AppViewUtil.setText(this, R.id.tv_seat_class, SeatClassDialog.seatClassNames[seatClass])

        // History entries re-run a search unless fast double-click detection rejects the tap; null
        // models are ignored.
        searchHistoryHelper = FlightHomeSearchHistoryHelper(this, context, object : FlightHomeSearchHistoryHelper.OnHistoryItemClickListener {
            override fun onHistoryClick(model: FlightSearchHistoryModel?) {
                if (PubFun.isFastDoubleClick()) {
                    return
                }
                if (model != null) {
                    searchHistoryItem(model)
                }
            }

        })
        // These four views share onClick, which dispatches on the view id.
        findViewById<View>(R.id.btnSearch).setOnClickListener(this)
        findViewById<View>(R.id.global_layout_change_passenger).setOnClickListener(this)
        findViewById<View>(R.id.layout_home_flight_business).setOnClickListener(this)
        findViewById<View>(R.id.seat_class).setOnClickListener(this)
        AppViewUtil.displayImage(cashBackIcon, "https://images.example/list/10.0/shanglv_biaoqian.png")

        // HomeViewHelper styles the search button after the click listeners are set.
        HomeViewHelper.setupSearchButton(searchButton)
    }

    /**
     * Both type checks read the tab strip's current selection rather than lastTabPosition.
     */
    private fun isMultiType(): Boolean {
        return tabView.getSelectedTabPosition() == TAB_MULTI
    }

    private fun isSpecialType(): Boolean {
        return tabView.getSelectedTabPosition() == TAB_SPECIAL
    }

    /**
     * Re-seeds the form for the target tab from the form of the tab being left, so dates carry
     * across tabs. Switching a tab to itself, or to domestic from domestic, makes no presenter
     * call.
     */
    private fun searchForTab(position: Int) {
        animateTabChange(position)
        when (position) {
            TAB_DOMESTIC -> { // 国内
                when (lastTabPosition) {
                    TAB_GLOBAL, TAB_ROUND_TRIP, TAB_SPECIAL -> {
                        // From these tabs the domestic form gets the last inland cities and keeps
                        // the single form's depart date; the code expects at least two non-null
                        // cities in the returned list.
                        val inlandList = presenter.getInlandLastSearchCities()
                        val dpt = inlandList[0]!!
                        val arr = inlandList[1]!!
                        val cl0 = DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                        presenter.onOneWaySelected(dpt, arr, cl0)
                    }

                    TAB_MULTI -> {
                        val inlandList = presenter.getInlandLastSearchCities()
                        val dpt = inlandList[0]!!
                        val arr = inlandList[1]!!
                        // Coming from multi-route, the depart date comes from the first multi
                        // segment instead of the single form.
                        val cl0 = DateUtil.strToCalendar(multiRouteView.getFromDatePickString0())
                        presenter.onOneWaySelected(dpt, arr, cl0)
                    }
                }
            }

            TAB_GLOBAL -> {  // 国际
                // Any switch into international, from any other tab, loads the last international
                // cities; the date is always read from the single form, even when the previous tab
                // was multi-route.
                if (lastTabPosition == TAB_DOMESTIC || lastTabPosition == TAB_ROUND_TRIP || lastTabPosition == TAB_MULTI || lastTabPosition == TAB_SPECIAL) {
                    val intlList = presenter.getIntlLastSearchCities()
                    val dpt = intlList[0]!!
                    val arr = intlList[1]!!
                    val cl0 = DateUtil.strToCalendar(singleRouteView.fromDatePickString)

                    presenter.onOneWaySelected(dpt, arr, cl0)
                }
            }

            TAB_ROUND_TRIP -> { // 往返
                when (lastTabPosition) {
                    TAB_DOMESTIC, TAB_GLOBAL, TAB_SPECIAL -> {
                        // Round trip keeps the current single-form cities and depart date, and the
                        // presenter derives the return date.
                        presenter.onRoundTripDateSelected(
                            singleRouteView.departCity,
                            singleRouteView.arriveCity,
                            DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                        )
                    }

                    TAB_MULTI -> {
                        // When arriving from multi-route, the first multi segment supplies the
                        // cities and the date.
                        presenter.onRoundTripDateSelected(
                            multiRouteView.getDepartCity0(),
                            multiRouteView.getArriveCity0(),
                            DateUtil.strToCalendar(multiRouteView.getFromDatePickString0())
                        )
                    }
                }
            }

            TAB_MULTI -> { // 多程
                // Multi-route is always seeded from the last inland cities and the single form's
                // depart date, whatever tab was left.
                val multiList = presenter.getInlandLastSearchCities()
                val dpt = multiList[0]!!
                val arr = multiList[1]!!
                val cl0 = DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                presenter.onMultiRouteSelected(dpt, arr, cl0)
                UmengEventUtil.logTrace("138952")
            }

            TAB_SPECIAL -> { // 特价
                // Special fare starts from the single form's cities and depart date.
                presenter.onSpecialRouteSelected(
                    singleRouteView.departCity,
                    singleRouteView.arriveCity,
                    DateUtil.strToCalendar(singleRouteView.fromDatePickString)
                )
            }

        }

    }

    /**
     * Builds the trace record for inland-style searches: "M" with two multi segments, "D" with an
     * outbound and a reversed return segment, or "S" with one segment, plus the child and baby
     * flags.
     */
    private fun buildTraceObj(): FlightHomeInlandTraceObj {
        val traceObj = FlightHomeInlandTraceObj()
        traceObj.hasChild = childBabyView.childIsChecked
        traceObj.hasBaby = childBabyView.babyIsChecked
        if (isMultiType()) {
            traceObj.flightWay = "M"
            val ls = traceObj.segments
            val seg0 = FlightHomeInlandTraceRoute().apply {
                departCity = multiRouteView.getDepartCity0()
                arriveCity = multiRouteView.getArriveCity0()
                departDate = multiRouteView.getFromDatePickString0()
            }
            ls.add(seg0)
            val seg1 = FlightHomeInlandTraceRoute().apply {
                departCity = multiRouteView.getDepartCity1()
                arriveCity = multiRouteView.getArriveCity1()
                departDate = multiRouteView.getFromDatePickString1()
            }
            ls.add(seg1)
        } else {
            if (singleRouteView.isRoundTrip) {
                traceObj.flightWay = "D"
                val ls = traceObj.segments
                val seg0 = FlightHomeInlandTraceRoute().apply {
                    departCity = singleRouteView.departCity
                    arriveCity = singleRouteView.arriveCity
                    departDate = singleRouteView.fromDatePickString
                }
                ls.add(seg0)
                val seg1 = FlightHomeInlandTraceRoute().apply {
                    // The return leg swaps the cities and uses the return date; for example an A→B
                    // trip with return date R traces as A→B then B→A on R.
                    departCity = singleRouteView.arriveCity
                    arriveCity = singleRouteView.departCity
                    departDate = singleRouteView.returnDatePickString
                }
                ls.add(seg1)
            } else {
                traceObj.flightWay = "S"
                val ls = traceObj.segments
                val seg0 = FlightHomeInlandTraceRoute().apply {
                    departCity = singleRouteView.departCity
                    arriveCity = singleRouteView.arriveCity
                    departDate = singleRouteView.fromDatePickString
                }
                ls.add(seg0)
            }
        }
        return traceObj
    }

    /**
     * Builds the international list query from the single form: tripType 1 with segments 1 and 2
     * for a round trip, tripType 0 with only segment 1 otherwise; tripSegmentNo is always 1.
     */
    private fun buildGlobalQuery(): GlobalFlightQuery {
        val query = GlobalFlightQuery()
        query.seatGrade = seatClass
        query.adultCount = getGlobalAdultCount()
        query.childCount = getGlobalChildCount()
        val segments = ArrayList<GlobalQuerySegment>()
        val seg0 = buildGlobalSegment(1)
        segments.add(seg0)
        if (singleRouteView.isRoundTrip) { // 往返
            query.tripType = 1
            val seg1 = buildGlobalSegment(2)
            segments.add(seg1)
        } else {
            query.tripType = 0
        }
        query.tripSegmentNo = 1
        query.segmentList = segments

        query.fromPage = fromPage
        return query
    }

    private fun getGlobalAdultCount(): Int {
        // Both counts are parsed from the passenger text views that the picker dialog fills, so
        // those texts have to hold plain integers.
        return Integer.valueOf(AppViewUtil.getText(this, R.id.global_txt_adult_count).toString())
    }

    private fun getGlobalChildCount(): Int {
        return Integer.valueOf(AppViewUtil.getText(this, R.id.global_txt_child_count).toString())
    }


    /**
     * 1,2 : 去程， 返程
     */
    private fun buildGlobalSegment(segmentNo: Int): GlobalQuerySegment {
        // Segment 1 is the outbound leg and segment 2 the return leg with swapped cities; any
        // other number leaves cities and date unset but still stores the number. Cities are passed
        // as clone() results instead of the view's own objects.
        val seg = GlobalQuerySegment()
        if (segmentNo == 1) {
            seg.departCity = singleRouteView.departCity.clone()
            seg.arriveCity = singleRouteView.arriveCity.clone()
            seg.departDate = singleRouteView.fromDatePickString
        } else if (segmentNo == 2) {
            seg.departCity = singleRouteView.arriveCity.clone()
            seg.arriveCity = singleRouteView.departCity.clone()
            seg.departDate = singleRouteView.returnDatePickString
        }
        seg.segmentNo = segmentNo
        return seg
    }


    /**
     * Opens fuzzy search with the single form's cities and date range; it is used when the arrival
     * city has locationType 1.
     */
    private fun openFuzzyQuery() {
        val dpt = singleRouteView.departCity
        val arr = singleRouteView.arriveCity

        val query = FuzzySearchQuery2(dpt, arr)
        query.startDate = singleRouteView.fromDatePickString
        query.endDate = singleRouteView.returnDatePickString
        query.isRoundTrip = singleRouteView.isRoundTrip
        FlightActivityHelper.openFuzzySearch(getContext(), query, "")
    }

    /**
     * Handles results from the list pages in two formats: a serializable "ActivityResult" map with
     * "startDate"/"backDate" strings, or "currentDate"/"returnDate" Date extras. Only RESULT_OK
     * with a non-null intent is applied, and missing dates leave the form's dates unchanged.
     */
    private val activityResultCallback = object : ActivityResultListener {
        override fun onResult(resultCode: Int, intent: Intent?) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                if (intent.hasExtra("ActivityResult")) {
                    val result = intent.extras?.getSerializable("ActivityResult") as? Map<*, *>
                    val from = result?.get("startDate") as? String
                    val back = result?.get("backDate") as? String
                    from?.let {
                        singleRouteView.setFromDate(DateUtil.strToCalendar(it))
                    }
                    back?.let {
                        singleRouteView.setReturnDate(DateUtil.strToCalendar(it))
                    }
                } else if (intent.hasExtra("currentDate")) {
                    val fromDate = intent.getSerializableExtra("currentDate") as Date?
                    val returnDate = intent.getSerializableExtra("returnDate") as Date?
                    fromDate?.let {
                        singleRouteView.setFromDate(DateUtil.DateToCal(it))
                    }
                    returnDate?.let {
                        singleRouteView.setReturnDate(DateUtil.DateToCal(it))
                    }
                }
                // The host's top summary is refreshed after either result format is applied.
                updateTopSearchView()
            }
        }
    }


    private fun searchInland() {
        val arriveCity = singleRouteView.arriveCity
        // An arrival city with locationType 1 diverts to fuzzy search and skips the list page and
        // the trace.
        if (arriveCity != null && arriveCity.locationType == 1) {
            openFuzzyQuery()
            return
        }
        // Stores the current time in milliseconds under "ztFlight"/"roundListClick" before the
        // list opens; searchMulti writes the same entry.
        CTStorage.getInstance().set("ztFlight", "roundListClick", System.currentTimeMillis().toString(), -1)

        // 国内、往返
        val query = buildInlandQuery2()
        // The list opens on the current foreground activity, with activityResultCallback receiving
        // the dates picked there.
        FlightActivityHelper.openInlandFlightList(AppManager.getAppManager().currentActivity(), query, activityResultCallback)

        FlightHomeTraceHelper.traceInlandSearch(buildTraceObj())
    }

    private fun searchGlobal() {
        val arriveCity = singleRouteView.arriveCity
        if (arriveCity != null && arriveCity.locationType == 1) {
            openFuzzyQuery()
            return
        }

        // 国际
        val query = buildGlobalQuery()
        val activity = AppManager.getAppManager().currentActivity()

        FlightActivityHelper.openGlobalFlightList(activity, query, activityResultCallback, singleRouteView.isRoundTrip)

        // The seat class is persisted only here, so a class chosen before an inland search is not
        // restored on the next launch.
        SharedPreferencesHelper.setInt("seatClass", seatClass)
        if (getGlobalChildCount() > 0) {
            UmengEventUtil.addUmentEventWatch("flight_searchwithchild_in")
        }
        FlightHomeTraceHelper.traceGlobalSearch(query)
    }

    private fun searchMulti() {
        CTStorage.getInstance().set("ztFlight", "roundListClick", System.currentTimeMillis().toString(), -1)

        // A multi-route that isMultiRouteView reports as a round trip reuses the inland list via
        // buildMultiQuery; any other pair is sent as two explicit segments to the round-list
        // route.
        if (multiRouteView.isRoundTrip()) {
            val query = buildMultiQuery()
            FlightActivityHelper.openInlandFlightList(AppManager.getAppManager().currentActivity(), query, activityResultCallback)
        } else {
            val flightQuery = HashMap<String, Any?>()
            // Parameters are assembled by hand as a map instead of a FlightQuery; the fixed
            // source, cacheUsage and queryHigherClass values are passed as they stand.
            flightQuery["source"] = 0
            flightQuery["fromPage"] = fromPage
            flightQuery["business"] = businessCheckBox.isChecked
            flightQuery["hasChild"] = childBabyView.childIsChecked
            flightQuery["hasBaby"] = childBabyView.babyIsChecked
            flightQuery["cacheUsage"] = 0
            flightQuery["queryHigherClass"] = false

            val segments = java.util.ArrayList<Any>()
            val map0 = HashMap<String, Any?>()
            val map1 = HashMap<String, Any?>()
            map0["departDate"] = multiRouteView.getFromDatePickString0()
            // Each segment carries the full city as a map from JsonUtil.objToMap plus flat name
            // and code fields, with null names or codes sent as empty strings.
            map0["departCity"] = JsonUtil.objToMap(multiRouteView.getDepartCity0())
            map0["arriveCity"] = JsonUtil.objToMap(multiRouteView.getArriveCity0())
            map0["departCityName"] = multiRouteView.getDepartCity0().cityName ?: ""
            map0["arriveCityName"] = multiRouteView.getArriveCity0().cityName ?: ""
            map0["departCityCode"] = multiRouteView.getDepartCity0().cityCode ?: ""
            map0["arriveCityCode"] = multiRouteView.getArriveCity0().cityCode ?: ""

            map1["departDate"] = multiRouteView.getFromDatePickString1()
            map1["departCity"] = JsonUtil.objToMap(multiRouteView.getDepartCity1())
            map1["arriveCity"] = JsonUtil.objToMap(multiRouteView.getArriveCity1())
            map1["departCityName"] = multiRouteView.getDepartCity1().cityName ?: ""
            map1["arriveCityName"] = multiRouteView.getArriveCity1().cityName ?: ""
            map1["departCityCode"] = multiRouteView.getDepartCity1().cityCode ?: ""
            map1["arriveCityCode"] = multiRouteView.getArriveCity1().cityCode ?: ""

            segments.add(map0)
            segments.add(map1)
            flightQuery["segments"] = segments

            val finalParams = HashMap<String, Any>()
            finalParams["flightQuery"] = flightQuery

            // The route receives the query wrapped under "flightQuery" and reports back through
            // the same activityResultCallback as the native lists.
            ZTRouter.with(AppManager.getAppManager().currentActivity())
                .target("/trip_flutter?flutterName=flight_round_list")
                .params(finalParams)
                .start(activityResultCallback)
        }

        // Both multi-route branches are traced with the "M" form from buildTraceObj.
        FlightHomeTraceHelper.traceInlandSearch(buildTraceObj())
    }

    /**
     * Special-fare search always opens fuzzy search as one-way, over the special form's departure,
     * arrival list and date range.
     */
    private fun searchSpecial() {
        val dpt = specialRouteView.departCity
        val arr = specialRouteView.arriveCityList
        val query = FuzzySearchQuery2(dpt, arr)
        query.startDate = specialRouteView.startDatePickString
        query.endDate = specialRouteView.endDatePickString
        query.isRoundTrip = false

        FlightActivityHelper.openFuzzySearch(getContext(), query, "")
    }

    /**
     * Replays a history entry: it fills dates and city names into the single form, selects a tab,
     * then searches immediately.
     */
    private fun searchHistoryItem(item: FlightSearchHistoryModel) {
        val fd = item.departDate
        val from = DateUtil.strToCalendar(fd)
        singleRouteView.setFromDate(from)

        val td = item.returnDate
        // A null or empty return date becomes null, which makes the form one-way.
        val to = if (td == null || td.isEmpty()) null else DateUtil.strToCalendar(item.returnDate)
        singleRouteView.setReturnDate(to)

        val city0 = item.departCityName
        val city1 = item.arriveCityName
        singleRouteView.setRoute(city0, city1)

        // Tab choice: a non-empty return date gives round trip; otherwise international when the
        // restored route is global, else domestic.
        var tab = TAB_DOMESTIC
        if (!item.returnDate.isNullOrEmpty()) {
            tab = TAB_ROUND_TRIP
        } else {
            if (singleRouteView.isGlobalRoute) {
                tab = TAB_GLOBAL
            }
        }
        tabView.selectTab(tab)

        // The search branch is chosen by the route's global flag, so a global round-trip entry
        // still runs searchGlobal.
        if (singleRouteView.isGlobalRoute) {
            searchGlobal()
            UmengEventUtil.addUmentEventWatch("intl_home_serchhty_click")
        } else {
            searchInland()
            UmengEventUtil.addUmentEventWatch("Fhome_query_history")
        }
        UmengEventUtil.logTrace("129758")
    }

    /**
     * Applies a route handed over from the train side once: the preference flag is cleared after
     * the route is synced, and a preload follows that then resets the preload state.
     */
    private fun syncTrainHistory() {
        // 预设航线
        val needSyncToFlight = SharedPreferencesHelper.getBoolean("needSyncToFlight", false)
        if (needSyncToFlight) {
            tabView.selectTab(0)
            singleRouteView.syncTrainHistoryRoute()
            SharedPreferencesHelper.setBoolean("needSyncToFlight", false)

            preloadFlightList("pre_sync_train_history", true)
        }
    }

    /**
     * Dispatches the four registered clicks: search, passenger picker, business toggle and seat
     * class.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSearch -> {
                // Uses the 550 threshold on the fast-double-click check, separate from the history
                // taps that use the default.
                if (PubFun.isFastDoubleClick(550)) {
                    return
                }

                // Validation runs before the migrate-cache dialog, so an invalid form never
                // reaches it.
                if (!checkSearchInput()) {
                    return
                }
                // The search itself happens in this dialog callback: a true cancelAll only shows
                // failReason when one is given; any other result dispatches by tab type.
                MigrateCacheBusiness.pushMigrateDialog(context, SupportedPage.HOME_FLIGHT.name, true, {}) { cancelAll, _, failReason ->
                    BaseBusinessUtil.dissmissDialog(AppManager.getAppManager().currentActivity())
                    if (cancelAll != null && cancelAll) {
                        if (failReason != null) {
                            ToastView.showToast(failReason)
                        }
                    } else {
                        when {
                            // Multi-route and special searches do not add search history; only the
                            // single-route branches below do.
                            isMultiType() -> {
                                searchMulti()

                                UmengEventUtil.addUmentEventWatch("Flight_query")
                                UmengEventUtil.logTrace("124491")
                            }
                            isSpecialType() -> {
                                searchSpecial()
                            }
                            else -> {
                                if (singleRouteView.isGlobalRoute) {
                                    searchGlobal()
                                    // The global query is built a second time here for preload
                                    // tracking; history then records the single form's cities and
                                    // dates.
                                    FlightListRequestPreloadManagerKT.trackHomeInlandClick(FlightGlobalRequestHelper.toListRequest(buildGlobalQuery()))
                                    UmengEventUtil.addUmentEventWatch("Flight_global_query")
                                    UmengEventUtil.logTrace("124496")
                                    searchHistoryHelper?.addSearchHistory(singleRouteView.departCity, singleRouteView.arriveCity, singleRouteView.fromDatePickString, singleRouteView.returnDatePickString)
                                    searchHistoryHelper?.notifyHistoryChanged()
                                } else {
                                    searchInland()
                                    // The inland list request is rebuilt from buildInlandQuery2
                                    // and handed to preload tracking after the list has been
                                    // opened.
                                    val query = FlightRequestBuilder.buildRequest(buildInlandQuery2())
                                    FlightListRequestPreloadManagerKT.trackHomeInlandClickRequest(query)
                                    UmengEventUtil.addUmentEventWatch("Flight_query")
                                    UmengEventUtil.logTrace("124491")
                                    searchHistoryHelper?.addSearchHistory(singleRouteView.departCity, singleRouteView.arriveCity, singleRouteView.fromDatePickString, singleRouteView.returnDatePickString)
                                    searchHistoryHelper?.notifyHistoryChanged()
                                }
                            }
                        }
                        // Preload state is reset after every search branch that ran in this
                        // callback.
                        FlightListRequestPreloadManagerKT.resetPreloadState()

                        UmengEventUtil.logTrace("115354")
                        SYLog.d(">>>>>>>>>home click")

                    }
                }
            }

            R.id.global_layout_change_passenger -> {
                val adultCount = getGlobalAdultCount()
                val childCount = getGlobalChildCount()
                // The picker starts from the counts shown now and writes the chosen adult and
                // child counts back into the same text views that getGlobalAdultCount and
                // getGlobalChildCount parse.
                val passengerPickDialog = PassengerPickerDialog(AppManager.getAppManager().currentActivity(), adultCount, childCount
                ) { adultCount1, childCount2, infantCount2 ->
                    AppViewUtil.setText(rootView, R.id.global_txt_adult_count, adultCount1.toString())
                    AppViewUtil.setText(rootView, R.id.global_txt_child_count, childCount2.toString())
                }
                passengerPickDialog.show()
                UmengEventUtil.addUmentEventWatch("intl_home_choosenum_click")
            }

            R.id.layout_home_flight_business -> {
                // Tapping the row toggles the checkbox; its state is read when inland and multi
                // queries are built.
                businessCheckBox.isChecked = !businessCheckBox.isChecked
                UmengEventUtil.logTrace("127364")
            }

            R.id.seat_class -> {
                val seatClassDialog = SeatClassDialog(AppManager.getAppManager().currentActivity(), seatClassDialogCallBack)
                seatClassDialog.show()
                UmengEventUtil.addUmentEventWatch("Fhome_chooseclass")
            }

        }
    }

    override fun bindCallBack(callBack: FlightHomeCallback) {
        this.callBack = callBack
    }

    override fun onPageFirstShow() {
        // Resets any earlier preload state before warming the list for the default route, and
        // passes true so the state is reset again after triggering.
        FlightListRequestPreloadManagerKT.resetPreloadState()
        preloadFlightList("pre_page_first_show", true)

        // Travel style hides the cash-back icon, gives the search button an oval background with
        // 12dp corners and swaps the card background.
        if (travelStyle) {
            cashBackIcon.visibility = GONE
            val drawable = BackgroundDrawableUtils.getBgFourOvalDrawable("#198cff", AppViewUtil.dp2pxFloat(12), AppViewUtil.dp2pxFloat(12), AppViewUtil.dp2pxFloat(12), AppViewUtil.dp2pxFloat(12))
            findViewById<View>(R.id.btnSearch).background = drawable
            searchLayout.background = resources.getDrawable(R.drawable.bg_home_travel_search_card)
        }
    }


    /**
     * Only the visible form's dates are checked for overdue values before the train-history sync
     * and the coupon refresh.
     */
    override fun onPageShow() {
        // 如果过期了，自动更新为当前日期
        if (isSpecialType()) {
            specialRouteView.forbidDateOverdue()
        } else if (isMultiType()) {
            multiRouteView.forbidDateOverdue()
        } else {
            singleRouteView.forbidDateOverdue()
        }

        syncTrainHistory()
        refreshCouponView()
    }

    /**
     * Skipped when there is no foreground activity or it is finishing or destroyed, because the
     * banner is shown on that activity.
     */
    override fun refreshCouponView() {
        val activity = AppManager.getAppManager().currentActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        val flipper = findViewById<View>(R.id.flight_home_top_banner_flipper) as ViewFlipper
        FlightPopHelper.showHomeBanner(activity, flipper)

        updateTagImage()
    }

    /**
     * Snapshots the current form into cacheView and slides the snapshot out while the new form
     * slides in. A change between two of the first three tabs returns at once, since they share
     * the single form, so no visibility update or animation happens.
     */
    private fun animateTabChange(targetPosition: Int) {
        Log.e("tabChange", "targetPosition $targetPosition  lastTabPosition $lastTabPosition")
        if ((targetPosition in TAB_DOMESTIC..TAB_ROUND_TRIP) && (lastTabPosition in TAB_DOMESTIC..TAB_ROUND_TRIP)) {
            return
        } else {
            try {
                // The snapshot height is capped at the screen height; a bitmap failure is caught,
                // and the animation below still runs.
                val measuredHeight = minOf(underTabSearchView.measuredHeight, DeviceUtil.getScreenHeight())
                // 1. 将 underTabSearchView 转换为 Bitmap
                val bitmap = Bitmap.createBitmap(underTabSearchView.measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                underTabSearchView.draw(canvas)

                // 2. 将 Bitmap 设置给 cacheView
                cacheView.setImageDrawable(BitmapDrawable(resources, bitmap))

            } catch (e: Exception) {

            }
        }

        // 3. 执行动画
        val viewPushDirection = if (targetPosition < lastTabPosition) 3 else 4
        when (targetPosition) {
            // The single-route tabs show the search history, while multi and special hide its
            // list; special also uses its own button label.
            TAB_DOMESTIC, TAB_GLOBAL, TAB_ROUND_TRIP -> {
                singleRouteView.visibility = VISIBLE
                multiRouteView.visibility = GONE
                specialRouteView.visibility = GONE
                AppViewUtil.setText(this, R.id.btnSearch, resources.getString(R.string.key_home_search))
                searchHistoryHelper?.showHistoryView()
            }

            TAB_MULTI -> {
                singleRouteView.visibility = GONE
                multiRouteView.visibility = VISIBLE
                specialRouteView.visibility = GONE
                AppViewUtil.setText(this, R.id.btnSearch, resources.getString(R.string.key_home_search))
                AppViewUtil.setVisibility(this, R.id.recycler_history_view, GONE)
            }

            TAB_SPECIAL -> {
                singleRouteView.visibility = GONE
                multiRouteView.visibility = GONE
                specialRouteView.visibility = VISIBLE
                AppViewUtil.setText(this, R.id.btnSearch, resources.getString(R.string.key_home_special_search))
                AppViewUtil.setVisibility(this, R.id.recycler_history_view, GONE)
            }
        }

        updatePassengerVisibility()

        SYLog.d("search_tab_anim", "viewPushDirection = $viewPushDirection")
        AnimUtils.slideOut(cacheView, viewPushDirection, 400)
        AnimUtils.slideIn(underTabSearchView, viewPushDirection, 400)
    }

    override fun setTravelStyle(isTravelStyle: Boolean) {
        travelStyle = isTravelStyle
    }

    /**
     * Blank depart or null/blank next dates are ignored; in multi mode the two dates fill segments
     * 0 and 1, otherwise the depart and return dates.
     */
    override fun updateDateView(departDate: String, nextDepartDate: String?) {
        if (isMultiType()) {
            if (!departDate.isBlank()) {
                multiRouteView.setFromDate0(DateUtil.getCalendarByDateStrEx(departDate))
            }
            if (!nextDepartDate.isNullOrBlank()) {
                multiRouteView.setFromDate1(DateUtil.getCalendarByDateStrEx(nextDepartDate))
            }
        } else {
            if (!departDate.isBlank()) {
                singleRouteView.setFromDate(DateUtil.getCalendarByDateStrEx(departDate))
            }

            if (!nextDepartDate.isNullOrBlank()) {
                singleRouteView.setReturnDate(DateUtil.getCalendarByDateStrEx(nextDepartDate))
            }
        }
    }

    /**
     * Applies entry parameters from the host: fromPage, an optional "intl" or "round" tab, a route
     * by code (preferred) or by name, dates, and the business, child and baby flags.
     */
    override fun updateExtra(bundle: Bundle) {
        fromPage = bundle.getString("fromPage") ?: fromPage
        val departCityName = bundle.getString("departCityName")
        val departCityCode = bundle.getString("departCityCode")
        val arriveCityName = bundle.getString("arriveCityName")
        val arriveCityCode = bundle.getString("arriveCityCode")
        val tabType = bundle.getString("tabType")
        when (tabType) {
            "intl" -> {
                tabView.selectTab(TAB_GLOBAL)
            }

            "round" -> {
                tabView.selectTab(TAB_ROUND_TRIP)
            }

            else -> {

            }
        }
        val fromDate = bundle.getString("departDate")
        val returnDate = bundle.getString("returnDate")
        // Without a "business" key the checkbox keeps its current state.
        val business = bundle.getBoolean("business", businessCheckBox.isChecked)
        val hasChild = bundle.getBoolean("hasChild")
        val hasBaby = bundle.getBoolean("hasBaby")

        if (!departCityCode.isNullOrEmpty() && !arriveCityCode.isNullOrEmpty()) {
            singleRouteView.setRouteByCode(departCityCode, arriveCityCode)
        } else if (!departCityName.isNullOrEmpty() && !arriveCityName.isNullOrEmpty()) {
            singleRouteView.setRoute(departCityName, arriveCityName)
        }

        // A depart date with no return date, or with a return date earlier than departure, selects
        // domestic and sets only the depart date; for example a return one day before departure is
        // dropped. A valid later return selects round trip.
        val fromCal = DateUtil.strToCalendar(fromDate)
        val toCal = DateUtil.strToCalendar(returnDate)

        if (fromCal != null) {
            if (toCal == null || toCal.before(fromCal)) {
                tabView.selectTab(TAB_DOMESTIC)
                singleRouteView.setFromDate(fromCal)
            } else {
                tabView.selectTab(TAB_ROUND_TRIP)
                singleRouteView.setFromDate(fromCal)
                singleRouteView.setReturnDate(toCal)
            }
        }
        // Overdue dates are checked after any dates from the bundle are applied.
        singleRouteView.forbidDateOverdue()
        businessCheckBox.isChecked = business

        // Child and baby are only switched on through the view's own click handlers, and only when
        // not already checked, so a false flag never unchecks them.
        if (hasChild) {
            if (!childBabyView.childIsChecked) {
                childBabyView.performClickChild()
            }
        }

        if (hasBaby) {
            if (!childBabyView.babyIsChecked) {
                childBabyView.performClickBaby()
            }
        }
    }

    /**
     * Sends the host either the first multi segment with an empty return date, or the single
     * form's cities and dates.
     */
    override fun updateTopSearchView() {
        val multiType = isMultiType()
        val homeCallBack = callBack
        if (multiType) {
            if (homeCallBack != null) {
                homeCallBack.updateSearchInfo(multiRouteView.getDepartCity0(), multiRouteView.getArriveCity0(), multiRouteView.getFromDatePickString0(), "")
            }
        } else {
            if (homeCallBack != null) {
                homeCallBack.updateSearchInfo(singleRouteView.departCity, singleRouteView.arriveCity, singleRouteView.fromDatePickString, singleRouteView.returnDatePickString)
            }
        }
    }

    /**
     * Tab selection runs first, so the passenger rows and the top summary reflect the corrected
     * tab.
     */
    fun updateUI() {
        updateTabSelection()
        updatePassengerVisibility()
        updateTopSearchView()
    }

    /**
     * Plays the international or domestic button animation according to the route; when the URL is
     * null the tag keeps its current state. A date tag is shown only when the flightSearch image
     * URL is non-empty.
     */
    private fun updateTagImage() {
        val globalLotUrl = if (singleRouteView.isGlobalRoute) {
            FlightPopManager.getInstanceLazy().intlButtonAnimationUrl  // 获取国际URL
        } else {
            FlightPopManager.getInstanceLazy().buttonAnimationUrl  // 获取国内URL
        }
        globalLotUrl?.let {
            tagImage.playNetUrl(it)
            tagImage.visibility = VISIBLE
        }
        FlightPopManager.getInstanceLazy().flightSearch?.let {
            if (!it.imageUrl.isNullOrEmpty()) {
                val dateTag = it.imageUrl!!
                val jumpUrl = it.jumpUrl
                singleRouteView.showDateTag(dateTag, jumpUrl ?: "")
            }
        }
    }

    /**
     * Special fare hides both passenger rows. An international single route shows the adult/child
     * counts; domestic and multi-route show the child/baby row instead.
     */
    private fun updatePassengerVisibility() {
        if (isSpecialType()) {
            AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, GONE)
            AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, GONE)
            return
        }
        if (!isMultiType()) {
            if (singleRouteView.isGlobalRoute) {
                AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, VISIBLE)
                AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, GONE)
            } else {
                AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, GONE)
                AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, VISIBLE)
            }
        } else {
            AppViewUtil.setVisibility(this, R.id.global_layout_passenger_info, GONE)
            AppViewUtil.setVisibility(this, R.id.layout_home_flight_take_child_baby_b, VISIBLE)
        }
    }
    /**
     * Keeps the domestic and international tabs in step with the route: on either of them, the tab
     * follows isGlobalRoute. Round trips and the other tabs are left alone.
     */
    private fun updateTabSelection() {
        if (singleRouteView.isRoundTrip) {
            return
        } else {
            when (tabView.getSelectedTabPosition()) {
                TAB_DOMESTIC, TAB_GLOBAL -> {
                    if (singleRouteView.isGlobalRoute) {
                        tabView.selectTab(TAB_GLOBAL, true)
                    } else {
                        tabView.selectTab(TAB_DOMESTIC, true)
                    }
                    // lastTabPosition is updated here as well, so the next tab change is compared
                    // against the corrected tab.
                    lastTabPosition = tabView.getSelectedTabPosition()
                    Log.e("tabChange", "updateTab lastTabPosition $lastTabPosition")
                }
            }
        }

    }

    /**
     * Multi-route validation failures are still traced with the "M" trace object; the other tabs
     * defer to the single form, including special fare.
     */
    private fun checkSearchInput(): Boolean {
        if (isMultiType()) {
            val result = multiRouteView.checkSearchData()
            if (!result) {
                FlightHomeTraceHelper.traceInlandSearch(buildTraceObj())
            }
            return result
        }
        return singleRouteView.checkSearchData()
    }
    /**
     * 国内构建单程/往返
     */
    private fun buildInlandQuery2(): FlightQuery {
        // Builds the inland query from the single form; a one-way trip sends a null
        // nextDepartDate.
        val query = FlightQuery()
        query.fromPage = fromPage
        query.business = businessCheckBox.isChecked
        query.hasChild = childBabyView.childIsChecked
        query.hasBaby = childBabyView.babyIsChecked

        query.departCity = singleRouteView.departCity
        query.arriveCity = singleRouteView.arriveCity
        query.departDate = singleRouteView.fromDatePickString
        if (singleRouteView.isRoundTrip) {
            query.isRoundTrip = true
            query.nextDepartDate = singleRouteView.returnDatePickString
        } else {
            query.isRoundTrip = false
            query.nextDepartDate = null
        }
        return query
    }

    /**
     * Treats the two multi segments as a round trip: segment 0 supplies the cities and depart
     * date, and segment 1 contributes only its date as nextDepartDate.
     */
    private fun buildMultiQuery(): FlightQuery {
        val query = FlightQuery()
        query.fromPage = fromPage
        query.business = businessCheckBox.isChecked
        query.hasChild = childBabyView.childIsChecked
        query.hasBaby = childBabyView.babyIsChecked

        query.departCity = multiRouteView.getDepartCity0()
        query.arriveCity = multiRouteView.getArriveCity0()
        query.departDate = multiRouteView.getFromDatePickString0()
        query.isRoundTrip = true
        query.nextDepartDate = multiRouteView.getFromDatePickString1()
        return query
    }


    /**
     * Tab indexes match the order of the tab titles set up in initViews.
     */
    companion object {
        private const val TAB_DOMESTIC = 0
        private const val TAB_GLOBAL = 1
        private const val TAB_ROUND_TRIP = 2
        private const val TAB_MULTI = 3
        private const val TAB_SPECIAL = 4
    }

    // region [预加载]

    private fun preloadFlightList(actionCode: String, fromSync: Boolean) {
        // No preload runs when the arrival city has locationType 1, matching the fuzzy-search
        // diversion; otherwise the inland or global request is built from the single form alone,
        // even on the multi and special tabs.
        if (singleRouteView.arriveCity.locationType != 1) {
            if (!singleRouteView.isGlobalRoute) { // 国内
                val query = buildInlandQuery2()
                val request = FlightRequestBuilder.buildRequest(query)
                FlightListRequestPreloadManagerKT.triggerPreload(actionCode, request)
            } else {
                val query = buildGlobalQuery()
                FlightListRequestPreloadManagerKT.triggerGlobalPreload(actionCode, FlightGlobalRequestHelper.toListRequest(query))
            }
        }
        // fromSync callers reset the preload state right after triggering.
        if (fromSync) {
            FlightListRequestPreloadManagerKT.resetPreloadState()
        }
    }
    // endregion [预加载]
}
