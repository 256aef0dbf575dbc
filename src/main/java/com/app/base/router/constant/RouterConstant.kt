/*
 * Holds the shared route path constants: the home route and the path separator.
 */
package com.app.base.router.constant

object RouterConstant {
    const val PATH_HOME = "/app/main"

    const val PATH_SEPARATOR = "/"

}
