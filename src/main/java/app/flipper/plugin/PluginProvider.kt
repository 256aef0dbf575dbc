/*
 * Maps a plugin id to an instance fetched by reflection from a static manager method, and returns
 * it only if it implements the reporter interface expected for that id; unknown ids, a missing
 * class or method, and mismatched types all give null.
 */
package app.flipper.plugin

import ctrip.flipper.business.IHttpInfoReporter
import ctrip.flipper.business.IRNProfileReporter

import kotlin.jvm.JvmStatic

object PluginProvider {
    @JvmStatic
    fun getPlugin(id: String): Any? {
        return when (id) {
            "CTHttp" -> {
                invokeTripToolPlugin(id) as? IHttpInfoReporter
            }
            "CTRNProfile" -> {
                invokeTripToolPlugin(id) as? IRNProfileReporter
            }
            else -> null
        }
    }

    // Looked up by reflection so the plugin manager stays optional at runtime.
    private fun invokeTripToolPlugin(id: String): Any? {
        try {
            val clazz = Class.forName("ctrip.android.triptools.TripToolPluginManager")
            val method = clazz.getDeclaredMethod("getTripToolPlugin", String::class.java)
            // The null receiver invokes the method as a static call.
            return method.invoke(null, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
