/*
 * Builds a plain RecyclerView in code and refills the shared orders list from
 * FlightService.grabOrderList each time onPageShow fires. Each order is bound to a two-line row.
 * The callback clears and refills the list, then notifies the adapter, so the rows match the
 * latest successful response. Only onSuccess is overridden, so after a failed call the previous
 * rows stay. Taps go through openDetail, which adds the order number to the monitor detail page
 * path.
 */
package com.app.flight.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.business.ZTCallbackBase
import com.app.base.crn.page.CRNPage
import com.app.base.crn.util.CRNUtil
import com.app.base.home.HomeModuleFragment
import com.app.base.utils.PubFun
import com.app.flight.common.model.FlightMonitorListBean
import com.app.flight.common.service.FlightService

/**
 * Flight page of the monitor tab: the user's flight monitor orders, reloaded each time the page
 * shows. A tap opens the order's monitor detail page.
 */
class FlightMonitorListFragment : HomeModuleFragment() {

    /**
     * Filled in place by loadOrders and read by position in OrderAdapter; the row count always
     * equals its size.
     */
    private val orders = ArrayList<FlightMonitorListBean.Order>()
    private val adapter = OrderAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onPageShow() {
        super.onPageShow()
        loadOrders()
    }

    private fun loadOrders() {
        FlightService.getInstance().grabOrderList(object : ZTCallbackBase<FlightMonitorListBean>() {
            override fun onSuccess(bean: FlightMonitorListBean?) {
                orders.clear()
                // A null bean or null order list leaves the list empty after the clear, so the
                // page shows no rows rather than old ones.
                bean?.orders?.let { orders.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun openDetail(order: FlightMonitorListBean.Order) {
        // The order number is added as a query parameter, e.g. order number 123 gives the detail
        // path followed by "&orderNumber=123".
        CRNUtil.openCRNPage(context, CRNPage.FLIGHT_MONITOR_DETAIL + "&orderNumber=" + order.orderNumber)
    }

    private inner class OrderAdapter : RecyclerView.Adapter<OrderHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
            val context = parent.context
            // 12dp converted to pixels for the screen density, then used on all four sides of the
            // row.
            val padding = PubFun.dip2px(context, 12f)
            val row = LinearLayout(context)
            row.orientation = LinearLayout.VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val route = TextView(context)
            route.textSize = 16f
            val desc = TextView(context)
            desc.textSize = 13f
            row.addView(route)
            row.addView(desc)
            return OrderHolder(row, route, desc)
        }

        override fun onBindViewHolder(holder: OrderHolder, position: Int) {
            val order = orders[position]
            holder.route.text = "${order.departureCityName} - ${order.arrivalCityName}"
            // Null parts are dropped before joining with two spaces, so a missing trip or status
            // text leaves no stray separator; if both are missing, the line is empty.
            holder.desc.text = listOfNotNull(order.tripDesc, order.statusDesc).joinToString("  ")
            // The listener is set again on every bind, so a recycled row opens the order now at
            // its position, not the one it showed before.
            holder.itemView.setOnClickListener { openDetail(order) }
        }

        override fun getItemCount(): Int = orders.size
    }

    private class OrderHolder(itemView: View, val route: TextView, val desc: TextView) :
        RecyclerView.ViewHolder(itemView)
}
