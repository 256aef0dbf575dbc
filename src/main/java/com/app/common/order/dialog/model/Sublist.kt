package com.app.common.order.dialog.model

import java.io.Serializable

/**
 * One row of a guarantee rule's table: a label and its value.
 */
data class Sublist(
    var title: String? = null,
    var content: String? = null
) : Serializable
