/*
 * Declares the view and presenter contract for a flight monitor screen. The presenter loads,
 * refreshes, pages, sorts, deletes and edits monitors. The view receives whole lists, single rows
 * by position, recommendation and grab Q&A cards, and state changes such as empty, refreshed or
 * completed. DefaultMonitorView gives every view callback an empty body, so a subclass overrides
 * only the calls it needs.
 */
package com.app.flight.monitor.contract

import com.app.base.model.FlightMonitorRecommend
import com.app.base.mvp.base.IBaseContract
import com.app.flight.common.model.FlightGrabQA
import com.app.flight.common.model.FlightMonitorListBean
import com.app.flight.global.model.GlobalFlightMonitorListBean
import com.app.flight.main.model.FlightMonitorLargeScreenResponse
import com.app.flight.main.model.FlightMonitorViewModel

interface MonitorContract {

    interface MonitorView : IBaseContract.View{
        /**
         * Receives every section at once, and each argument may be null, so an implementation has
         * to cope with any missing section.
         */
        fun showMonitorData(listBean: FlightMonitorListBean?, globalFlightListBean: GlobalFlightMonitorListBean?, recommendBean: FlightMonitorRecommend?, grab: FlightGrabQA?)
        fun showNoResult()
        fun showMonitorList(listBean: FlightMonitorListBean?)
        fun showGlobalMonitorList(globalFlightListBean: GlobalFlightMonitorListBean?)
        fun showRecommend(recommendBean: FlightMonitorRecommend)
        fun updateItemSelected(pos: Int, selected: Boolean)

        fun showRefreshDone()
        fun showContent()
        fun showLargeScreen(largeScreenResponse: FlightMonitorLargeScreenResponse)
        fun updateItemEnabled(pos: Int, b: Boolean)

        /**
         * Unlike the update, refresh and check calls below, binding a row takes a view type
         * instead of a list position.
         */
        fun bindMonitorItem(type :Int, item: FlightMonitorViewModel)
        fun clearItems()
        fun showRecommendCard(modelData: FlightMonitorRecommend?)
        fun showGrabQA(modelData: FlightGrabQA?)

        fun updateMonitorItem(pos: Int, item: FlightMonitorViewModel)
        fun setItemChecked(pos: Int, checked: Boolean)
        /**
         * Order rows are addressed by orderPos and use the global list's Order type, the same type
         * that changeOrder and showOrderDetail use.
         */
        fun updateOrderStatus(orderPos: Int, order: GlobalFlightMonitorListBean.Order)

        fun refreshMonitorItem(pos: Int, item: FlightMonitorViewModel)
        fun showCompleted()
        fun showDefault()
        fun showOrderDetail(pos: Int, order: GlobalFlightMonitorListBean.Order)

    }

    interface MonitorPresenter : IBaseContract.Presenter{
        /**
         * Sorting and deleting identify a monitor by sequence, while updateRemark uses a list
         * position.
         */
        fun sortMonitorList(sequence: Int, order: FlightMonitorListBean.Order)
        fun loadData()
        fun updateRemark(pos:Int, remark: String?)
        fun refreshList()
        fun loadMore()
        fun deleteMonitor(sequence: Int, reason: String)
        /**
         * There are two Order types here. sortMonitorList takes the domestic list's Order, while
         * changeOrder takes the global list's Order.
         */
        fun changeOrder(sequence: Int, orderBean: GlobalFlightMonitorListBean.Order)

    }


    /**
     * Open, so it can be subclassed or used as an anonymous object that overrides only a few
     * callbacks.
     */
    open class DefaultMonitorView : MonitorView{
        override fun showOrderDetail(pos: Int, order: GlobalFlightMonitorListBean.Order) {

        }

        override fun showCompleted() {

        }
        override fun showDefault() {
        }

        override fun showMonitorData(listBean: FlightMonitorListBean?, globalFlightListBean: GlobalFlightMonitorListBean?, recommendBean: FlightMonitorRecommend?, grab: FlightGrabQA?) {

        }

        override fun showNoResult() {

        }

        override fun showMonitorList(listBean: FlightMonitorListBean?) {

        }

        override fun showGlobalMonitorList(globalFlightListBean: GlobalFlightMonitorListBean?) {

        }

        override fun updateItemSelected(pos: Int, selected: Boolean) {

        }
        override fun showRefreshDone() {

        }
        override fun showContent() {

        }
        override fun showLargeScreen(rs: FlightMonitorLargeScreenResponse) {

        }
        override fun showRecommend(data: FlightMonitorRecommend) {

        }
        override fun updateItemEnabled(pos: Int, b: Boolean) {

        }
        override fun bindMonitorItem(type :Int, fmc: FlightMonitorViewModel) {

        }
        override fun updateMonitorItem(pos: Int, fmc: FlightMonitorViewModel) {

        }
        override fun updateOrderStatus(orderPos: Int, order: GlobalFlightMonitorListBean.Order) {

        }
        override fun refreshMonitorItem(pos: Int, fmc: FlightMonitorViewModel) {

        }
        override fun clearItems() {

        }

        override fun showRecommendCard(modelData: FlightMonitorRecommend?) {

        }
        override fun showGrabQA(modelData: FlightGrabQA?) {

        }
        /**
         * onFailed, showMessage, showLoading and hideLoading come from IBaseContract.View. Unless
         * a subclass overrides them, errors, messages and loading state are dropped silently.
         */
        override fun onFailed(code: Int, msg: String?) {

        }
        override fun setItemChecked(pos: Int, checked: Boolean) {

        }
        override fun showMessage(msg: String?) {

        }
        override fun showLoading() {

        }
        override fun hideLoading() {

        }
    }





}
