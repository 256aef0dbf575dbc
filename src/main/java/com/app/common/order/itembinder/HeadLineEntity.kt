package com.app.common.order.itembinder

import java.io.Serializable

/**
 * Title row at the head of the order list.
 */
data class HeadLineEntity(
    var title: String? = null
) : Serializable
