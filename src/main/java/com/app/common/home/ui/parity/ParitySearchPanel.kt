/*
 * Drives a search panel within the home screen. onViewCreated finds the search view and hot search
 * bar, registers with PanelEventCenter and wires the search view's callbacks; onDestroy
 * unregisters. Route values come in a Bundle through onNewBundle, which may arrive before or after
 * the view exists, so the bundle is held in panelBundle and applied by updateSearchFromBundle from
 * both onNewBundle and setupSearchView. Later date picks return through onActivityResult, and
 * refresh and hot-search events are forwarded to the child views.
 */
package com.app.common.home.ui.parity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.base.log.ZTUBTLogUtil
import com.app.base.search.HotSearchWordModel
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.DateUtil
import com.app.base.utils.StringUtil
import com.app.base.utils.compat.PanelEvent
import com.app.base.utils.compat.PanelEventCenter
import com.app.base.utils.compat.WindowSizeClass
import com.app.common.home.BasePanelPresenter
import com.app.common.home.data.SmartHomeResponse
import com.app.common.home.ui.MapTipCallback
import com.app.common.home.ui.SmartHomeView
import com.app.common.home.ui.SmartSearchView
import com.app.common.home.widget.ZTHotSearchBar
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Date

class ParitySearchPanel(val mFragment: Fragment) : BasePanelPresenter(), PanelEvent {


    /**
     * Null until onViewCreated finds it; every use goes through a safe call, so events that arrive
     * before then do nothing.
     */
    private var mTripSearchView: SmartSearchView? = null
    private var mHotSearchBar: ZTHotSearchBar? = null
    /**
     * Holds a bundle from onNewBundle until the search view exists; it is cleared once read.
     */
    private var panelBundle: Bundle? = null
    /**
     * Set only in onViewCreated with a non-null view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: View

    init {
        AppMethodBeat.i(127954)

        AppMethodBeat.o(127954)
    }

    override fun onNewBundle(bundle: Bundle?) {
        AppMethodBeat.i(127972)
        this.panelBundle = bundle
        updateSearchFromBundle()
        AppMethodBeat.o(127972)
    }

    private fun updateSearchFromBundle() {
        AppMethodBeat.i(128013)
        // With no search view yet, the bundle stays pending, and setupSearchView calls this method
        // again once the view is found.
        if (mTripSearchView != null && panelBundle != null) {
            val mStartCityName = panelBundle!!.getString("fromInfo")
            val mEndCityName = panelBundle!!.getString("toInfo")
            val searchDate = panelBundle!!.getString("searchDateString")
            // Both city names must be non-empty; with only one city nothing is updated, yet the
            // bundle is still cleared below and so is lost.
            if (StringUtil.strIsNotEmpty(mEndCityName) && StringUtil.strIsNotEmpty(mStartCityName)) {
                if (StringUtil.strIsNotEmpty(searchDate)) {
                    // If parsing with yyyy-MM-dd yields null, the current date is used instead.
                    val date = DateUtil.StrToDate(searchDate, "yyyy-MM-dd")
                    mTripSearchView?.updateSearchInfoAndDate(
                        mStartCityName,
                        mEndCityName,
                        date ?: Date()
                    )
                } else {
                    mTripSearchView?.updateSearchInfo(mStartCityName, mEndCityName)
                }
            }
            // Clearing here means each bundle is applied at most once, even when it carried no
            // usable cities.
            this.panelBundle = null
        }
        AppMethodBeat.o(128013)
    }


    override fun onViewCreated(view: View?) {
        AppMethodBeat.i(127985)
        // A null view returns early after the exit marker, leaving mView unset, the panel
        // unregistered and no callbacks wired.
        if (view == null) {
            AppMethodBeat.o(127985)
            return
        }
        this.mView = view
        // Paired with unregisterEvent in onDestroy.
        PanelEventCenter.registerEvent(this)
        this.mHotSearchBar = mView.findViewById(R.id.hotSearchBar)
        mTripSearchView = mView.findViewById(R.id.smartPlanSearchView)
        mView.findViewById<View>(R.id.mBgImage).background =
            BackgroundDrawableUtils.getBgFourOvalDrawable(
                "#FFFFFF,#F5F5F5", "0", "",
                0f, 0f, 0f, 0f
            )

        // Must come after the search view lookup, because setupSearchView returns at once when
        // mTripSearchView is null.
        setupSearchView()

        AppMethodBeat.o(127985)


    }

    private fun setupSearchView() {
        AppMethodBeat.i(127994)
        if (mTripSearchView == null) {
            AppMethodBeat.o(127994)
            return
        }

        mTripSearchView?.setBackgroundResource(R.drawable.bg_white_radius_14)
        mTripSearchView?.setSearchRouteCallback(object : SmartHomeView {
            override fun onDataLoaded(t: SmartHomeResponse) {
                AppMethodBeat.i(117960)
                // Only a non-empty dataList relabels the search button and logs the show event; a
                // later empty response does not restore the old label.
                if (t.dataList != null && t.dataList!!.size > 0){
                    //方案比价
                    mTripSearchView?.setSearchBtnTxt("全类型方案比价")
                    ZTUBTLogUtil.logTrace("smart_home_srall_show")
                }
                AppMethodBeat.o(117960)
            }

            override fun onError(
                apiStatus: Int,
                errorMessage: String?
            ) {

            }

            override fun startLoading() {

            }
        })

        // Lets the close button of a banner inside the search view hide that banner.
        mTripSearchView?.setBannerInfoCallback(ParityBannerListener())
        mTripSearchView?.setAddSearchHistoryCallback(object : MapTipCallback {
            override fun onTipClick() {
                AppMethodBeat.i(110519)
                // A tip click opens the search view's history group.
                mTripSearchView?.showHistoryGroup()
                AppMethodBeat.o(110519)
            }
        })

        // Applies a bundle that arrived before the view was ready.
        updateSearchFromBundle()

        AppMethodBeat.o(127994)
    }

    override fun onDestroy() {
        AppMethodBeat.i(128014)

        PanelEventCenter.unregisterEvent(this)

        AppMethodBeat.o(128014)
    }

    override fun configChange(state: WindowSizeClass) {
        AppMethodBeat.i(128019)

        AppMethodBeat.o(128019)
    }

    override fun level(): Int {
        AppMethodBeat.i(128021)
        val level = super.level()
        AppMethodBeat.o(128021)
        return level
    }

    override fun getLayoutId(): Int {
        return R.layout.view_home_ota_monitor_nestscroll
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(127970)
        // Ignored unless the result is RESULT_OK for request code 4116.
        if (resultCode != Activity.RESULT_OK || requestCode != 4116) {
            AppMethodBeat.o(127970)
            return
        }
        if (data != null && data.getSerializableExtra("currentDate") != null) {
            // The extra is cast straight to Date; a different Serializable under currentDate would
            // throw ClassCastException.
            val date: Date = data.getSerializableExtra("currentDate") as Date
            mTripSearchView?.updateDate(date)
        }
        AppMethodBeat.o(127970)
    }

    override fun onRefresh() {
        AppMethodBeat.i(127976)
        // Does nothing before onViewCreated has found the search view.
        mTripSearchView?.fetchData()
        AppMethodBeat.o(127976)
    }

    override fun onHotSearchData(hotSearchWordModel: HotSearchWordModel?) {
        AppMethodBeat.i(127965)
        // Passed through as is, nullable model included; dropped while the bar is not yet found.
        mHotSearchBar?.setData(hotSearchWordModel)
        AppMethodBeat.o(127965)
    }
}
