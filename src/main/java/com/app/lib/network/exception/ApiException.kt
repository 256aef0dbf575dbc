package com.app.lib.network.exception

/**
 * A service call that failed, with the server's (or network's) error code and message.
 */
class ApiException(val code: Int, message: String?) : Exception(message)
