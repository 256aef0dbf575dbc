package com.app.common.order.model

import java.io.Serializable

/**
 * The scenic spots recommended on the empty order page.
 */
data class OrderEmptyTicketV2Model(
    var recommendData: TicketRecommendData? = null
) : Serializable
