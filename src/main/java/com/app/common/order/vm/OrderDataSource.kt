/*
 * Declares order data operations: listing, keyword search, filtering, cancel reasons and refund
 * info, each returning untyped LiveData.
 */
package com.app.common.order.vm

import androidx.lifecycle.LiveData

interface OrderDataSource {
    fun getOrderListData(): LiveData<*>
    fun searchOrders(keyword: String?, filterKey: String?): LiveData<*>
    fun filterOrders(type: String?, key: String?): LiveData<*>
    fun getCancelReasons(): LiveData<*>
    fun getRefundInfo(): LiveData<*>
}
