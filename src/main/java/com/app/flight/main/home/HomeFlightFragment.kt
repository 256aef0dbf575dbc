/*
 * Hosts the flight tab of the home screen: it builds the view, wires a presenter and the list
 * binders, and reacts to lifecycle, event-bus and cross-page events. onViewCreated sets up the
 * view, the presenter, the binders with the data wrapper, and the event listeners, in that order.
 * The presenter reports back through contractView, and the binders report back through
 * homeCallBack. The view binding, searchBinder and dataWrapper are shared by those callbacks, and
 * the two event registrations made on view creation are removed in onDestroy.
 */
package com.app.flight.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import com.app.base.vbdelegate.dialogFragmentViewBinding
import com.app.base.vbdelegate.fragmentViewBinding
import com.app.flight.common.widget.pop.FlightPopManager
import com.app.flight.databinding.FragmentHomeFlightV2Binding
import com.app.flight.main.helper.FlightProclamationHelper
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
import org.simple.eventbus.Subcriber

/**
 * 首页机票
 */
class HomeFlightFragment : HomeModuleFragment(R.layout.fragment_home_flight_v2),
    CouponActionInterface,
    HomeOffsetListener,
    HomeModuleBackToTopListener {

    /**
     * Built with 1, the same position that backToTop accepts; the scroll listener tells it whether
     * the flight list has scrolled past its first item.
     */
    var homeTabBackTopScrollListener: HomeTabBackTopScrollListener = HomeTabBackTopScrollListener(1)

    private lateinit var dataWrapper: FlightHomeDataWrapper

    private lateinit var presenter: HomeContract.HomePresenter

    // Dialog fragments bind through their own delegate
    private val binding: FragmentHomeFlightV2Binding by if ((this as Any) is DialogFragment) {
        dialogFragmentViewBinding<Fragment, FragmentHomeFlightV2Binding>({ _: FragmentHomeFlightV2Binding -> }, { fragment: Fragment ->
            FragmentHomeFlightV2Binding.bind(fragment.requireView())
        })
    } else {
        fragmentViewBinding<Fragment, FragmentHomeFlightV2Binding>({ _: FragmentHomeFlightV2Binding -> }, { fragment: Fragment ->
            FragmentHomeFlightV2Binding.bind(fragment.requireView())
        })
    }

    private var fromPage = ""
    lateinit var searchBinder: FlightHomeSearchBinder

    /**
     * These views get their bottom margin reset in onHomeOffset; any view added here gets an extra
     * margin of 0 unless onHomeOffset names it.
     */
    @IdRes
    private val needFitOffSetViewIds = intArrayOf(
        R.id.flight_home_notice_container, R.id.flight_recommend_hint_view,
        R.id.flight_home_allowance_float, R.id.flight_home_allowance_window
    )

    /**
     * The event bus delivers a tab position with this tag, and only position 1 scrolls this list
     * back to the top.
     */
    @Subcriber(tag = "event_train_home_back_to_top")
    fun backToTop(position: Int) {
        if (position == 1) {
            onBackToTop()
        }
    }

    private var contractView: HomeContract.HomeCallback = object : HomeContract.SimpleHomeCallback() {

        // This flag lives as long as this callback object; it makes the auto-opening window appear
        // only once, and later responses only show the float.
        private var hasShown = false

        override fun onProclamation(proclamation: FlightProclamation) {
            FlightProclamationHelper
                .onProclamation(activity, R.id.flight_home_notice_container, proclamation)
        }

        override fun onAllowanceResponse(response: FlightHomeAllowanceResponse?) {
            // The binding needs a view, so responses that arrive without a view or while the
            // fragment is not resumed are dropped.
            if (view == null || !isResumed) return
            with(binding) {
                if (response == null) {
                    flightHomeAllowanceFloat.hide()
                    flightHomeAllowanceWindow.visibility = View.GONE
                    return@with
                }
                flightHomeAllowanceFloat.bindLottie(response.floatImage)
                flightHomeAllowanceWindow.bindData(response)
                // On later responses, the float is shown only if the window is not already open,
                // so the two are not both on screen.
                if (hasShown) {
                    if (flightHomeAllowanceWindow.visibility != View.VISIBLE) {
                        flightHomeAllowanceFloat.show()
                    }
                } else {
                    flightHomeAllowanceWindow.visibility = View.VISIBLE
                    // The first response opens the window and closes it after 3000 ms.
                    flightHomeAllowanceWindow.postDelayed(Runnable {
                        flightHomeAllowanceWindow.close()
                    }, 3000)
                    hasShown = true
                }
            }
        }
    }

    private var homeCallBack: FlightHomeCallback = object : FlightHomeCallback {

        override fun onSearchChanged(
            departCity: FlightAirportModel,
            arriveCity: FlightAirportModel,
            departDate: String,
            returnDate: String
        ) {
            binding.viewTopSearch.setData(departCity, arriveCity, departDate, returnDate)
        }

        override fun onPageSwitched(isRoundTrip: Boolean) {
            // A round trip logs the first id of each pair; a one-way trip logs the second, which
            // matches zxGeneratePageId and tyGeneratePageId.
            actionZTLogPage(
                if (isRoundTrip) "10650028071" else "10320660139",
                if (isRoundTrip) "10650028073" else "10320660154"
            )
        }
    }

    override fun initExtraBundle(bundle: Bundle?) {
        if (bundle == null) return
        searchBinder.handleExtraBundle(bundle)
        // fromPage keeps its previous value when the bundle has no "fromPage" key, and the result
        // is passed on as the pop manager's source.
        fromPage = bundle.getString("fromPage") ?: fromPage
        FlightPopManager.getInstanceLazy().source = fromPage
    }

    private fun bindCrnEvent() {
        // Both handlers hop to the UI thread because the event centre may call them on another
        // thread, and they touch views.
        CtripEventCenter.getInstance().register(
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT",
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT",
            CtripEventCenter.OnInvokeResponseCallback { methodName, params ->
                UiThreadUtil.runOnUiThread {
                    // The view check keeps the binding from being read after the view is gone.
                    if (methodName == "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT" && view != null) {
                        binding.run {
                            // 展示提示文案
                            flightRecommendHintView.showHintDelayWithAnimOnce(2000)
                            flightRecommendHintView.setOnClickListener {
                                flightRecommendHintView.hideHintWithAnim()

                                // A missing "y" gives 0, and null params give null, which
                                // scrollToSpecialTicket also treats as 0.
                                val y = params?.optDouble("y", 0.0)?.toInt()
                                scrollToSpecialTicket(y)

                                addUmentEventWatch("flt_home_guide")
                            }
                        }
                    }
                }
            }
        )
        CtripEventCenter.getInstance().register(
            "ZTFlutterDatePickPageFinished",
            "ZTFlutterDatePickPageFinished",
            CtripEventCenter.OnInvokeResponseCallback { methodName, params ->
                UiThreadUtil.runOnUiThread {
                    if (methodName == "ZTFlutterDatePickPageFinished") {
                        if (params != null) {
                            val departDate = params.optString("startDate")
                            val returnDate = params.optString("backDate")
                            // Dates from the date picker go straight to the search binder; no
                            // update is made when params are null.
                            searchBinder.setDates(departDate, returnDate)
                        }
                    }
                }
            }
        )
    }

    override fun onBackToTop() {
        binding.recyclerViewFlightHome.scrollToPosition(0)
    }

    private fun initPresenter() {
        presenter = FlightHomePresenter(contractView, this)
    }

    private fun animAllowanceFloat(bool: Boolean) {
        if (bool) {
            binding.flightHomeAllowanceFloat.animIn()
        } else {
            binding.flightHomeAllowanceFloat.animOut()
        }
    }

    /**
     * On scroll, the first visible position decides whether the top search bar is shown, and the
     * allowance float slides out; it slides back in once scrolling stops.
     */
    private fun initView() = with(binding) {
        recyclerViewFlightHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val mLayoutManager = recyclerView.layoutManager as FlightHomeLayoutManager
                // The array is sized to the span count, and only the first span's position is
                // used.
                val positions = mLayoutManager.findFirstVisibleItemPositions(
                    IntArray(
                        mLayoutManager.spanCount
                    )
                )
                val first = positions[0].toString()
                // For example, positions [3, 4] shows the bar and reports VISIBLE, while [0, 1]
                // hides it and reports GONE.
                if (positions[0] >= 1) {
                    if (viewTopSearch.visibility == View.GONE) {
                        viewTopSearch.visibility = View.VISIBLE
                    }

                    homeTabBackTopScrollListener.setFlightRecycleViewChange(View.VISIBLE)
                } else {
                    if (viewTopSearch.visibility == View.VISIBLE) {
                        viewTopSearch.visibility = View.GONE
                    }
                    homeTabBackTopScrollListener.setFlightRecycleViewChange(View.GONE)
                }

                animAllowanceFloat(false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animAllowanceFloat(true)
                }
            }
        })
        viewTopSearch.setOnClickListener {
            recyclerViewFlightHome.smoothScrollToPosition(0)
        }

        AppViewUtil.bindClickTestId(flightHomeAllowanceFloat, "flt_home_bybt_icon")
        // Tapping the float swaps it for the full window and logs the tap.
        flightHomeAllowanceFloat.setOnClickListener {
            flightHomeAllowanceWindow.open()
            flightHomeAllowanceFloat.hide()
            ZTUBTLogUtil.logAction("action", mutableMapOf("dataId" to "flt_home_bybt_icon"))
        }

        // When the window reports a route change, the float is shown again.
        flightHomeAllowanceWindow.animListener = object : RouteChangeListener {
            override fun onRouteChanged() {
                flightHomeAllowanceFloat.show()
            }
        }
    }

    /**
     * The offset is negative, so the special-ticket item is placed y dp above the list top. For
     * example, y = 50 at density 2 gives an offset of -100 px.
     */
    private fun scrollToSpecialTicket(y: Int?) {
        val layoutManager = binding.recyclerViewFlightHome
            .layoutManager as FlightHomeLayoutManager
        layoutManager.scrollToPositionWithOffset(
            dataWrapper.getSpecialTicketPosition(),
            -PubFun.dip2px(context, (y ?: 0).toFloat())
        )
    }

    /**
     * The order matters: the binding must be usable before initView, and searchBinder and
     * dataWrapper are set in initControl before the event handlers can use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initPresenter()
        initControl()
        bindCrnEvent()
    }

    private fun initControl() {
        val binders = FlightHomeBinders(
            homeCallBack,
            childFragmentManager
        )
        searchBinder = binders.searchBinder
        // dataWrapper gets the same binders that provide searchBinder, and it drives the recycler
        // view.
        dataWrapper =
            FlightHomeDataWrapper(binders, binding.recyclerViewFlightHome)
        dataWrapper.start()
        // The page counts as available to the display manager only while it is showing and the
        // launch page has been hidden.
        DisplayManager.registerPage(this, object : PageMetaSimple() {

            override fun pageName(): String {
                return SupportedPage.HOME_FLIGHT.name
            }

            override fun available(): Boolean {
                return isPageShowing && AppManager.hasLaunchPageHide
            }
        })
    }

    /**
     * The first showing loads the allowance and refreshes both the list data and the presenter's
     * home data; later showings skip these.
     */
    override fun onPageFirstShow() {
        super.onPageFirstShow()
        presenter.loadAllowance()
        dataWrapper.refresh()
        presenter.refreshHomeData()
        searchBinder.onFirstShow()
    }

    override fun zxGeneratePageId(): String {
        return "10320660139"
    }

    override fun tyGeneratePageId(): String {
        return "10320660154"
    }

    override fun onPageShow() {
        super.onPageShow()
        val exp = HashMap<String, String>()
        // The exposure log picks the page id by app flavor and includes the fromPage taken from
        // the extra bundle.
        exp["PageId"] = if (AppUtil.isZXApp()) zxGeneratePageId() else tyGeneratePageId()
        exp["fromPage"] = fromPage
        ZTUBTLogUtil.logTrace("FltHome_exposure", exp)

        // Pop data, search state and the proclamation are reloaded on every showing, not only the
        // first.
        FlightPopManager.getInstanceLazy().loadData(true)

        searchBinder.onShow()
        presenter.loadProclamation()
    }

    override fun updateCouponView() {
        // Coupon updates can come before initControl has set searchBinder, and they are ignored
        // until the view is resumed.
        if (view != null && isResumed && ::searchBinder.isInitialized) {
            searchBinder.refreshCoupon()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the CRN result manager by request code, whatever the
        // result code.
        CRNActivityResultManager.getInstance().invokeCallback(requestCode, data)
    }

    override fun isNewLifecycle(): Boolean {
        return true
    }

    /**
     * Each listed view's bottom margin becomes the offset range plus the current offset plus a
     * fixed extra per view. For example, with a range of 100 and an offset of -30, the allowance
     * float gets 70 + 240 = 310 and the notice container gets 70.
     */
    override fun onHomeOffset(totalVerticalOffsetRange: Int, verticalOffset: Int) {
        if (view == null) return
        for (id in needFitOffSetViewIds) {
            // Views missing from the layout are skipped.
            val view = binding.root.findViewById<View>(id)
            if (view != null) {
                val layoutParams =
                    view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    totalVerticalOffsetRange + verticalOffset + if (id == R.id.flight_home_allowance_float) 60 * 4 else if (id == R.id.flight_home_allowance_window) 12 else if (id == R.id.flight_recommend_hint_view) 40 else 0
                )
                view.layoutParams = layoutParams
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These unregister calls use the same two names given to register in bindCrnEvent.
        CtripEventCenter.getInstance().unregister(
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT",
            "UPDATE_FLIGHT_HOME_RN_BOTTOM_HEIGHT"
        )
        CtripEventCenter.getInstance().unregister(
            "ZTFlutterDatePickPageFinished",
            "ZTFlutterDatePickPageFinished"
        )
    }
}
