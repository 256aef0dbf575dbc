package com.app.flight.main.home.binder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.flight.main.home.FlightHomeCallback
import com.app.flight.main.home.FlightHomeSearchItem
import com.app.flight.main.home.component.FlightHomeSearchView
import me.drakeet.multitype.ItemViewBinder

/**
 * Shows the search card of the flight home page and passes the page's events on to it. Calls made
 * before the card exists are kept: the launch bundle and the first show are applied when it is
 * created.
 */
class FlightHomeSearchBinder(private val homeCallBack: FlightHomeCallback) :
    ItemViewBinder<FlightHomeSearchItem, FlightHomeSearchBinder.SearchHolder>() {

    private var searchView: FlightHomeSearchView? = null
    private var pendingBundle: Bundle? = null
    private var firstShown = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchHolder {
        val view = FlightHomeSearchView(parent.context)
        // The card spans both columns of the home list.
        view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { isFullSpan = true }
        view.bindCallBack(homeCallBack)
        searchView = view
        pendingBundle?.let {
            pendingBundle = null
            view.updateExtra(it)
        }
        if (firstShown) {
            view.onPageFirstShow()
        }
        return SearchHolder(view)
    }

    override fun onBindViewHolder(holder: SearchHolder, item: FlightHomeSearchItem) {
        holder.searchView.updateTopSearchView()
    }

    fun handleExtraBundle(bundle: Bundle) {
        val view = searchView
        if (view == null) {
            pendingBundle = bundle
        } else {
            view.updateExtra(bundle)
        }
    }

    fun setDates(departDate: String, returnDate: String?) {
        searchView?.updateDateView(departDate, returnDate)
    }

    fun onFirstShow() {
        firstShown = true
        searchView?.onPageFirstShow()
    }

    fun onShow() {
        searchView?.onPageShow()
    }

    fun refreshCoupon() {
        searchView?.refreshCouponView()
    }

    class SearchHolder(val searchView: FlightHomeSearchView) : RecyclerView.ViewHolder(searchView)
}
