package com.app.common.order.dialog.model

import java.io.Serializable

/**
 * One guarantee rule of the order's rule dialog: a title, its text, and the rows of its table.
 */
data class RuleGuarantee(
    var title: String? = null,
    var content: String? = null,
    var sublist: List<Sublist>? = null
) : Serializable
