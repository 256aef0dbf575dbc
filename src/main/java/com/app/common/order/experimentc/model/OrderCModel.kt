/*
 * Carries an integer result code (default 0) plus a nullable message and travel order list.
 */
package com.app.common.order.experimentc.model

import java.io.Serializable

data class OrderCModel(
    var resultCode: Int = 0,
    var resultMessage: String? = null,
    var travelOrderList: List<TravelOrderC>? = null,
) : Serializable
