package com.app.lib.display.exception

/**
 * Thrown by a display interceptor to stop the display it handles.
 */
open class BaseDisplayException(message: String? = null) : Exception(message)
