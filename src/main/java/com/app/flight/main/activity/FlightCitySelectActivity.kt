/*
 * Shows a city picker for flights and hands the chosen cities back to the caller as the "cityList"
 * result extra. onCreate reads options from scriptData or intent extras, binds views and registers
 * row binders on one MultiTypeAdapter. fetchAllCities then loads history and all cities from the
 * local database and hot cities plus an optional destination table from the network, and ends in
 * setupData, which rebuilds the flat mItems list into titled sections with "more" rows. Typing
 * schedules a debounced server fuzzy search or a local match shown in an ExpandableListView, and
 * every tap, from the list or the search results, ends in dealTag. mSelectedCities holds the
 * selection shared by dealTag, removeTag, setupData and the sync helpers, which copy it into each
 * row's isSelected flag by uId.
 */
package com.app.flight.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.ZTBaseActivity
import com.app.base.BaseApplication
import com.app.base.business.ZTCallback
import com.app.base.config.ZTConfig
import com.app.base.db.TrainDBUtil
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.FlightAirportModel
import com.app.base.model.StationModel
import com.app.base.model.flight.FlightFuzzySearchItem
import com.app.base.model.flight.FlightFuzzySearchResult
import com.app.base.uc.ToastView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.JSONObjectBuilder
import com.app.base.utils.JsonTools
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.SoftKeyBoardListener
import com.app.base.utils.StatusBarUtil
import com.app.base.utils.StringUtil
import com.app.base.widget.MyLetterListView
import com.app.flight.citypick.contract.CityPickContract
import com.app.flight.common.service.FlightService
import com.app.flight.common.service.launchFlightScope
import com.app.flight.common.widget.decoration.GridSpaceDecoration
import com.app.flight.main.adapter.FuzzySearchAdapter
import com.app.flight.main.adapter.binder.citypick.CityPickDefaultItemBinder
import com.app.flight.main.adapter.binder.citypick.CityPickFuzzyBinder
import com.app.flight.main.adapter.binder.citypick.CityPickMoreBinder
import com.app.flight.main.adapter.binder.citypick.CityPickNearbyBinder
import com.app.flight.main.adapter.binder.citypick.CityPickTitleBinder
import com.app.flight.main.adapter.binder.citypick.model.CityPickMore
import com.app.flight.main.adapter.binder.citypick.model.CityPickTitle
import com.app.flight.main.model.FlightFuzzyStationResponse
import com.app.flight.main.model.FlightHotCitiesResponse
import com.app.flight.main.model.FlightNearbyCity
import com.app.flight.main.model.FuzzySearchRequest
import com.app.flight.main.mvp.presenter.FlightCityPickPresenterImpl
import com.app.lib.network.api.ServiceApi
import com.app.main.R
import com.google.android.material.tabs.TabLayout

import ctrip.android.imkit.wiget.refreshv2.util.DensityUtil
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationManager

import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 *@Description 城市选择
 */
@Route(path = "/flight/flightCitySelect")
class FlightCitySelectActivity : ZTBaseActivity() {

    //调用页面传的值
    private var cityList: MutableList<FlightAirportModel>? = null
    /**
     * When false, the first city handed to dealTag is marked, added to mSelectedCities and the
     * page finishes with it.
     */
    private var isMultiSelect = false
    /**
     * Read by fetchAllCities. 3 loads the destination table on either tab, 2 only on tab position
     * 1, 1 only on tab position 0, and any other value never loads it.
     */
    private var needFuzzyStationType = 0
    /**
     * When not 2, initView hides the tab bar and selects the tab at this index. onItemClick also
     * rejects search results whose isInternational flag does not fit this value.
     */
    private var citySelectType = 2 //0,国内；1,国际；2，国内、国际
    private var titleText = "选择城市"
    /**
     * Upper bound on mSelectedCities in multi-select mode, checked in dealTag before each add.
     */
    private var maxSelectedCity = 6
    /**
     * When true, initEvent selects tab 1 after the tab listener is attached, so the selection also
     * triggers fetchAllCities for that tab.
     */
    private var isOnGlobalTab = false

    val TAG = FlightCitySelectActivity::class.java.name
    /**
     * Destination-table response. fetchAllCities resets it to null before each load. When it is
     * non-null, setupData appends it as one full-width row and switches the letter bar to
     * letterList2.
     */
    private var fuzzyStation: FlightFuzzyStationResponse? = null
    /**
     * Kept by SoftKeyboardVisibilityListener and cleared by hideSoftInput. The text watcher only
     * starts a search while this is true.
     */
    private var isKeyBoardShown = false
    /**
     * Text that showLocalStationRunnable matches against normalCities when it runs.
     */
    private var keyword: String? = null
    private var fuzzySearchAdapter: FuzzySearchAdapter? = null

    /**
     * Default JSON passed to ZTConfig.getString for the domestic hot-city key. showHotCities
     * parses the returned string into FlightAirportModel rows.
     */
    private val flightHotStation =
        "[{\"cityName\":\"\u4e0a\u6d77\",\"cityCode\":\"SHA\",\"countryID\":1},{\"cityName\":\"\u5317\u4eac\",\"cityCode\":\"BJS\",\"countryID\":1},{\"cityName\":\"\u897f\u5b89\",\"cityCode\":\"SIA\",\"countryID\":1},{\"cityName\":\"\u91cd\u5e86\",\"cityCode\":\"CKG\",\"countryID\":1},{\"cityName\":\"\u5e7f\u5dde\",\"cityCode\":\"CAN\",\"countryID\":1},{\"cityName\":\"\u6df1\u5733\",\"cityCode\":\"SZX\",\"countryID\":1},{\"cityName\":\"\u90d1\u5dde\",\"cityCode\":\"CGO\",\"countryID\":1},{\"cityName\":\"\u6210\u90fd\",\"cityCode\":\"CTU\",\"countryID\":1},{\"cityName\":\"\u676d\u5dde\",\"cityCode\":\"HGH\",\"countryID\":1},{\"cityName\":\"\u6606\u660e\",\"cityCode\":\"KMG\",\"countryID\":1},{\"cityName\":\"\u5357\u4eac\",\"cityCode\":\"NKG\",\"countryID\":1},{\"cityName\":\"\u6b66\u6c49\",\"cityCode\":\"WUH\",\"countryID\":1},{\"cityName\":\"\u957f\u6c99\",\"cityCode\":\"CSX\",\"countryID\":1},{\"cityName\":\"\u54c8\u5c14\u6ee8\",\"cityCode\":\"HRB\",\"countryID\":1},{\"cityName\":\"\u5929\u6d25\",\"cityCode\":\"TSN\",\"countryID\":1},{\"cityName\":\"\u4e4c\u9c81\u6728\u9f50\",\"cityCode\":\"URC\",\"countryID\":1},{\"cityName\":\"\u6d4e\u5357\",\"cityCode\":\"TNA\",\"countryID\":1},{\"cityName\":\"\u5357\u660c\",\"cityCode\":\"KHN\",\"countryID\":1},{\"cityName\":\"\u8d35\u9633\",\"cityCode\":\"KWE\",\"countryID\":1},{\"cityName\":\"\u53a6\u95e8\",\"cityCode\":\"XMN\",\"countryID\":1}]"

    /**
     * Default JSON for the global hot-city key. It is used only on tab position 1 when the
     * hot-city response is null or empty.
     */
    private val globalFlightHotStation =
        "[{\"cityName\":\"\u4e2d\u56fd\u9999\u6e2f\",\"cityCode\":\"HKG\",\"tag\":\"\u6253\u6298\u5b63\",\"countryID\":2},{\"cityName\":\"\u9996\u5c14\",\"cityCode\":\"SEL\",\"tag\":\"\u4e70\u4e70\u4e70\",\"countryID\":2},{\"cityName\":\"\u4e2d\u56fd\u6fb3\u95e8\",\"cityCode\":\"MFM\",\"countryID\":2},{\"cityName\":\"\u4e1c\u4eac\",\"cityCode\":\"TYO\",\"countryID\":2},{\"cityName\":\"\u65b0\u52a0\u5761\",\"cityCode\":\"SIN\",\"countryID\":2},{\"cityName\":\"\u4e2d\u56fd\u53f0\u5317\",\"cityCode\":\"TPE\",\"countryID\":2},{\"cityName\":\"\u66fc\u8c37\",\"cityCode\":\"BKK\",\"countryID\":2},{\"cityName\":\"\u5927\u962a\",\"cityCode\":\"OSA\",\"countryID\":2},{\"cityName\":\"\u80e1\u5fd7\u660e\u5e02\",\"cityCode\":\"SGN\",\"countryID\":2},{\"cityName\":\"\u9a6c\u5c3c\u62c9\",\"cityCode\":\"MNL\",\"countryID\":2},{\"cityName\":\"\u540d\u53e4\u5c4b\",\"cityCode\":\"NGO\",\"countryID\":2},{\"cityName\":\"\u4f26\u6566\",\"cityCode\":\"LON\",\"countryID\":2},{\"cityName\":\"\u5409\u9686\u5761\",\"cityCode\":\"KUL\",\"countryID\":2},{\"cityName\":\"\u91dc\u5c71\",\"cityCode\":\"PUS\",\"countryID\":2},{\"cityName\":\"\u6089\u5c3c\",\"cityCode\":\"SYD\",\"countryID\":2},{\"cityName\":\"\u6cd5\u5170\u514b\u798f\",\"cityCode\":\"FRA\",\"countryID\":2},{\"cityName\":\"\u6e29\u54e5\u534e\",\"cityCode\":\"YVR\",\"countryID\":2},{\"cityName\":\"\u5df4\u9ece\",\"cityCode\":\"PAR\",\"countryID\":2},{\"cityName\":\"\u7ebd\u7ea6\",\"cityCode\":\"NYC\",\"countryID\":2},{\"cityName\":\"\u6d1b\u6749\u77f6\",\"cityCode\":\"LAX\",\"countryID\":2},{\"cityName\":\"\u590f\u5a01\u5937\u00b7\u706b\u5974\u9c81\u9c81\",\"cityCode\":\"HNL\",\"countryID\":2}]"

    private lateinit var tvClose: TextView
    private lateinit var tvTitle: TextView
    private lateinit var etSearch: AppCompatEditText
    private lateinit var mTabLayout: TabLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLitterView: MyLetterListView
    private lateinit var searchContentView: ExpandableListView
    private lateinit var tvConform: TextView
    private lateinit var tvIndexView: TextView
    private lateinit var llSelected: LinearLayout
    private lateinit var hsvTagContent: HorizontalScrollView
    private lateinit var bottomView: View
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mCityPresenter: FlightCityPickPresenterImpl

    /**
     * Labels for the side index. The first three equal the parent values given to the nearby,
     * history and hot section titles in setupData. The letters equal the titles of the firstLetter
     * sections. getLetterPosition looks them up by CityPickTitle.parent.
     */
    private val letterList = arrayOf(
        "定位", "历史", "热门", "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
    /**
     * Used while a destination table is shown. The extra fourth label scrolls only if it equals
     * that row's firstLetter, because getLetterPosition compares FlightFuzzyStationResponse rows
     * by firstLetter.
     */
    private val letterList2 = arrayOf(
        "定位", "历史", "热门", "主题", "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )

    /**
     * Flat list of mixed rows (CityPickTitle, CityPickMore, FlightAirportModel, FlightNearbyCity,
     * FlightFuzzyStationResponse). Each type is drawn by the binder registered for its class in
     * initData.
     */
    private val mItems = Items(700)
    private val mAdapter = MultiTypeAdapter(mItems)

    /**
     * Handle returned by FlightService.fuzzySearch. breakCallback passes it back so that a
     * superseded request no longer delivers results.
     */
    private var callbackId: Long = -1
    /**
     * Main-thread handler that carries the search debounce, the local-search runnable, the
     * index-bubble timeout and the delayed finish. onDestroy removes everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Returning true consumes the click, so tapping a group header selects that item instead of
     * collapsing the group.
     */
    private val onGroupClickListener: ExpandableListView.OnGroupClickListener = ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
        onItemClick(fuzzySearchAdapter!!.getGroupItem(groupPosition))
        true
    }
    /**
     * One request object reused for every search. newFuzzySearchTask overwrites its keyword and
     * mode, and fuzzySearchTask reads it only when it fires. Several keystrokes within the delay
     * therefore send only the last text.
     */
    private val FUZZY_SEARCH_REQUEST = FuzzySearchRequest()
    /**
     * Debounce window in milliseconds between the last keystroke and the server call.
     */
    val FUZZY_SEARCH_DELAY = 300L
    val SEARCH_LOCAL_DELAY = 3000L

    /**
     * Filled only by showNearbyCities: the current city first, then the nearby ones.
     */
    private val nearbyCities: MutableList<StationModel> = mutableListOf()
    private val historyCities: MutableList<FlightAirportModel> = mutableListOf()
    private val hotCities: MutableList<FlightAirportModel> = mutableListOf()
    /**
     * Every city from the database, both domestic and international. setupData filters it by tab,
     * while getLocalStation searches all of it.
     */
    private val normalCities: MutableList<FlightAirportModel> = mutableListOf()

    /**
     * Overflow rows keyed by section title (nearby, history, hot) or by first letter.
     * showMoreCities looks them up by the CityPickMore title and inserts them in place of that
     * row.
     */
    private val hiddenCitiesInLetters: MutableMap<String, List<StationModel>> = mutableMapOf()
    /**
     * Current selection. Identity is by uId throughout, so a city counts as selected on every row
     * that shares its uId.
     */
    private val mSelectedCities: MutableList<FlightAirportModel> = mutableListOf()

    private val fuzzySearchTask = Runnable {
        fuzzySearch(FUZZY_SEARCH_REQUEST)
    }

    /**
     * Local fallback search. Each match becomes a FlightFuzzySearchItem of type 5 and is shown
     * with a toast. An empty keyword returns at once, and a keyword with no matches changes
     * nothing and shows no toast.
     */
    private val showLocalStationRunnable = Runnable {
        if (TextUtils.isEmpty(keyword)) {
            return@Runnable
        }
        val fuzzySearchResult = getLocalStation(keyword!!)
        val flightFuzzySearchResult = FlightFuzzySearchResult()
        fuzzySearchResult.takeIf { !PubFun.isEmpty(it) }?.let {
            val items = it.map { item ->
                FlightFuzzySearchItem().apply {
                    type = 5
                    cityName = item.cityName
                    cityCode = item.cityCode
                    country = item.countryName
                    isInternational = item.isGlobalCity
                    name = item.cityName
                }
            }

            flightFuzzySearchResult.items = items
            setFuzzySearchResult(flightFuzzySearchResult)
            showToastMessage("网络不可用，将为您查询本地数据")
        }
    }

    /**
     * A city matches if its name contains the keyword anywhere, or if its full or abbreviated
     * pinyin starts with the keyword as typed, lowercased or uppercased. For example, "Bei"
     * matches cityNamePY "beijing" through the lowercased form. Cities with an empty name are
     * skipped, and results keep normalCities order.
     */
    private fun getLocalStation(keyword: String): MutableList<FlightAirportModel> {
        val result: MutableList<FlightAirportModel> = ArrayList()
        val searchKey = keyword //关键字
        for (i in normalCities.indices) {
            val airportModel = normalCities[i]
            val name = airportModel.cityName
            val py = airportModel.cityNamePY
            val pyShort = airportModel.cityNameJP
            if (!TextUtils.isEmpty(name)) {
                if (py.startsWith(searchKey) || py.startsWith(searchKey.lowercase(Locale.getDefault()))
                    || py.startsWith(searchKey.uppercase(Locale.getDefault())) || name.indexOf(searchKey) != -1
                    //简写
                    || pyShort.startsWith(searchKey) || pyShort.startsWith(searchKey.lowercase(Locale.getDefault()))
                    || pyShort.startsWith(searchKey.uppercase(Locale.getDefault()))
                ) {
                    result.add(airportModel)
                }
            }
        }
        return result
    }

    /**
     * Each touch shows the letter in the bubble and restarts its 800 ms hide timer, so a
     * continuous drag keeps the bubble visible. It then scrolls that section's title to the top. A
     * letter with no section returns -1 and does not scroll.
     */
    private var onTouchingLetterChangedListener: MyLetterListView.OnTouchingLetterChangedListener = MyLetterListView.OnTouchingLetterChangedListener { s ->
        val position = getLetterPosition(s)

        tvIndexView.text = s
        tvIndexView.visibility = View.VISIBLE
        mHandler.removeCallbacks(hideIndexViewRunnable)
        mHandler.postDelayed(hideIndexViewRunnable, 800)
        addUmentEventWatch("flt_city_zimu_click")
        if (position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private val hideIndexViewRunnable = Runnable {
        tvIndexView.visibility = View.INVISIBLE
    }

    /**
     * Empty text cancels any pending or running search and hides the results. Non-empty text
     * searches the server when the network is available and searches locally otherwise. Changes
     * made while the keyboard is hidden start no search.
     */
    private val fuzzySearchWatcher: AppViewUtil.BaseTextWatch = object : AppViewUtil.BaseTextWatch() {
        override fun afterTextChanged(s: Editable) {
            SYLog.info("fuzzy", s.toString())
            if (TextUtils.isEmpty(s)) {
                breakCallback()
                removeMessage()
                showLocalSearch("")
                toggleFuzzyViewVisibility(View.GONE)
            } else if (isKeyBoardShown) {
                if (AppUtil.isNetworkAvailable(context)) {
                    newFuzzySearchTask(1, s.toString())
                } else {
                    showLocalSearch(s.toString())
                }
            }
        }
    }

    /**
     * Callback surface shared by the presenter and all row binders. Taps and data loads from
     * either come back through here.
     */
    private val mViewImpl: CityPickContract.ViewImpl = object : CityPickContract.ViewImpl() {
        // Replaces the nearby list with the current city, flagged as current, followed by the
        // given cities flagged as nearby. It then rebuilds the whole list.
        override fun showNearbyCities(city: FlightNearbyCity, list: MutableList<FlightNearbyCity>?) {
            city.isCurrentCity = true
            nearbyCities.clear()
            nearbyCities.add(city)
            val cast = list?.map { fl -> fl.apply { isNearbyCity = true } }?.toMutableList()?: ArrayList()
            nearbyCities.addAll(cast)
            setupData()
        }

        override fun showFuzzyStations(fuzzyStation: FlightFuzzyStationResponse?) {
            this@FlightCitySelectActivity.fuzzyStation = fuzzyStation
        }

        // Removes the "more" row at pos and inserts that section's hidden rows there, with
        // selection synced first. For example, a letter with 20 cities shows 15 rows and a "more"
        // row. Tapping "more" replaces that row with the remaining 5.
        override fun showMoreCities(pos: Int, item: CityPickMore) {
            // 更多城市
            val stations = hiddenCitiesInLetters[item.title]
            mItems.removeAt(pos)
            if (stations != null) {
                syncData(stations)
                mItems.addAll(pos, stations)
            }
            mAdapter.notifyDataSetChanged()
        }

        // The action string is not inspected. Any action clears stored history in the database and
        // in memory, then rebuilds the list without the history section.
        override fun handleAction(action: String) {
            // 清空历史
            TrainDBUtil.getInstance().clearFlightCommonCity()
            // 更新数据
            historyCities.clear()
            setupData()
        }

        // Only replaces the two lists. The list is not rebuilt here, so the caller must trigger
        // setupData for the change to show.
        override fun showStationLists(usedStationList: ArrayList<FlightAirportModel>, allStationList: ArrayList<FlightAirportModel>) {
            historyCities.clear()
            historyCities.addAll(usedStationList)
            normalCities.clear()
            normalCities.addAll(allStationList)
        }

        override fun onDestinationClick(pos: Int, item: FlightFuzzyStationResponse.DestinationInfo) {
            dealTag(pos, item)
        }

        override fun onAirportClick(pos: Int, item: FlightAirportModel) {
            dealTag(pos, item)
        }

        // Fills hotCities but does not rebuild the list; fetchAllCities calls setupData right
        // after. On the domestic tab the response is ignored and the config JSON is always used.
        // On the global tab, a non-empty response is converted directly with countryID 2, and the
        // branch yields a blank string so the JSON parse below is skipped.
        override fun showHotCities(response: FlightHotCitiesResponse?) {
            hotCities.clear()
            var hotCityList: List<FlightAirportModel> = ArrayList()
            val hotCityStr = if (isGlobalChecked) {
                let {
                    if (response == null || response.isEmpty) {
                        ZTConfig.getString("flight_config", "global_flight_hot_city", globalFlightHotStation)
                    } else {
                        val hotCities = response.dataList
                        val hotCitiesList: MutableList<FlightAirportModel> = ArrayList()
                        for (city in hotCities) {
                            val model = FlightAirportModel()
                            // A null entry in dataList throws here.
                            model.cityCode = city!!.code
                            model.cityName = city.name
                            model.tag = city.tag
                            model.countryID = 2
                            hotCitiesList.add(model)
                        }
                        hotCityList = hotCitiesList
                        ""
                    }
                }
            } else {
                ZTConfig.getString("flight_config", "flight_hot_city", flightHotStation)
            }
            if (StringUtil.strIsNotEmpty(hotCityStr)) {
                // A null parse result is treated as an empty list.
                hotCityList = JsonTools.getBeanList(hotCityStr, FlightAirportModel::class.java)?: mutableListOf()
            }
            hotCities.addAll(hotCityList)
        }
    }

    /**
     * Must run after initParams, because it reads citySelectType and titleText. Selecting a tab
     * here happens before initEvent attaches the tab listener, so it only sets which tab
     * isGlobalChecked reports and triggers no fetch.
     */
    private fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, cn.suanya.ticket.R.color.main_color))
        tvClose = findViewById(R.id.tv_close)
        tvTitle = findViewById(R.id.tv_title)
        etSearch = findViewById(R.id.et_search)
        mTabLayout = findViewById(R.id.tabLayout)
        mRecyclerView = findViewById(R.id.recyclerView)
        mLitterView = findViewById(R.id.litterView)
        searchContentView = findViewById(R.id.searchContentView)
        tvConform = findViewById(R.id.tv_conform)
        tvIndexView = findViewById(R.id.station_choose_index_view)
        llSelected = findViewById(R.id.ll_selected)
        hsvTagContent = findViewById(R.id.hsv_tag_content)
        bottomView = findViewById(R.id.bottomView)

        mTabLayout.visibility = if (citySelectType == 2) View.VISIBLE else View.GONE
        if (citySelectType != 2) {
            mTabLayout.getTabAt(citySelectType)?.select()
        }
        tvTitle.text = titleText
        // 模糊搜索相关view初始化
        initFuzzySearchView()
    }

    private fun initData() {
        mCityPresenter = FlightCityPickPresenterImpl(mViewImpl, this)
        // Four columns. Section titles and the destination-table row span all 4, while every other
        // row takes one cell.
        mLayoutManager = GridLayoutManager(this, 4)
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mItems[position] is CityPickTitle || mItems[position] is FlightFuzzyStationResponse) 4 else 1
            }
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.addItemDecoration(GridSpaceDecoration(DensityUtil.dp2px(16f)))
        mAdapter.register(
            CityPickTitle::class.java,
            CityPickTitleBinder(mViewImpl)
        )
        mAdapter.register(CityPickMore::class.java, CityPickMoreBinder(mViewImpl))
        mAdapter.register(
            FlightAirportModel::class.java,
            CityPickDefaultItemBinder(mViewImpl)
        )
        mAdapter.register(FlightNearbyCity::class.java, CityPickNearbyBinder(mViewImpl))
        mAdapter.register(FlightFuzzyStationResponse::class.java, CityPickFuzzyBinder(mViewImpl))
        mLitterView.setLetterData(letterList)
        mLitterView.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener)

        // Each city passed in is run through dealTag with position -1, as if tapped, so it enters
        // mSelectedCities before the first list build.
        cityList?.forEach { fl -> dealTag(-1, fl) }

        fetchAllCities()
        //定位
        val locationManager = CTLocationManager.getInstance(BaseApplication.getContext())
        // The resolved address goes to the presenter, which reports back through showNearbyCities.
        // Exceptions from the presenter call are caught and printed.
        locationManager.startLocating(object : CTLocationListener() {
            override fun onGeoAddressSuccess(geoAddress: CTGeoAddress?) {
                super.onGeoAddressSuccess(geoAddress)
                try {
                    mCityPresenter.loadCurrentNearbyCities(geoAddress)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A non-empty scriptData takes priority over intent extras, and both use the same keys and
     * defaults. titleText from scriptData has no fallback, so a missing key replaces the default
     * title. The intent's cityList is used only when the extra is a list.
     */
    private fun initParams() {
        if (StringUtil.strIsNotEmpty(scriptData)) {
            isMultiSelect = scriptData.optBoolean("isMultiSelect", false)
            needFuzzyStationType = scriptData.optInt("needFuzzyStationType", 0)
            citySelectType = scriptData.optInt("citySelectType", 2)
            titleText = scriptData.optString("titleText")
            maxSelectedCity = scriptData.optInt("maxSelectedCity", 6)
            isOnGlobalTab = scriptData.optBoolean("isOnGlobalTab")
            scriptData.optJSONArray("cityList")?.let {
                cityList = JsonTools.getBeanList(it.toString(), FlightAirportModel::class.java)
            }
        } else {
            isMultiSelect = intent.getBooleanExtra("isMultiSelect", false)
            needFuzzyStationType = intent.getIntExtra("needFuzzyStationType", 0)
            citySelectType = intent.getIntExtra("citySelectType", 2)
            titleText = intent.getStringExtra("titleText")?:""
            maxSelectedCity = intent.getIntExtra("maxSelectedCity", 6)
            isOnGlobalTab = intent.getBooleanExtra("isOnGlobalTab",false)
            intent.getSerializableExtra("cityList")?.let {
                if (it is MutableList<*>) cityList = it as MutableList<FlightAirportModel>
            }
        }
    }

    private fun initFuzzySearchView() {
        fuzzySearchAdapter =  FuzzySearchAdapter(this)
        searchContentView.setOnGroupClickListener(onGroupClickListener)
        searchContentView.setOnChildClickListener(onChildClickListener)
        searchContentView.setAdapter(fuzzySearchAdapter)
    }

    private val onChildClickListener =
        ExpandableListView.OnChildClickListener { parent, v, groupPosition, childPosition, id ->
            onItemClick(fuzzySearchAdapter!!.getChildItem(groupPosition, childPosition))
            true
        }

    /**
     * Every tab change reloads hot cities and the destination table for the new tab. Cities are
     * reloaded from the database only if their lists are still empty.
     */
    private fun initEvent() {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                fetchAllCities()
                if (p0?.position == 1) {
                    logTrace("132625", "")
                } else {
                    logTrace("132624", "")
                }
            }
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
            override fun onTabReselected(p0: TabLayout.Tab?) {}
        })

        // Runs after the listener is attached, so this selection starts a fetch for the global
        // tab.
        if (isOnGlobalTab){
            mTabLayout.getTabAt(1)?.select()
        }

        tvClose.setOnClickListener { finish() }
        tvConform.setOnClickListener { finishWithResult() }

        etSearch.addTextChangedListener(fuzzySearchWatcher)
        // Tracks keyboard visibility for isKeyBoardShown, which gates the text watcher.
        SoftKeyBoardListener.setListener(this, SoftKeyboardVisibilityListener())
    }

    inner class SoftKeyboardVisibilityListener : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        override fun keyBoardHide(height: Int) {
            isKeyBoardShown = false
            SYLog.info("fuzzy", "keyBoardHide : ")
        }

        override fun keyBoardShow(height: Int) {
            isKeyBoardShown = true
            SYLog.info("fuzzy", "keyBoardShow : ")
        }
    }

    /**
     * The order matters. initParams supplies the options, initView binds the lateinit views,
     * initData creates the presenter and adapter that fetches rely on, and initEvent attaches
     * listeners that can start another fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flight_city_select)
        initParams()
        initView()
        initData()
        initEvent()
        ZTUBTLogUtil.logDevTrace("flt_old_city_page")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Cancels any outstanding fuzzy search and drops every queued runnable, including a pending
     * delayed finish.
     */
    override fun onDestroy() {
        breakCallback()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    //同步数据
    private fun syncFuzzyData(target: FlightFuzzyStationResponse) {
        target.resultList?.forEach { tab ->
            tab.multiDestinationInfoList?.forEach { info ->
                info.isSelected = mSelectedCities.firstOrNull { it.uId == info.uId } != null
                val selectedInfo = info.title + ":" + info.isSelected
            }
        }
    }

    //同步数据
    private fun syncData(target: List<StationModel>) {
        target.forEach { station ->
            station.isSelected = mSelectedCities.firstOrNull { station.uId == it.uId } != null
        }
    }

    @Synchronized
    private fun setupData() {
        mItems.clear()
        mAdapter.notifyDataSetChanged()
        if (nearbyCities.isNotEmpty()) {
            val title = "当前/邻近"
            mItems.add(CityPickTitle(title, "", "定位"))
            mItems.addAll(addItemsByMax(title, nearbyCities, 8))
        }
        if (historyCities.isNotEmpty()) {
            val title = "历史搜索"
            mItems.add(CityPickTitle(title, "清空", "历史"))
            mItems.addAll(addItemsByMax(title, historyCities, 16))
        }
        if (hotCities.isNotEmpty()) {
            val title = "热门城市"
            mItems.add(CityPickTitle(title, "", "热门"))
            syncData(hotCities)
            mItems.addAll(addItemsByMax(title, hotCities, 16))
        }
        if (fuzzyStation != null) {
            mLitterView.setLetterList(letterList2)
            syncFuzzyData(fuzzyStation!!)
            mItems.add(fuzzyStation)
        } else {
            mLitterView.setLetterList(letterList)
        }
        // One buffer is reused across letters and copied into hiddenCitiesInLetters each time the
        // letter changes.
        val hideStations: MutableList<StationModel> = java.util.ArrayList()
        var key = ""
        var count = 0
        for (city in normalCities) {
            if (isGlobalChecked == city.isGlobalCity) {
                if (key != city.firstLetter) {
                    if (key.isNotEmpty()) {
                        hiddenCitiesInLetters[key] = java.util.ArrayList(hideStations)
                    }
                    key = city.firstLetter
                    mItems.add(CityPickTitle(key, "", key))
                    hideStations.clear()
                    count = 0
                }
                // Per letter, positions 0–14 are shown, a CityPickMore row is added at position 15,
                // and positions from 15 on go into hideStations for showMoreCities to insert
                // later. The count resets whenever firstLetter changes, so normalCities must
                // arrive grouped by firstLetter; otherwise a letter gets a second title and its
                // hidden entries overwrite the first ones.
                if (count < 15) {
                    // Copies the selection into the city row by uId before the row is added.
                    var selected = false
                    mSelectedCities.filter { station: FlightAirportModel -> station.uId == city.uId }
                        .getOrNull(0)?.let { selected = true }
                    city.isSelected = selected
                    mItems.add(city)
                } else {
                    if (count == 15) {
                        mItems.add(CityPickMore(key))
                    }
                    hideStations.add(city)
                }
                count++
            }
        }
        // Saves the overflow of the final letter, which the letter-change branch above never
        // reaches.
        if (key.isNotEmpty()) {
            hiddenCitiesInLetters[key] = ArrayList(hideStations)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps max - 1 rows and puts a "more" row in the last slot when the list reaches max; the
     * rest goes to hiddenCitiesInLetters under title. For example, 20 cities with max 8 give 7
     * rows, a "more" row and 13 hidden. 8 cities give 7, "more" and 1 hidden, and 5 cities give
     * all 5 with no "more" row. It also stamps typeName on every station.
     */
    private fun addItemsByMax(
        title: String,
        list: List<StationModel>,
        max: Int
    ): List<Any?> {
        val targetList: MutableList<Any?> = java.util.ArrayList()
        val hiddenList = mutableListOf<StationModel>()
        var i = 0
        list.forEach {
            it.typeName = title
            if (i < max - 1) {
                targetList.add(it)
            } else {
                if (i == max - 1) {
                    val more = CityPickMore(title)
                    targetList.add(more)
                }
                hiddenList.add(it)
            }
            i++
        }
        hiddenCitiesInLetters[title] = hiddenList
        return targetList
    }

    /**
     * Tab position 1 counts as global, even when the tab bar is hidden.
     */
    private val isGlobalChecked: Boolean
        get() = mTabLayout.selectedTabPosition == 1

    /**
     * d is the adapter position of the tapped row, or -1 when the city comes from outside the
     * grid. Rows with locationType 0 are refreshed through syncItems by uId, while others are
     * notified at d with a (uId, isSelected) payload. In multi-select mode a second tap on a
     * selected city removes it.
     */
    private fun dealTag(d: Int, c: FlightAirportModel) {
        if (!isMultiSelect) {
            c.isSelected = true
            if (c.locationType != 0){
                c.isSelected = true
                mAdapter.notifyItemChanged(d, Pair(c.uId, c.isSelected))
            }else{
                mAdapter.notifyItemChanged(d, c.isSelected)
            }
            mSelectedCities.add(c)
            finishWithResult()
        } else {
            if (c.isSelected) {
                removeTag(c,false,d)
            } else {
                // With maxSelectedCity at 6 and 6 already chosen, this toasts and returns, leaving
                // selection and rows unchanged.
                if (mSelectedCities.size >= maxSelectedCity) {
                    ToastView.showToast("最多可选$maxSelectedCity" + "个城市/地区", Gravity.CENTER)
                    return
                }
                mSelectedCities.add(c)
                if (c.locationType == 0){
                    syncItems(true, c)
                }else{
                    c.isSelected = true
                    mAdapter.notifyItemChanged(d, Pair(c.uId, c.isSelected))
                }
                // Each selected city gets a chip tagged with its uId. removeTag finds the chip by
                // that tag, and tapping the chip removes the city.
                val t = getTextView(context)
                t.tag = c.uId
                t.text = c.uTitle
                t.setOnClickListener {removeTag(c, true, d) }
                llSelected.addView(t)
                // Posted so the scroll happens after the new chip is laid out, keeping the newest
                // chip in view.
                hsvTagContent.post { hsvTagContent.fullScroll(View.FOCUS_RIGHT) }
                bottomView.visibility = if (mSelectedCities.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Removes every selection entry with this uId and clears its row state. A locationType-0 city
     * is refreshed by uId across all rows. Other cities are notified at position, and when
     * position is -1 the loop picks the index of the last destination-table row in mItems. The
     * bottom bar is hidden once nothing is selected.
     */
    private fun removeTag(data: StationModel, tagClick: Boolean, position: Int) {
        var dataIndex = position
        mSelectedCities.removeAll { it.uId == data.uId }
        if (data.locationType == 0) {
            syncItems(false, data)
        } else {
            data.isSelected = false
            if (dataIndex < 0) {
                var index = 0
               for (item in mItems){
                   if (item is FlightFuzzyStationResponse){
                       dataIndex = index
                   }
                   index++
               }
            }
            mAdapter.notifyItemChanged(dataIndex, Pair(data.uId, data.isSelected))
        }

        llSelected.removeView(llSelected.findViewWithTag(data.uId))
        bottomView.visibility = if (mSelectedCities.isEmpty()) View.GONE else View.VISIBLE

    }

    /**
     * Builds one selection chip with a close icon on its right. The margins, padding and icon
     * bounds are raw pixels, not dp.
     */
    private fun getTextView(context: Context): TextView {
        val articleTv = TextView(context)
        articleTv.background = ContextCompat.getDrawable(context, R.drawable.flight_bg_four_round_corner_color_gray_8)
        val dr = ContextCompat.getDrawable(context, R.drawable.ic_close_circle_gray_solid)
        dr?.setBounds(10, 0, 42, 32)
        articleTv.setTextColor(ContextCompat.getColor(context, R.color.color333))
        articleTv.setCompoundDrawables(null, null, dr, null)
        articleTv.compoundDrawablePadding = 10
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(8, 8, 8, 8)
        articleTv.layoutParams = params
        return articleTv
    }

    /**
     * Updates every StationModel row with this uId, so a city shown in both the hot section and
     * its letter section changes in both. The bare Boolean payload lets binders apply a partial
     * refresh.
     */
    private fun syncItems(selected: Boolean, data: StationModel) {
        var position = 0
        for (item in mItems) {
            if (item is StationModel && item.uId == data.uId) {
                item.isSelected = selected
                mAdapter.notifyItemChanged(position, item.isSelected)
            }
            position += 1
        }
    }

    // 核对结果返回
    private fun finishWithResult() {
        // Puts mSelectedCities itself, cast to Serializable, under "cityList" with RESULT_OK, then
        // finishes after 500 ms. onDestroy's handler cleanup can drop that finish if the page is
        // destroyed first.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("cityList", mSelectedCities as Serializable)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        mHandler.postDelayed({ finish() }, 500)
    }

    /**
     * Returns the index of the first title whose parent equals s, or of the destination row whose
     * firstLetter equals s, or -1 if none matches.
     */
    private fun getLetterPosition(s: String): Int {
        var i = 0
        for (item in mItems) {
            if ((item is CityPickTitle && item.parent == s)
                || (item is FlightFuzzyStationResponse && item.firstLetter == s)
            ) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Database reads run on Dispatchers.Default, and only when the lists are still empty, so a tab
     * switch reuses them. The selected tab position is sent as "source" for both network calls.
     * Any exception is swallowed by the empty catch, and a failure before the last step leaves the
     * list without a rebuild.
     */
    private fun fetchAllCities() {
        launchFlightScope {
            if (historyCities.isEmpty()) {
                val usedStationList = async(Dispatchers.Default) { TrainDBUtil.getInstance().getFlightCommonCity() }
                historyCities.clear()
                historyCities.addAll(usedStationList.await())
            }

            if (normalCities.isEmpty()) {
                val allStationList = async(Dispatchers.Default) { TrainDBUtil.getInstance().getAllFlightCities() }
                normalCities.clear()
                normalCities.addAll(allStationList.await())
            }

            val tabPosition = mTabLayout.selectedTabPosition
            val obj = JSONObjectBuilder.get().add("source", tabPosition).build()

            val result = getNullableAsync<FlightHotCitiesResponse>(ServiceApi(15987, "IntlHotCityCodeList"), obj)
            mViewImpl.showHotCities(result.await())
            fuzzyStation = null
            // && binds tighter than ||, so this reads: type 3, or type 2 on tab 1, or type 1 on
            // tab 0.
            if (needFuzzyStationType == 3 || needFuzzyStationType == 2 && tabPosition == 1 || needFuzzyStationType == 1 && tabPosition == 0) {
                val destinationResult = getNullableAsync<FlightFuzzyStationResponse>(ServiceApi(15987, "GetDestinationShowTable"), obj)
                fuzzyStation = destinationResult.await()
            }
            setupData()
        }.catch { }
    }

    /**
     * Cancels both the pending server search and any pending local search.
     */
    private fun removeMessage() {
        mHandler.removeCallbacks(fuzzySearchTask)
        mHandler.removeCallbacks(showLocalStationRunnable)
    }


    /**
     * Posting with zero delay runs the match on a later main-loop turn, after the current
     * text-change callback returns.
     */
    private fun showLocalSearch(keyword: String) {
        this.keyword = keyword
        mHandler.postDelayed(showLocalStationRunnable, 0L)
    }

    private fun breakCallback() {
        if (callbackId != 0L) {
            FlightService.getInstance().breakCallback(callbackId)
        }
    }

    /**
     * Clears the flag together with the focus, so text changes that follow do not trigger a search
     * until the keyboard is shown again.
     */
    private fun hideSoftInput() {
        isKeyBoardShown = false
        etSearch.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }


    /**
     * 模糊搜索
     */
    private fun newFuzzySearchTask(mode: Int, keyword: String?) {
        breakCallback()
        removeMessage()
        this.keyword = keyword
        FUZZY_SEARCH_REQUEST.keyword = keyword
        FUZZY_SEARCH_REQUEST.mode = mode
        mHandler.postDelayed(fuzzySearchTask, FUZZY_SEARCH_DELAY)
    }

    /**
     * Replaces callbackId with the new request's handle, so a later breakCallback cancels this
     * request.
     */
    private fun fuzzySearch(request: FuzzySearchRequest) {
        breakCallback()
        callbackId = FlightService.getInstance().fuzzySearch(request, object : ZTCallback<FlightFuzzySearchResult>() {
            override fun onSuccess(result: FlightFuzzySearchResult?) {
                if (null != result) {
                    setFuzzySearchResult(result)
                } else {
                    // A null server result falls back to local matching using this.keyword. That
                    // field is set by both showLocalSearch and newFuzzySearchTask.
                    mHandler.postDelayed(showLocalStationRunnable, 0L)
                }
            }
        })
    }

    /**
     * 设置搜索结果
     */
    private fun setFuzzySearchResult(flightFuzzySearchResult: FlightFuzzySearchResult) {
        fuzzySearchAdapter?.setSearchResult(flightFuzzySearchResult)
        fuzzySearchAdapter?. notifyDataSetChanged()
        val indexCount = fuzzySearchAdapter?.groupCount?:0
        for (i in 0 until indexCount
        ) {
            searchContentView.expandGroup(i)
        }
        toggleFuzzyViewVisibility(View.VISIBLE)
    }

    /**
     * 选项点击
     */
     fun onItemClick(searchItem: FlightFuzzySearchItem) {
        hideSoftInput()
        if (fuzzySearchAdapter?.isSelectable(searchItem) == true) {
            if (citySelectType == 0 && searchItem.isInternational || citySelectType == 1 && !searchItem.isInternational) {
                val tag = if (citySelectType == 0) "国内" else "国际"
                ToastView.showToast("当前仅可选择$tag"+"城市")
                return
            }
            toggleFuzzyViewVisibility(View.GONE)
            val local = searchItem.type == 1
            val station = mSelectedCities.firstOrNull { station -> station.uId==searchItem.uId }
            if (station == null) {
                val originalItem = FlightAirportModel(
                    if (local) searchItem.name else searchItem.cityName,
                    if (local) searchItem.countryCode else searchItem.cityCode,
                    if (local) "" else searchItem.airportName,
                    if (!local) searchItem.airportCode else "",
                    if (!searchItem.isInternational) 1 else 0,
                    searchItem.type,
                    0,
                    ""
                )
                dealTag(-1, originalItem)
            }
        }
        addUmentEventWatch("flt_city_print_click")
    }

    /**
     * 显示或隐藏 模糊搜索提示列表
     */
     fun toggleFuzzyViewVisibility(visibility: Int) {
        SYLog.info("toggleFuzzyViewVisibility --->$visibility")
        if (visibility == View.VISIBLE) {
            searchContentView.visibility = View.VISIBLE
        } else {
            fuzzySearchAdapter?.clearItems()
            fuzzySearchAdapter?.notifyDataSetChanged()
            searchContentView.visibility = View.GONE
        }
    }

    class CitySelectConfig{
        var multiSelect = false
        var citySelectType = 0 //0，国内；1，国际；2，国内国际
        var titleText = "选择城市"
    }

    override fun tyGeneratePageId(): String {
        return "10650039597"
    }

    override fun zxGeneratePageId(): String {
        return "10650039593"
    }


}
