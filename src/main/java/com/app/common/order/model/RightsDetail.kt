package com.app.common.order.model

import java.io.Serializable

/**
 * One right of the user's identity gift (new guest, student or member).
 */
data class RightsDetail(
    var content: String? = null,
    var desc: String? = null,
    var icon: String? = null
) : Serializable
