/*
 * Runs the flight home tab: a recycler list that gets a search item when the view is created and a
 * CRN item on first show, a sticky top search bar, and an allowance float and window driven by the
 * presenter's callbacks. onViewCreated must set up the views, presenter, data wrapper and event
 * listeners, in that order, before onPageFirstShow loads data into them. Two CtripEventCenter
 * events are moved onto the UI thread as Runnable tasks and unregistered in onDestroy.
 * onHomeOffset shifts the bottom margins of the overlay views as the host page scrolls.
 */
package com.app.flight.main.travel.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.app.base.AppManager
import com.app.base.crn.util.CRNActivityResultManager
import com.app.base.dialog.SupportedPage
import com.app.base.home.HomeModuleBackToTopListener
import com.app.base.home.HomeModuleFragment
import com.app.base.home.HomeOffsetListener
import com.app.base.home.HomeTabBackTopScrollListener
import com.app.base.interfaces.impl.CouponActionInterface
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.FlightAirportModel
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.PubFun
import com.app.base.vbdelegate.viewBinding
import com.app.flight.common.widget.pop.FlightPopManager
import com.app.flight.databinding.FragmentHomeFlightV2Binding
import com.app.flight.main.helper.FlightProclamationHelper
import com.app.flight.main.home.FlightHomeCallback
import com.app.flight.main.home.binder.FlightHomeSearchBinder
import com.app.flight.main.home.component.RouteChangeListener
import com.app.flight.main.home.mvp.FlightHomePresenter
import com.app.flight.main.home.mvp.HomeContract
import com.app.flight.main.home.tool.FlightHomeLayoutManager
import com.app.flight.main.model.FlightHomeAllowanceResponse
import com.app.flight.main.model.FlightProclamation
import com.app.lib.display.DisplayManager
import com.app.lib.display.core.page.PageMetaSimple
import com.app.main.R
import com.facebook.react.bridge.UiThreadUtil
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject
import org.simple.eventbus.Subcriber

/** 机票首页Fragment */

class HomeTravelFlightFragment : HomeModuleFragment(R.layout.fragment_home_flight_v2),
    CouponActionInterface, HomeOffsetListener, HomeModuleBackToTopListener {

    private val binding: FragmentHomeFlightV2Binding by viewBinding(vbFactory = FragmentHomeFlightV2Binding::bind)

    /**
     * Set in initControl; onPageFirstShow and scrollToSpecialTicket use it, so they need
     * onViewCreated to have run first.
     */
    private lateinit var dataWrapper: FlightTravelHomeDataWrapper
    private lateinit var presenter: HomeContract.HomePresenter
    /**
     * Taken from the pool in initControl; initExtraBundle and the back-home task call it without
     * checking, and only updateCouponView checks isInitialized.
     */
    internal lateinit var searchBinder: FlightHomeSearchBinder
    /**
     * Stays at its previous value unless the extra bundle carries a "fromPage" string; it is
     * logged on every page show.
     */
    private var fromPage: String = ""

    /**
     * Overlay views whose bottom margin onHomeOffset rewrites; an id not found under the root is
     * skipped.
     */
    @IdRes
    private val needFitOffSetViewIds = intArrayOf(
        R.id.flight_home_notice_container,
        R.id.flight_recommend_hint_view,
        R.id.flight_home_allowance_float,
        R.id.flight_home_allowance_window
    )

    /**
     * onScrolled gets 0 while the list is past its first item, and View.GONE otherwise.
     */
    var homeTabBackTopScrollListener = HomeTabBackTopScrollListener(1)

    private val contractView = object : HomeContract.SimpleHomeCallback() {

        // Lives as long as the fragment, so the window pops up by itself only for the first
        // non-null allowance; later responses only refresh the data.
        private var allowanceShown = false

        override fun onProclamation(proclamation: FlightProclamation) {
            FlightProclamationHelper.onProclamation(
                activity,
                containerId = R.id.flight_home_notice_container,
                proclamation
            )
        }

        // Responses that arrive with no view or while not resumed are dropped, so binding is only
        // touched while the view exists.
        override fun onAllowanceResponse(data: FlightHomeAllowanceResponse?) {
            if (view == null || !isResumed) return
            binding.apply {
                // Null data hides both the float and the window.
                if (data == null) {
                    flightHomeAllowanceFloat.hide()
                    flightHomeAllowanceWindow.visibility = View.GONE
                    return
                }
                flightHomeAllowanceFloat.bindLottie(data.floatImage)
                flightHomeAllowanceWindow.bindData(data)
                if (!allowanceShown) {
                    flightHomeAllowanceWindow.visibility = View.VISIBLE
                    // Closes the window 3000 ms after it first appears; the task holds the
                    // binding, not the fragment.
                    flightHomeAllowanceWindow.postDelayed(AllowanceWindowCloseTask(binding), 3000L)
                    allowanceShown = true
                } else if (flightHomeAllowanceWindow.visibility != View.VISIBLE) {
                    flightHomeAllowanceFloat.show()
                }
            }
        }
    }

    private val homeCallBack = object : FlightHomeCallback {
        override fun onPageSwitched(isZx: Boolean) {
            // Picks the first id pair when isZx is true and the second pair otherwise.
            actionZTLogPage(
                if (isZx) "10650028071" else "10320660139",
                if (isZx) "10650028073" else "10320660154"
            )
        }

        override fun onSearchChanged(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            departDate: String,
            returnDate: String
        ) {
            // Copies the search shown in the list into the sticky top bar, so both show the same
            // route and dates.
            binding.viewTopSearch.setData(
                departCity = departCity,
                arriveCity = arriveCity,
                departDate = departDate,
                returnDate = returnDate
            )
        }
    }

    private fun animAllowanceFloat(show: Boolean) {
        if (show) binding.flightHomeAllowanceFloat.animIn()
        else {
            binding.flightHomeAllowanceFloat.animOut()
        }
    }

    class BackHomeSearchTask(
        private val tag: String?,
        private val json: JSONObject?,
        private val fragment: HomeTravelFlightFragment
    ) : Runnable {
        override fun run() {
            // Handles only this tag; a null json does nothing.
            if ("event_flight_list_back_home" == tag) {
                json?.let {
                    // Both dates go to searchBinder.setDates, so the search item picks up the
                    // dates chosen in the flight list.
                    val departDate: String = json.optString("departDate")
                    val nextDepartDate: String = json.optString("nextDepartDate")
                    val flightSearchData = fragment.searchBinder
                    flightSearchData.setDates(departDate, nextDepartDate)
                }
            }
        }
    }

    class BottomHeightUpdateTask(
        private val tag: String?,
        private val fragment: HomeTravelFlightFragment,
        private val json: JSONObject?
    ) : Runnable {
        override fun run() {
            if ("UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT" == tag) {
                // The event can arrive after the view is gone; without this check binding would be
                // read with no view.
                fragment.view ?: return
                fragment.binding.apply {
                    flightRecommendHintView.showHintDelayWithAnimOnce(2000)
                    flightRecommendHintView.setOnClickListener(
                        RecommendHintClickListener(
                            binding = this,
                            fragment,
                            json
                        )
                    )
                }
            }
        }

        class RecommendHintClickListener(
            private val binding: FragmentHomeFlightV2Binding,
            private val fragment: HomeTravelFlightFragment,
            private val json: JSONObject?
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.flightRecommendHintView.hideHintWithAnim()
                // optDouble gives NaN for a missing or non-numeric "y", which becomes null here
                // and a 0 dp offset later; 87.9 becomes 87.
                fragment.scrollToSpecialTicket(json?.optDouble("y")?.takeIf { !it.isNaN() }?.toInt())
                fragment.addUmentEventWatch("flt_home_guide")
            }
        }
    }

    private fun bindCrnEvent() {
        // The same string is the observer id and the event name; onDestroy unregisters the same
        // pair.
        CtripEventCenter.getInstance().register(
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT",
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT",
            { event: String?, json: JSONObject? ->
                UiThreadUtil.runOnUiThread(
                    BottomHeightUpdateTask(
                        event,
                        this@HomeTravelFlightFragment,
                        json
                    )
                )
            })
        //  bind flight list to home
        CtripEventCenter.getInstance().register(
            "event_flight_list_back_home",
            "event_flight_list_back_home",
            { event: String?, json: JSONObject? ->
                UiThreadUtil.runOnUiThread(
                    BackHomeSearchTask(
                        event,
                        json,
                        this@HomeTravelFlightFragment
                    )
                )
            })

    }

    private fun initControl() {
        // The pool shares homeCallBack and the child fragment manager, and it provides the
        // searchBinder that the rest of the fragment uses.
        val dataPool = FlightTravelHomePool(
            homeCallBack = homeCallBack,
            fragmentManager = childFragmentManager,
            parentFragment = this
        )
        searchBinder = dataPool.searchBinder
        dataWrapper = FlightTravelHomeDataWrapper(dataPool, binding.recyclerViewFlightHome)
        // The search item is added here, and the CRN item only in onPageFirstShow, so
        // indexOfCRNItem depends on first show having run.
        dataWrapper.addSearchItem()
        // 添加弹窗限制
        DisplayManager.registerPage(this, object : PageMetaSimple() {
            override fun pageName() = SupportedPage.HOME_FLIGHT.name

            // Popups for this page are allowed only while the page is showing and after the launch
            // page has hidden.
            override fun available() = isPageShowing && AppManager.hasLaunchPageHide
        })
    }

    private fun initPresenter() {
        presenter = FlightHomePresenter(view = contractView, owner = this)
    }

    private fun initView() {
        binding.run {
            recyclerViewFlightHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Every scroll hides the float through onScrolled, and it comes back once
                    // scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        animAllowanceFloat(show = true)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // With spans, only the first span's first visible position is checked; a value
                    // of 1 or more means item 0 (the search item) has scrolled off, so the sticky
                    // bar appears.
                    val layoutManager = recyclerView.layoutManager as FlightHomeLayoutManager
                    val firstVisibleItems: IntArray =
                        layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                    firstVisibleItems[0].toString()
                    if (firstVisibleItems[0] >= 1) {
                        if (viewTopSearch.visibility == View.GONE) {
                            viewTopSearch.visibility = View.VISIBLE
                        }
                        homeTabBackTopScrollListener.setFlightRecycleViewChange(0)
                    } else {
                        if (viewTopSearch.visibility == View.VISIBLE) {
                            viewTopSearch.visibility = View.GONE
                        }
                        homeTabBackTopScrollListener.setFlightRecycleViewChange(View.GONE)
                    }
                    animAllowanceFloat(false)
                }
            })
            // Tapping the sticky bar scrolls smoothly back to item 0.
            viewTopSearch.setOnClickListener(ScrollToTopClickListener(binding = this))

            AppViewUtil.bindClickTestId(flightHomeAllowanceFloat, "flt_home_bybt_icon")
            flightHomeAllowanceFloat.setOnClickListener(AllowanceFloatClickListener(binding = this))
            // When the window reports a route change, the float is shown again.
            flightHomeAllowanceWindow.animListener = AllowanceAnimListener(binding = this)
        }
    }

    /**
     * Puts the CRN item at the top with a negative offset of y dp in pixels, so that many pixels
     * of the item sit above the list top; a null y gives offset 0.
     */
    private fun scrollToSpecialTicket(y: Int?) {
        val layoutManager = binding.recyclerViewFlightHome
            .layoutManager as FlightHomeLayoutManager
        layoutManager.scrollToPositionWithOffset(
            dataWrapper.indexOfCRNItem(),
            -PubFun.dip2px(context, (y ?: 0).toFloat())
        )
    }

    override fun initExtraBundle(args: Bundle?) {
        // A null bundle leaves fromPage and the popup source unchanged.
        if (args == null) return
        searchBinder.handleExtraBundle(args)
        // A missing key keeps the current fromPage, which is then handed to FlightPopManager as
        // the popup source.
        fromPage = args.getString("fromPage") ?: fromPage
        FlightPopManager.getInstance().source = fromPage
    }

    override fun onDestroy() {
        super.onDestroy()
        CtripEventCenter.getInstance()
            .unregister("UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT", "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT")
        CtripEventCenter.getInstance()
            .unregister("event_flight_list_back_home", "event_flight_list_back_home")
    }

    /**
     * Bus handler for the home tab's back-to-top signal; it reacts only when the posted position
     * is 1.
     */
    @Subcriber(tag = "event_train_home_back_to_top")
    fun backToTop(position: Int) {
        if (1 == position) {
            onBackToTop()
        }
    }

    override fun onBackToTop() {
        // Jumps with no animation, unlike the sticky bar's smooth scroll.
        binding.recyclerViewFlightHome.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView only attaches listeners, initPresenter creates the presenter used by
        // onPageFirstShow, and initControl fills the list and searchBinder before any CRN event
        // can use them.
        initView()
        initPresenter()
        initControl()
        bindCrnEvent()
    }

    override fun onPageFirstShow() {
        super.onPageFirstShow()
        // Runs once: loads the allowance, adds the CRN item after the search item, then refreshes
        // data and the search binder.
        presenter.loadAllowance()
        dataWrapper.addCRNItem()
        presenter.refreshHomeData()
        searchBinder.onFirstShow()
    }

    override fun onPageShow() {
        super.onPageShow()
        val map = HashMap<String, String>().apply {
            // Uses the same page id pair as zxGeneratePageId and tyGeneratePageId, chosen by
            // AppUtil.isZXApp.
            this["PageId"] = if (AppUtil.isZXApp()) "10320660139" else "10320660154"
            this["fromPage"] = fromPage
        }
        ZTUBTLogUtil.logTrace("FltHome_exposure", map)
        searchBinder.onShow()
        // The proclamation is reloaded on every show, not only the first one.
        presenter.loadProclamation()
    }

    override fun updateCouponView() {
        // Coupon refreshes that arrive with no view, while paused or before initControl are
        // ignored.
        if (view == null || !isResumed) return
        if (::searchBinder.isInitialized) searchBinder.refreshCoupon()
    }

    override fun isNewLifecycle(): Boolean {
        return true
    }

    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        if (view == null) return
        for (id in needFitOffSetViewIds) {
            binding.root.findViewById<View>(id)?.apply {
                // The host's range and offset are added to each view's fixed base margin; for
                // example, range 300 and offset -100 give 200, so the allowance float's margin
                // becomes 240 + 200 = 440.
                val offset = totalVerticalOffsetRange + verticalOffset
                val marginBottom = when (id) {
                    R.id.flight_recommend_hint_view -> 40
                    R.id.flight_home_allowance_window -> 12
                    R.id.flight_home_allowance_float -> 240
                    else -> 0
                } + offset
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, marginBottom)
                    // Setting layoutParams again makes the new margin take effect.
                    layoutParams = this
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to CRNActivityResultManager with its request code, so that pages
        // started from the CRN item get their results.
        CRNActivityResultManager.getInstance().invokeCallback(requestCode, data)
    }

    /** 展示浮标的点击监听 */
    class AllowanceFloatClickListener(private val binding: FragmentHomeFlightV2Binding) :
        View.OnClickListener {
        /**
         * Opens the full window, hides the float and logs the click under the same test id that is
         * bound to the float.
         */
        override fun onClick(v: View) {
            binding.let {
                it.flightHomeAllowanceWindow.open()
                it.flightHomeAllowanceFloat.hide()
                ZTUBTLogUtil.logAction("action", mutableMapOf("dataId" to "flt_home_bybt_icon"))
            }
        }
    }

    /** 浮标动画监听 */
    class AllowanceAnimListener(private val binding: FragmentHomeFlightV2Binding) :
        RouteChangeListener {
        override fun onRouteChanged() {
            binding.flightHomeAllowanceFloat.show()
        }
    }

    /** 标题回顶部的点击监听 */
    class ScrollToTopClickListener(private val binding: FragmentHomeFlightV2Binding) :
        View.OnClickListener {
        override fun onClick(v: View) {
            binding.recyclerViewFlightHome.smoothScrollToPosition(0)
        }
    }

    /** 权益窗口自动消失 */
    class AllowanceWindowCloseTask(private val binding: FragmentHomeFlightV2Binding) : Runnable {
        /**
         * Posted from onAllowanceResponse only on the first non-null allowance.
         */
        override fun run() = binding.flightHomeAllowanceWindow.close()
    }

    /**
     * Returned for one app variant; zxGeneratePageId returns the other id, and both ids also
     * appear in onPageShow.
     */
    override fun tyGeneratePageId() = "10320660154"

    override fun zxGeneratePageId(): String = "10320660139"
}
