package com.app.base.promotion.channel

/**
 * Asks an app market which sub-channel (and download time) this install came from.
 */
interface SubChannelInter {
    /** The values found, or null when the market has nothing for this app. */
    fun query(): Map<String, String>?
}
