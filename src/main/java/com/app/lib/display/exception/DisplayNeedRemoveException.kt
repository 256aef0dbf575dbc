package com.app.lib.display.exception

/**
 * The display may never be shown; it is taken out of the queue.
 */
class DisplayNeedRemoveException(message: String? = null) : BaseDisplayException(message)
