package com.app.lib.network.status

/**
 * StatusCode
 *
 * @property code Int
 * @property name String
 * @param code Int
 * @param name String
 */
class StatusCode(val code: Int, val name: String) {
    /**
     * Renders as code-name, e.g. 404 and "NotFound" give "404-NotFound".
     */
    override fun toString(): String {
        return "$code-$name"
    }
}
