/*
 * Defines the contract through which the global flight list screens and their presenters talk.
 * Presenters receive queries such as GlobalFlightQuery and push results back through View2
 * callbacks such as showFlightList or showLowestPriceCalendar. View2 merges the base view contract
 * with ViewCallbacks, so one implementation handles list data, banners, toasts and lifecycle
 * events alike. Presenter holds the operations shared by both screen types, RoundTripPresenter
 * adds separate go and back list loads, and InlandPresenter adds a jump to the inland list.
 * EmptyView gives every View2 method an empty body so a view can override only what it uses.
 */
package com.app.flight.global.contract

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.app.base.model.FlightAirportModel
import com.app.base.model.LowestPriceInfo
import com.app.base.model.flight.FlightUserCouponInfo
import com.app.base.model.flight.GlobalFlightQuery
import com.app.base.model.flight.GlobalQuerySegment
import com.app.base.model.flight.HintCouponInfo
import com.app.base.mvp.base.IBaseContract
import com.app.base.widget.datafilter.comm.DataMenu
import com.app.base.widget.datafilter.filter.ListFilterHook
import com.app.flight.global.model.FlightIntlLowestPriceQuery
import com.app.flight.global.model.GlobalFlightGroup
import com.app.flight.global.model.GlobalFlightListResponse
import com.app.flight.global.model.GlobalFlightMonitorListBean
import com.app.flight.global.model.GlobalListExt
import com.app.flight.global.model.PartitionSearchRate
import com.app.flight.global.uc.menu.TabMenu
import com.app.flight.main.model.FlightCountryRoute
import com.app.flight.main.model.FlightLowestPriceQuery
import com.app.flight.main.model.FlightNearbyRoute
import com.app.flight.main.model.FlightNoticeInfo
import com.app.flight.main.model.FlightPriceTrendResponse
import com.app.flight.main.model.FlightRecommendInfo
import com.app.flight.main.model.NearbyAirportResponse
import com.app.flight.main.model.NearbyRoundFlightRoutes

/**
 * Contract between the global flight list views and their presenters.
 */
interface FlightListContract {
    /**
     * Besides receiving results, View2 exposes getters such as getDepartFlightGroup and
     * getUserCoupon, so the current selection and coupons are read from the view rather than
     * passed through each presenter call.
     */
    interface View2 : IBaseContract.View, ViewCallbacks {
        fun showFlightList(result: GlobalFlightListResponse)
        /**
         * Has the same parameter type as showFlightList; keeping the two apart lets an
         * implementation treat a cached response differently from a fresh one.
         */
        fun showCachedFlightList(result: GlobalFlightListResponse)
        fun showLowestPriceCalendar(lowestPrices: List<LowestPriceInfo>?)
        fun showPriceTrend(flightPriceTrendResponse: FlightPriceTrendResponse?)
        fun showNearbyAirports(response : NearbyAirportResponse?, layoutInfo : FlightRecommendInfo?)
        fun showLowestPriceInfo(lowestPriceList : List<LowestPriceInfo>?)
        fun showRoundRoutes(routes : NearbyRoundFlightRoutes)
        fun showNearbyRoute(nearbyRoute : FlightNearbyRoute)
        fun showCountryRoute(data : FlightCountryRoute)
        /**
         * Here item is non-null, but the matching group in onFlightItemSelected is nullable, so a
         * selection callback must cope with a missing go-trip group while an update always carries
         * one.
         */
        fun updateFlightItem(
            goTripIndex : Int,
            item : GlobalFlightGroup,
            backTripIndex : Int
        )
        fun onFlightItemSelected(
            goTripIndex : Int,
            goTripItem : GlobalFlightGroup?,
            backTripIndex : Int
        )
        fun onPageSwitched(pageIndex : Int)
        fun updateDateRange(startDate : String, endDate : String)
        fun showCalendarPrices(prices : List<LowestPriceInfo>?)
        /**
         * These getters are nullable, and EmptyView returns null or 0 from them, so callers must
         * handle the case where nothing is selected and no coupon exists.
         */
        fun getDepartFlightGroup() : GlobalFlightGroup?
        fun getBackFlightGroup() : GlobalFlightGroup?
        fun getSelectedSegment() : Int
        fun getUserCoupon() : FlightUserCouponInfo?
        fun getHintCoupon() : HintCouponInfo?
        fun showMonitorList(monitorBean: GlobalFlightMonitorListBean?, layoutInfo : FlightRecommendInfo?)
        fun onDetailDataLoaded(data: Any?)
        fun clearFilterState()
        fun onFilterIndexChanged(index : Int)
        fun onSortChanged(index : Int)
        fun onPassengerCountChanged(count : Int)
        fun onSegmentChanged(index : Int)
        fun showHint(label : String?, hint : String)
        fun refreshData()
    }

    /**
     * Kept apart from View2 so these general UI hooks (toasts, banners, dialogs, progress, back
     * and resume) can be implemented on their own; View2 inherits all of them.
     */
    interface ViewCallbacks {
        fun showToast(msg: String?, isError: Boolean)
        fun showBanner(message: String?, isInternational: Boolean)
        fun hideBanner()
        fun showTrendChart(response: FlightPriceTrendResponse?)
        fun dismissDialog()
        fun showNotice(notice: FlightNoticeInfo)
        fun onProgressChanged(progress : Int)
        fun onBackClick()
        fun onPageResume()
    }

    interface Presenter : IBaseContract.Presenter {
        /**
         * Builds a GlobalQuerySegment for the given segment number from the nearby round routes
         * and returns it directly instead of through a view callback.
         */
        fun getGlobalSegment(segmentNo: Int, routes: NearbyRoundFlightRoutes): GlobalQuerySegment
        fun getLowestPriceQuery(
            goCityCode: String,
            backCityCode: String,
            goDate: String,
            backDate: String
        ): FlightLowestPriceQuery
        /**
         * The nullable list lets a presenter offer no filter hooks at all; each hook filters
         * GlobalFlightGroup items using DataMenu.Item entries.
         */
        fun getFilterHooks(): List<ListFilterHook<GlobalFlightGroup, DataMenu.Item>>?

        fun genFlightFilterData(
            fromCity: FlightAirportModel,
            toCity: FlightAirportModel,
            data: GlobalFlightListResponse
        ): TabMenu

        /**
         * Returns nothing, so any loaded list has to reach the view by a callback rather than a
         * return value; searchRate and searchViToken may be null, while both flags must be given.
         */
        fun getGlobalFlightListCached(globalQuery: GlobalFlightQuery, searchRate: PartitionSearchRate?, searchViToken: String?, cacheUsageFlag: Boolean, needBreak: Boolean)

        fun preLoadXData(ext: GlobalListExt, items: List<GlobalFlightGroup>)


        /**
         * This and getSwitchGlobalDetailRnPageParams take the same query, coupon and selected
         * groups, but only this one needs a Context and the two tokens, and only the other takes
         * detailSearchData of type Any?.
         */
        fun switchFlightDetailPage(
            context: Context,
            globalQuery: GlobalFlightQuery,
            searchCriteriaToken: String?,
            searchViToken: String?,
            userCouponInfo: FlightUserCouponInfo?,
            selectedGoTripItem: GlobalFlightGroup?,
            selectedBackTripItem: GlobalFlightGroup?
        )

        fun getSwitchGlobalDetailRnPageParams(
            globalQuery: GlobalFlightQuery,
            departFlightGroup: GlobalFlightGroup?,
            flightGroup: GlobalFlightGroup?,
            userCouponInfo: FlightUserCouponInfo?,
            detailSearchData:  Any?
        )

        /**
         * The query is nullable here, while getIntlLowestPriceQuery always returns a non-null
         * FlightIntlLowestPriceQuery that can be passed in.
         */
        fun getIntlLowestPriceCalendar(query: FlightIntlLowestPriceQuery?)

        fun goFuzzySearchPage(activity: Activity, data: FlightCountryRoute)

        fun goMonitorInputPage(activity: Activity, globalQuery: GlobalFlightQuery)
        fun dealCouponDialog(userCouponInfo: FlightUserCouponInfo?)

        fun showPriceTrendViewH5(context: Context, trend: FlightPriceTrendResponse?)
        fun showPriceTrendViewRN(activity: FragmentActivity, trend: FlightPriceTrendResponse?)
        /**
         * Like the go* navigation methods, this needs an Activity, and its message must be
         * non-null.
         */
        fun resetToHomePage(activity: Activity, message: String)


        /**
         * Both this and getIntlFlightPriceTrend take the lowest price as a Double alongside the
         * query.
         */
        fun createGlobalMonitor(globalQuery: GlobalFlightQuery, lowPrice: Double)
        fun goMonitorDetailPage(activity: Activity, orderNumber: String)
        fun getIntlFlightPriceTrend( globalQuery: GlobalFlightQuery, lowestPrice: Double)

        fun goGlobalRoundList(activity: Activity, globalQuery: GlobalFlightQuery, routes: NearbyRoundFlightRoutes,pt : String?)

        fun getIntlLowestPriceQuery(globalQuery: GlobalFlightQuery): FlightIntlLowestPriceQuery

        fun getIntlNearbyAirport(globalQuery: GlobalFlightQuery, lowPrice: Double, layoutInfo: FlightRecommendInfo?)
    }


    /**
     * Round-trip screens load the two directions separately: getGlobalFlightGoList needs only the
     * query, while getGlobalFlightBackList also needs a non-null chosen GlobalFlightGroup, so the
     * back list can be requested only once a go flight exists.
     */
    interface RoundTripPresenter : Presenter {
        fun getGlobalFlightGoList(
            query: GlobalFlightQuery,
            searchRate: PartitionSearchRate?,
            searchViToken: String?,
            cacheUsageFlag: Boolean,
            pt: String?
        )

        /**
         * needLoading lets the caller decide for each request whether a loading state applies;
         * both tokens and pt may be null.
         */
        fun getGlobalFlightBackList(
            query: GlobalFlightQuery,
            flight: GlobalFlightGroup,
            searchViToken: String?,
            searchCriteriaToken: String?,
            pt: String?,
            needLoading: Boolean
        )

        fun getIntlRoundLowestPriceCalendar(isGoTrip: Boolean, query: FlightIntlLowestPriceQuery?)

        /**
         * isGoTrip selects which direction of the round trip the query is built for; date may be
         * null, but a non-null query is always returned.
         */
        fun getIntlRoundLowestPriceQuery(isGoTrip: Boolean, date: String?, globalQuery: GlobalFlightQuery): FlightIntlLowestPriceQuery

        fun getIntlMonitorList(globalQuery: GlobalFlightQuery, layoutInfo: FlightRecommendInfo?)

        /**
         * Returns a non-null Double even when flight is null, so implementations must pick a value
         * for the missing case.
         */
        fun getPrice(flight: GlobalFlightGroup?):Double
    }

    /**
     * Redeclares getIntlMonitorList with a non-null layoutInfo, unlike the nullable form in
     * RoundTripPresenter, so inland callers must always supply one.
     */
    interface InlandPresenter : Presenter {
        fun goInlandFlightListPage(activity: Activity, fromCity: FlightAirportModel, toCity: FlightAirportModel, startDateText: String)

        fun getIntlMonitorList(globalQuery: GlobalFlightQuery, layoutInfo: FlightRecommendInfo)
    }

    /**
     * Every member of View2 and ViewCallbacks has a body here, as do showMessage, showLoading,
     * hideLoading and onFailed, which come through IBaseContract.View. A subclass therefore
     * overrides only the callbacks it reacts to, and any callback it leaves alone is silently
     * ignored.
     */
    abstract class EmptyView : View2 {
        override fun showMessage(msg: String) {}
        override fun showFlightList(result: GlobalFlightListResponse) {}
        override fun showCachedFlightList(result: GlobalFlightListResponse) {}

        override fun showLowestPriceCalendar(lowestPrices: List<LowestPriceInfo>?) {}

        override fun showPriceTrend(flightPriceTrendResponse: FlightPriceTrendResponse?) {}
        override fun showNearbyAirports(response : NearbyAirportResponse?, layoutInfo : FlightRecommendInfo?) {}
        override fun showLowestPriceInfo(lowestPriceList : List<LowestPriceInfo>?) {}
        override fun showRoundRoutes(routes : NearbyRoundFlightRoutes) {}
        override fun showNearbyRoute(nearbyRoute : FlightNearbyRoute) {}
        override fun showCountryRoute(data : FlightCountryRoute) {}
        override fun showCalendarPrices(prices : List<LowestPriceInfo>?) {}
        override fun updateDateRange(startDate : String, endDate : String) {}

        override fun updateFlightItem(
            goTripIndex : Int,
            item : GlobalFlightGroup,
            backTripIndex : Int
        ) {}

        override fun onFlightItemSelected(
            goTripIndex : Int,
            goTripItem : GlobalFlightGroup?,
            backTripIndex : Int
        ) {}

        override fun onPageSwitched(pageIndex : Int) {}
        /**
         * These defaults report an empty state: null for both flight groups and both coupons, and
         * 0 for the selected segment.
         */
        override fun getDepartFlightGroup(): GlobalFlightGroup? = null
        override fun getBackFlightGroup(): GlobalFlightGroup? = null
        override fun getSelectedSegment(): Int = 0
        override fun getUserCoupon(): FlightUserCouponInfo? = null
        override fun getHintCoupon(): HintCouponInfo? = null
        override fun showMonitorList(
            monitorBean: GlobalFlightMonitorListBean?,
            layoutInfo : FlightRecommendInfo?
        ) {}

        override fun onDetailDataLoaded(data: Any?) {}
        override fun clearFilterState() {}
        override fun onFilterIndexChanged(index : Int) {}
        override fun onSortChanged(index : Int) {}
        override fun onPassengerCountChanged(count : Int) {}
        override fun onSegmentChanged(index : Int) {}
        override fun showHint(label : String?, hint : String) {}
        override fun refreshData() {}

        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showToast(msg: String?, isError: Boolean) {}
        override fun showBanner(message: String?, isInternational: Boolean) {}
        override fun hideBanner() {}
        override fun showTrendChart(response: FlightPriceTrendResponse?) {}
        override fun dismissDialog() {}

        /**
         * Failures passed here are dropped unless a subclass overrides onFailed, so a screen that
         * must show errors has to override it.
         */
        override fun onFailed(code: Int, msg: String) {}
        override fun showNotice(notice: FlightNoticeInfo) {}
        override fun onProgressChanged(progress : Int) {}

        override fun onBackClick() {}
        override fun onPageResume() {}
    }
}
