package com.app.common.order.share.itembinder

/**
 * height calls DestinationItemBinder.getItemHeight() on each construction that omits it.
 */
data class AttachEntity(
    var title: String? = null,
    var style: Int,
    var height: Int = DestinationItemBinder.getItemHeight()
)
