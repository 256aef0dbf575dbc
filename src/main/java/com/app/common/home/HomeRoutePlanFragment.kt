/*
 * Runs a home-page tab that puts a search card over a route map inside a scroll view, with a
 * hot-route list, notice banner, trip pop-up, ad banner and entrance grid around it. Results from
 * the search card are stored in routeResponse, and refreshFilterView and SmartTripMapView.drawMap
 * read them, so a filter change can redraw without refetching. Scroll gestures and EventBus events
 * unfold or pack up the map by moving the head group's top margin between
 * SEARCH_VIEW_MIN_MARGIN_TOP and mapHeight minus UNFOLD_BOTTOM_HEIGHT, and they shrink or grow the
 * search text to match. topMargin, currentTextSize, mapHeight, searchHeight and currentImageUrl
 * are shared by the scroll, unfold and pack-up paths. The search card is built in
 * onActivityCreated, and map and card heights are only known after the first global layout, so
 * arguments and unfold requests wait for those.
 */
package com.app.common.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.IdRes

import com.app.base.config.ZTConfigManager
import com.app.base.core.api.ApiCallback
import com.app.base.crn.preload.CRNPreloadManager
import com.app.base.crn.preload.PreloadModule
import com.app.base.dialog.manager.SortDialogCenter
import com.app.base.dialog.manager.config.SimpleDialogHost
import com.app.base.helper.ZTABHelper
import com.app.base.home.HomeModuleFragment
import com.app.base.home.HomeOffsetListener
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.tripad.TripAdManager
import com.app.base.tripad.data.TripAdPositionType
import com.app.base.uc.RemoteImageView
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.DateUtil
import com.app.base.utils.PubFun
import com.app.base.utils.SYLog
import com.app.base.utils.StringUtil
import com.app.base.utils.animation.AnimWrapper
import com.app.common.home.data.HomeEntrance
import com.app.common.home.data.SmartHomeResponse
import com.app.common.home.entrance.HomeEntranceView
import com.app.common.home.helper.HomeModuleProvider
import com.app.common.home.smart.MapTipMode
import com.app.common.home.smart.SmartMapDimens
import com.app.common.home.trippop.HomeTripPopView
import com.app.common.home.trippop.HomeTripPopLoader
import com.app.common.home.trippop.model.HomeTripPopData
import com.app.common.home.trippop.model.HomeTripPopModel
import com.app.common.home.ui.MapTipCallback
import com.app.common.home.ui.HotRouteView
import com.app.common.home.ui.NoScrollViewPager
import com.app.common.home.ui.ScrollInterceptCallback
import com.app.common.home.ui.ScrollMapScrollView
import com.app.common.home.ui.SmartHomeView
import com.app.common.home.ui.SmartSearchView
import com.app.common.home.ui.WrappedFrameLayout
import com.app.common.home.ui.parity.ParityBannerListener
import com.app.common.home.ui.smarttrip.SmartTripMapView
import com.app.common.notice.NoticeChannel
import com.app.common.notice.NoticeDisplay
import com.zt.main.R

import java.util.Date

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

/**
 * desc: 首页 智能行程Fragment
 */
class HomeRoutePlanFragment : HomeModuleFragment(), HomeOffsetListener {
    /**
     * Inflated layout kept so onDestroy and onHomeOffset can reach views even when the fragment's
     * view is no longer attached.
     */
    private var rootView: View? = null
    /**
     * Points to the same SmartSearchView as searchView; it is null until onActivityCreated, and
     * applyPendingArguments waits on it.
     */
    private var searchBox: SmartSearchView? = null
    private var hotRouteView: HotRouteView? = null
    private var searchView: SmartSearchView? = null

    /**
     * Set by the notice banner callback; while true, showTripPop hides the trip pop-up instead of
     * showing it.
     */
    private var noticeShowing = false
    /**
     * Records whether the last showTripPop call made the pop-up visible.
     */
    private var tripPopShown = false
    /**
     * Supplied by setContainerViewPager; horizontal paging is turned off while the map is fully
     * unfolded and turned back on when it is packed up or scrolled.
     */
    private var viewPager: NoScrollViewPager? = null
    /**
     * Measured height of the scroll view; 0 until the first global layout, then re-read on each
     * unfold and each scroll offset.
     */
    private var mapHeight = 0
    /**
     * Last search result, or a synthetic response holding the error code and message; kept so
     * filter changes and unfold or pack-up can redraw the map without a new request.
     */
    private var routeResponse: SmartHomeResponse? = null
    /**
     * Measured search-card height; while it is 0, onUnfoldMap defers the unfold until the next
     * layout pass.
     */
    private var searchHeight = 0
    /**
     * Arguments held until the search card exists; cleared once applied so they take effect only
     * once.
     */
    private var pendingArguments: Bundle? = null

    /**
     * Current top margin of the head group, kept between SEARCH_VIEW_MIN_MARGIN_TOP (map packed
     * up) and mapHeight - UNFOLD_BOTTOM_HEIGHT (map unfolded).
     */
    private var topMargin = SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
    private var maxTextSize = 20f
    private var minTextSize = 15f
    /**
     * Search text size tracks topMargin: maxTextSize when packed up, minTextSize when unfolded,
     * and interpolated in between.
     */
    private var currentTextSize = maxTextSize
    private val defaultImageUrl = ""
    private val unfoldImageUrl = ""
    /**
     * Tracks which of the two map backgrounds is shown, so displayImage is only called when the
     * choice changes.
     */
    private var currentImageUrl: String = defaultImageUrl
    /**
     * Read once when the fragment is constructed; isAutoLogPage uses it.
     */
    private val animEnabled = HomeModuleProvider.isTransitionAnimationEnabled()

    /**
     * Views whose bottom margin follows the home offset in onHomeOffset.
     */
    @IdRes
    private val marginTargetIds = intArrayOf(
        R.id.fl_notice_banner
    )

    override fun isNewLifecycle(): Boolean = true

    override fun zxGeneratePageId(): String = ""

    override fun tyGeneratePageId(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so the @Subcriber handlers below receive events; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun initExtraBundle(arguments: Bundle?) {
        super.initExtraBundle(arguments)
        // Stored first and then applied if possible; if the search card is not built yet,
        // onActivityCreated applies it later.
        pendingArguments = arguments
        applyPendingArguments()
    }

    private fun applyPendingArguments() {
        // Returning early leaves pendingArguments in place for the later call.
        if (searchBox == null) return
        pendingArguments?.let { bdl ->
            val from: String? = bdl.getString("")
            val to: String? = bdl.getString("")
            val date: String? = bdl.getString("")

            // Search info is updated only when both ends are present; the date is optional, and a
            // date that fails to parse falls back to the current time.
            if (StringUtil.strIsNotEmpty(to) && StringUtil.strIsNotEmpty(from)) {
                if (StringUtil.strIsNotEmpty(date)) {
                    searchBox?.updateSearchInfoAndDate(from, to, DateUtil.StrToDate(date, "") ?: Date())
                } else {
                    searchBox?.updateSearchInfo(from, to)
                }
            }

            pendingArguments = null
        }
    }

    override fun isAutoLogPage(): Boolean {
        // Automatic page logging runs when transition animation is off, or once the page has been
        // shown at least once.
        return !animEnabled || hasShowOnce()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()

        // 注册弹窗宿主
        SortDialogCenter.register("", object : SimpleDialogHost() {
            override fun getHostContext(): Context? {
                return this@HomeRoutePlanFragment.getContext()
            }

            override fun isCanShow(): Boolean {
                return isPageShowing
            }

        })

        CRNPreloadManager.preLoad(PreloadModule.SMART_TRIP)

        // The light variant loads the entrance grid and notice banner on first show; the notice
        // result then triggers loadTripPop.
        if (AppUtil.isZXLight()) {
            loadLightEntrances()
            initNoticeBanner()
        }

        loadTripAd()

        // Initial search data fetch; results arrive through the SmartHomeView callback set in
        // onActivityCreated.
        searchView?.fetchData()
    }

    override fun onPageShow() {
        super.onPageShow()

        SortDialogCenter.show("")

        // Runs on every show, but initHotRouteView only builds the view the first time.
        initHotRouteView()

        // 拉取行程弹窗
        if (AppUtil.isZXLight()) {
            loadTripPop()
        }

        // view!! throws if the view has not been created by the time the page is shown.
        view!!.findViewById<SmartTripMapView>(R.id.map_view).onPageShow()
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Uses rootView with safe calls because the fragment's view may already be gone at destroy
        // time.
        rootView?.findViewById<SmartTripMapView>(R.id.map_view)?.onDestroy()
        SortDialogCenter.unRegister("")
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_home_smart_route, container, false)
        return rootView
    }

    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        // Only applies in the new home V3 layout; each target view gets a bottom margin of
        // totalVerticalOffsetRange + verticalOffset, e.g. 300 + (-120) = 180 px.
        if (!ZTABHelper.isNewHomeV3() || rootView == null) return
        for (viewId in marginTargetIds) {
            val view = rootView?.findViewById<View?>(viewId) ?: continue
            // The cast requires each target view to sit in a parent that uses margin layout
            // params.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, totalVerticalOffsetRange + verticalOffset)
            view.layoutParams = layoutParams
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // add search view
        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Builds the search card in code, fills it to the frame, and assigns it to both searchView
        // and searchBox.
        SmartSearchView(context).also { searchView = it }.apply {
            setSearchRouteCallback(object : SmartHomeView {
                override fun onDataLoaded(response: SmartHomeResponse) {
                    // A non-empty dataList shows the success tip and the map background, chosen by
                    // whether the map is expanded or expanding; an empty or null list shows the
                    // failure tip.
                    response.dataList?.apply {
                        if (size > 0) {
                            searchView?.setSearchBtnTxt("")
                            ZTUBTLogUtil.logTrace("")
                            view!!.findViewById<SmartTripMapView>(R.id.map_view).showTipByMode(MapTipMode.LOAD_SUCCESS)
                            // 设置滚动map背景
                            view!!.findViewById<RemoteImageView>(R.id.iv_map_bg).visibility = View.VISIBLE
                            currentImageUrl = if (view!!.findViewById<SmartTripMapView>(R.id.map_view).isMapExpandedOrExpanding()) unfoldImageUrl else defaultImageUrl
                            AppViewUtil.displayImage(view?.findViewById<ImageView>(R.id.iv_map_bg), currentImageUrl)
                        } else {
                            view!!.findViewById<SmartTripMapView>(R.id.map_view).showTipByMode(MapTipMode.LOAD_FAIL)
                        }
                    } ?: kotlin.run {
                        view!!.findViewById<SmartTripMapView>(R.id.map_view).showTipByMode(MapTipMode.LOAD_FAIL)
                    }

                    // Stored whether or not data came back, then the filter card and the map are
                    // redrawn from it.
                    routeResponse = response
                    refreshFilterView()
                    view!!.findViewById<SmartTripMapView>(R.id.map_view).setRouteFilerData(response.dataList)
                    view!!.findViewById<SmartTripMapView>(R.id.map_view).drawMap(response, mapHeight)
                }

                override fun startLoading() {
                    view!!.findViewById<SmartTripMapView>(R.id.map_view).showTipByMode(MapTipMode.LOADING)
                }

                override fun onError(code: Int, message: String?) {
                    view?.findViewById<SmartTripMapView>(R.id.map_view)?.showTipByMode(MapTipMode.LOAD_FAIL)
                    // Builds a response carrying the error code and message so drawMap can render
                    // the error state through the same path as a success.
                    val response = SmartHomeResponse().apply {
                        resultCode = code
                        resultMessage = message
                    }
                    routeResponse = response
                    view?.findViewById<SmartTripMapView>(R.id.map_view)?.drawMap(response, mapHeight)
                }
            })
            setBannerInfoCallback(ParityBannerListener())
            setBackgroundResource(R.drawable.bg_home_card_shadow)
            setAddSearchHistoryCallback(object : MapTipCallback {
                // Tapping the map tip opens search history, except while the map is fully
                // expanded.
                override fun onTipClick() {
                    // 地图展开时不显示历史记录
                    if (!view!!.findViewById<SmartTripMapView>(R.id.map_view).isMapExpanded()) {
                        searchView?.showHistoryGroup()
                    }

                }

            })
        }.also {
            searchBox = it
            it.layoutParams = params
        }

        // The card must be added to the frame before applyPendingArguments and the layout listener
        // below rely on it.
        view!!.findViewById<WrappedFrameLayout>(R.id.search_box_frame).addView(searchView)

        // searchBox is now set, so arguments that arrived earlier through initExtraBundle are
        // applied here.
        applyPendingArguments()

        view!!.findViewById<SmartTripMapView>(R.id.map_view).initMap()

        // These callbacks let the scroll view drive unfold, pack-up and margin offsets, and let it
        // ask about map state to decide whether to intercept touches.
        view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).setScrollInterceptCallback(object : ScrollInterceptCallback {
            override fun packUpMap() {
                onPackUpMap(Any())
            }

            override fun unfoldMap() {
                onUnfoldMap(Any())
            }

            override fun isInHistoryArea(event: MotionEvent): Boolean {
                return searchView?.isInHistoryArea(event, getSearchViewMarginTop()) == true
            }

            override fun canUnfoldMap(): Boolean {
                // Unfolding is allowed only when the scroll view is at the top, data loaded
                // successfully, and the map is not already expanded or expanding.
                return view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).scrollY <= 0 && view!!.findViewById<SmartTripMapView>(R.id.map_view).getTipMode() == MapTipMode.LOAD_SUCCESS && !view!!.findViewById<SmartTripMapView>(R.id.map_view).isMapExpandedOrExpanding()
            }

            override fun isMapExpandingOnTop(): Boolean {
                return view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).scrollY == 0 && view!!.findViewById<SmartTripMapView>(R.id.map_view).isMapExpanding()
            }

            override fun isMapExpandedOnTop(): Boolean {
                return view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).scrollY == 0 &&
                view!!.findViewById<SmartTripMapView>(R.id.map_view).isMapExpandedAndNotExpanding()
            }

            override fun getMinMarginTop(): Int {
                return SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
            }

            override fun getMaxMarginTop(): Int {
                // The upper margin bound, mapHeight - UNFOLD_BOTTOM_HEIGHT, is the same one used
                // by onScrollOffset and unfoldMapInternal.
                return mapHeight - SmartMapDimens.UNFOLD_BOTTOM_HEIGHT
            }

            override fun getSearchViewMarginTop(): Int {
                return topMargin
            }

            override fun onScrollBy(dy: Float) {
                // Raw drag deltas go to onScrollOffset, which moves the head group without
                // animation.
                onScrollOffset(dy)
            }

            override fun getMapTop(): Int {
                return view!!.findViewById<SmartTripMapView>(R.id.map_view).getMapTop()
            }
        })

        // 测量搜索卡片与地图高度
        searchView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the measurement runs once; it records the card height and
                // passes the scroll view height to the map only when it is positive.
                searchView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                searchHeight = searchView!!.measuredHeight

                mapHeight = view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).measuredHeight
                if ( mapHeight > 0) {
                    view!!.findViewById<SmartTripMapView>(R.id.map_view).setMapHeight(mapHeight)
                }
            }
        })
    }

    /**
     * 日期选择返回后更新搜索日期
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The date result is applied only when the result is OK, the request code matches, and the
        // extra is present.
        if (resultCode == Activity.RESULT_OK && requestCode == 4116) {
            if (data != null && data.getSerializableExtra("") != null) {
                val selectDate = data.getSerializableExtra("") as Date
                searchBox?.updateDate(selectDate)
            }
        }
    }

    /**
     * Lazily creates the hot-route list once, places it at index 0 of the container with small dp
     * margins, and starts its data load.
     */
    private fun initHotRouteView() {
        if (hotRouteView == null) {
            hotRouteView = HotRouteView(context)

            val param = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = AppViewUtil.dp2px(5)
                bottomMargin = AppViewUtil.dp2px(5)
                topMargin = AppViewUtil.dp2px(6)
            }
            hotRouteView?.layoutParams = param

            val linearLayout = view!!.findViewById<LinearLayout>(R.id.rl_container)
            linearLayout.addView(hotRouteView, 0)

            hotRouteView?.loadData()
        }
    }

    /**
     * Event handler for filter changes: re-reads the selected filter and redraws the map from the
     * stored response, which may still be null.
     */
    @Subcriber(tag = "filter_route")
    private fun onFilterRoute(filterType: Any?) {
        refreshFilterView()
        view!!.findViewById<SmartTripMapView>(R.id.map_view).drawMap(routeResponse, mapHeight)
    }

    /**
     * Picks the dataList entry at the map's selected filter index; an index at or past the list
     * size is ignored. The entry's commonData supplies the filter value for the search card and
     * the description, minimum time and minimum price for the map.
     */
    private fun refreshFilterView() {
        routeResponse?.apply {
            val filterItemIdx = this@HomeRoutePlanFragment.view!!.findViewById<SmartTripMapView>(R.id.map_view).getSelectedFilterItemIdx()
            dataList?.run {
                if (filterItemIdx < size) {
                    val item = get(filterItemIdx)
                    val commonData = item.commonData
                    commonData?.let {
                        searchView?.setFilterType(it.value)

                        this@HomeRoutePlanFragment.view!!.findViewById<SmartTripMapView>(R.id.map_view).setRouteDescViewData(it.cardDesc, it.minMinutesCost, it.minPrice)
                    }
                }
            }
        }
    }

    @Subcriber(tag = "set_scroll_view_intercept_state")
    private fun onScrollInterceptState(intercept: Boolean) {
        // Passes the requested intercept state to the scroll view so it stops or resumes taking
        // touch events from its children.
        view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).requestDisallowInterceptTouchEvent(intercept)
    }

    /**
     * sub: go to location select page
     */
    @Subcriber(tag = "go_select_location_page")
    private fun onSelectLocationPage(any: Any?) {
        ZTUBTLogUtil.logTrace("")
        searchView?.toLocationSelectPage()
    }

    /**
     * 展开地图
     */
    @Subcriber(tag = "unfold_map")
    private fun onUnfoldMap(any: Any?) {

        ZTUBTLogUtil.logTrace("")

        // If the card has not been measured yet, the unfold waits for the next global layout pass,
        // which fires once.
        if (searchHeight > 0) {
            unfoldMapInternal()
        } else {
            searchView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    searchView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    unfoldMapInternal()
                }
            })
        }
    }

    private fun unfoldMapInternal() {
        // Computed from mapHeight before mapHeight is re-measured a few lines below, so the
        // animation target uses the height from the previous measurement.
        val mapHeightMax = mapHeight - SmartMapDimens.UNFOLD_BOTTOM_HEIGHT

        // The map is told it is unfolded before the animation starts; on pack-up the matching
        // update runs only when the animation ends.
        view!!.findViewById<SmartTripMapView>(R.id.map_view).updateViewsAfterUnfold(routeResponse, mapHeight, mapHeightMax)

        // 设置滚动map背景
        if (currentImageUrl != unfoldImageUrl) {
            currentImageUrl = unfoldImageUrl
            AppViewUtil.displayImage(view?.findViewById<ImageView>(R.id.iv_map_bg), currentImageUrl)
        }

        viewPager?.setCanScrollHorizontally(false)
        mapHeight = view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).measuredHeight

        // The duration depends on where the margin starts; see calcAnimDuration.
        val duration = calcAnimDuration(this.topMargin, true)
        // Animates the head group margin toward mapHeightMax and the text size toward minTextSize
        // together. topMargin and currentTextSize keep their old values until onEnd, so a scroll
        // during the animation starts from the pre-animation state.
        AnimWrapper.createAnim().play(ValueAnimator.ofInt(this.topMargin, mapHeightMax).apply {
            this.duration = duration

            (view?.findViewById<LinearLayout>(R.id.head_group_layout))?.apply {
                val params = (layoutParams as RelativeLayout.LayoutParams)
                addUpdateListener {
                    params.setMargins(0, it.animatedValue as Int, 0, 0)
                    layoutParams = params
                }
            }
        })
                .with(ValueAnimator.ofFloat(currentTextSize, minTextSize).apply {
                    this.duration = duration
                    addUpdateListener {
                        searchView?.setTextSize(it.animatedValue as Float)
                    }
                })
                .onEnd {
                    this.topMargin = mapHeightMax
                    currentTextSize = minTextSize
                }
                .interpolator(AccelerateInterpolator())
                .start()

        // Scrolling to the top and hiding history happen right away, not when the animation ends.
        view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).scrollTo(0, 0)
        searchView?.hideHistoryGroup()
    }

    /**
     * 收起地图
     */
    @Subcriber(tag = "pack_up_map")
    private fun onPackUpMap(any: Any?) {

        // Mirror of unfoldMapInternal: paging comes back, the default background returns, and the
        // margin and text animate back to the packed-up values.
        viewPager?.setCanScrollHorizontally(true)
        if (currentImageUrl != defaultImageUrl) {
            currentImageUrl = defaultImageUrl
            AppViewUtil.displayImage(view?.findViewById<ImageView>(R.id.iv_map_bg), currentImageUrl)
        }

        val duration = calcAnimDuration(topMargin, false)
        AnimWrapper.createAnim().play(ValueAnimator.ofInt(topMargin, SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP).apply {
            this.duration = duration

            (view?.findViewById<LinearLayout>(R.id.head_group_layout))?.apply {
                val params = (layoutParams as RelativeLayout.LayoutParams)
                addUpdateListener { valueAnimator ->
                    params.setMargins(0, valueAnimator.animatedValue as Int, 0, 0)
                    layoutParams = params
                }
            }

        })
                .with(ValueAnimator.ofFloat(currentTextSize, maxTextSize).apply {
                    this.duration = duration
                    addUpdateListener {
                        searchView?.setTextSize(it.animatedValue as Float)
                    }
                })
                .onEnd {
                    // Map views switch to the packed-up state only after the animation finishes,
                    // together with the state fields.
                    view!!.findViewById<SmartTripMapView>(R.id.map_view).updateViewsAfterPackUp(routeResponse, mapHeight)
                    this.topMargin = SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
                    currentTextSize = maxTextSize
                }
                .interpolator(AccelerateInterpolator())
                .start()
        view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).scrollTo(0, 0)
        searchView?.showHistoryGroup()
    }

    /**
     * maxWeight is the full margin travel and distance is how far the animation moves. A full move
     * takes 320 ms and no move takes 0; otherwise the time rises linearly to 320 at half travel
     * and falls again. Example: maxWeight 1000 (half 500), pack-up from min+200 gives distance
     * 200, so 200*320/500 = 128 ms; unfold from min+200 gives distance 800, so (1000-800)*320/500
     * = 128 ms.
     */
    private fun calcAnimDuration(offset: Int, isUnflod: Boolean): Long {
        val maxWeight = mapHeight - SmartMapDimens.UNFOLD_BOTTOM_HEIGHT - SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
        val distance = if (isUnflod) maxWeight - (offset - SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP) else offset - SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
        var ret: Long = (maxWeight / 2f).let { halfWeight ->
            if (distance >= maxWeight) {
                320L
            } else if (distance <= 0) {
                0L
            } else {
                ((if (distance <= halfWeight) distance else maxWeight - distance) * 320L / halfWeight).toLong()
            }
        }
        return ret
    }

    /**
     * 纵向滚动偏移量
     */
    private fun onScrollOffset(dy: Float) {
        // Re-measured on each drag so the bounds follow the current scroll view height.
        mapHeight = view!!.findViewById<ScrollMapScrollView>(R.id.scroll_view).measuredHeight
        val mapHeightMax = mapHeight - SmartMapDimens.UNFOLD_BOTTOM_HEIGHT

        // Adds the drag delta, then clamps: at or below the minimum the map is packed up and
        // history is shown; above it the unfold background and the unfolding map state apply.
        topMargin += dy.toInt()

        // Paging is turned back on for every drag and turned off again below only when the margin
        // reaches the maximum.
        viewPager?.setCanScrollHorizontally(true)
        if (topMargin <= SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP) {
            if (currentImageUrl != defaultImageUrl) {
                currentImageUrl = defaultImageUrl
                AppViewUtil.displayImage(view?.findViewById<ImageView>(R.id.iv_map_bg), currentImageUrl)
            }
            topMargin = SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP
            view!!.findViewById<SmartTripMapView>(R.id.map_view).updateViewsAfterPackUp(routeResponse, mapHeight)
            searchView?.showHistoryGroup()
        } else {
            if (currentImageUrl != unfoldImageUrl) {
                currentImageUrl = unfoldImageUrl
                AppViewUtil.displayImage(view?.findViewById<ImageView>(R.id.iv_map_bg), currentImageUrl)
            }
            view!!.findViewById<SmartTripMapView>(R.id.map_view).updateViewsWhenUnfolding(mapHeightMax)
        }

        // Reaching or passing the maximum snaps to mapHeightMax, marks the map fully unfolded and
        // hides history.
        if (topMargin >= mapHeightMax) {
            viewPager?.setCanScrollHorizontally(false)
            topMargin = mapHeightMax
            view!!.findViewById<SmartTripMapView>(R.id.map_view).updateViewsAfterUnfold(routeResponse, mapHeight, mapHeightMax)
            searchView?.hideHistoryGroup()
        }

        // The margin is written directly, with no animation, so the card follows the finger.
        val params = (view!!.findViewById<LinearLayout>(R.id.head_group_layout).layoutParams as ViewGroup.MarginLayoutParams)
        params.topMargin = topMargin
        view!!.findViewById<LinearLayout>(R.id.head_group_layout).layoutParams = params

        // 计算偏移比例
        (topMargin - SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP).toFloat().apply {
            currentTextSize = maxTextSize - ((this / (mapHeightMax - SmartMapDimens.SEARCH_VIEW_MIN_MARGIN_TOP)) * (maxTextSize - minTextSize))
        }
        searchView?.setTextSize(currentTextSize)
    }

    fun setContainerViewPager(viewPager: NoScrollViewPager) {
        // Called by the container so map unfolding can lock horizontal paging.
        this.viewPager = viewPager
    }

    /**
     * 拉取并展示行程弹窗
     */
    private fun loadTripPop() {
        // Logged-out users get the hide path of showTripPop without a request.
        if (!ZTLoginManager.isLogined()) {
            showTripPop(null)
            return
        }

        SYLog.d("", "")
        HomeTripPopLoader.loadTripPop(this, object : ApiCallback<HomeTripPopData>() {
            override fun onSuccess(result: HomeTripPopData) {
                SYLog.d("", result.toString())
                // Only the first journey in the list is shown; an empty or missing list, or an
                // error, hides the pop-up.
                if (!PubFun.isEmpty(result.journeyList)) {
                    showTripPop(result.journeyList!![0])
                } else {
                    SYLog.d("", "")
                    showTripPop(null)
                }
            }

            override fun onError(code: Int, message: String?) {
                SYLog.d("", "")
                showTripPop(null)
            }
        })
    }

    fun showTripPop(data: HomeTripPopModel?) {
        // The pop-up is hidden when there is no data, the pop view is not in the layout, or a
        // notice banner is showing; in that case an EventBus event carrying true is posted.
        if (data == null || view?.findViewById<HomeTripPopView>(R.id.trip_pop_view) == null || noticeShowing) {
            tripPopShown = false
            view?.findViewById<HomeTripPopView>(R.id.trip_pop_view)?.visibility = View.GONE
            EventBus.getDefault().post(true, "")
        } else {
            view!!.findViewById<HomeTripPopView>(R.id.trip_pop_view).visibility = View.VISIBLE
            view!!.findViewById<HomeTripPopView>(R.id.trip_pop_view).setData(data)
            data.viewDetailsUrl?.apply {
                if ( ! TextUtils.isEmpty(this) ) {
                    // When a details URL is present, it is posted on EventBus as the event
                    // payload.
                    EventBus.getDefault().post(this + "", "")
                }
            }
            tripPopShown = true
        }
    }

    private fun initNoticeBanner() {
        // The banner's visibility result sets noticeShowing and then loads the trip pop-up, so the
        // pop-up is checked against the banner's final state.
        NoticeDisplay.showNoticeWithResult(context, NoticeChannel.TRAIN_HOME, view!!.findViewById<FrameLayout>(R.id.fl_notice_banner), object : NoticeDisplay.VisibilityCallback {
            override fun onResult(show: Boolean) {
                noticeShowing = show
                loadTripPop()
            }
        })
    }

    @Subcriber(tag = "zt_app_home_update_now")
    private fun onUpdateNow(delay: Int) {
        searchView?.fetchData()
    }

    private fun loadTripAd() {
        // The ad banner loads only when trip ads are enabled; the container is looked up with a
        // safe call and may be null.
        if (TripAdManager.isShowTripAd()) {
            TripAdManager.loadBannerAd(context, TripAdPositionType.SMART_HOME_BANNER, view?.findViewById<ViewGroup>(R.id.trip_ad_banner))
        }
    }

    private fun loadLightEntrances() {
        // 加载首页入口配置
        val entrances = ZTConfigManager.getConfigList("", "", HomeEntrance::class.java, HomeEntrance.lightHomeEntranceList)
        view!!.findViewById<HomeEntranceView>(R.id.heev_entrances).setHomeEntranceList(entrances)
    }

    class BannerInfoCallback

}
