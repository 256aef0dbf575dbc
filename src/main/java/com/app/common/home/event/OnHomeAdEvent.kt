package com.app.common.home.event

/**
 * Sticky event telling home modules whether the launch ad is still covering the home page.
 */
class OnHomeAdEvent {
    @JvmField
    var adHide: Boolean = false
}
