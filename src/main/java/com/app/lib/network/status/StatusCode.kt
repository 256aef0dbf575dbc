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

    /** The same code and name under the names other callers use for them. */
    val serviceCode: Int get() = code
    val methodName: String get() = name
    val serviceName: String get() = name
    val method: String get() = name
    val operation: String get() = name
    val path: String get() = name

    /**
     * Renders as code-name, e.g. 404 and "NotFound" give "404-NotFound".
     */
    override fun toString(): String {
        return "$code-$name"
    }
}
