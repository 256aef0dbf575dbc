package com.app.lib.display.exception

/**
 * The display could not go on now; it stays queued.
 */
class DisplayBrokenException(message: String? = null) : BaseDisplayException(message)
