package com.app.common.order.share.itembinder

/**
 * height calls DestinationItemBinder.defaultHeight() on each construction that omits it.
 */
data class AttachEntity(
    var title: String? = null,
    var style: Int,
    var height: Int = DestinationItemBinder.defaultHeight()
)
