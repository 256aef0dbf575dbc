/*
 * Holds the nullable footer text that FootItemBinder writes into its layout.
 */
package com.app.common.order.share.itembinder

data class FootEntity(
    var title: String? = null
)
