/*
 * Base for string-keyed routes that open a path, test support or fall back.
 */
package app.route

import android.app.Activity

abstract class RouteHandler(val key: String) {
    abstract fun open(activity: Activity, path: String)
    abstract fun canHandle(activity: Activity): Boolean
    abstract fun fallback(activity: Activity, path: String?)
}
