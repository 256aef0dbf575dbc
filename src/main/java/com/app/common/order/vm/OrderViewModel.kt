package com.app.common.order.vm

import androidx.lifecycle.ViewModel

/**
 * A view model of the order page over the shared data source.
 */
class OrderViewModel(val dataSource: OrderDataSourceImpl) : ViewModel()
