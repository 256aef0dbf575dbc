/*
 * Static factory that wraps a code and a name in a new StatusCode.
 */
package com.app.lib.network.status

object StatusCodes {
    @JvmStatic
    fun create(code: Int, name: String): StatusCode {
        return StatusCode(code, name);
    }
}
