package com.app.base.promotion.presource

/**
 * Reads the pre-install source ID that a phone maker's preloaded build carries.
 */
interface PreSourceIDInter {
    /** The source ID, or null when this device has none. */
    fun getPreSourceID(): String?
}
