package creator

import ctrip.android.bus.BusObject
import ctrip.foundation.util.LogUtil

/**
 * Creates pages and bus objects from class names through their no-argument constructors (a bus
 * object may instead take its host name), so modules are only loaded when first used.
 */
object FragmentCreator {
    private const val TAG = "FragmentCreator"

    /**
     * Returns a new instance of [className], or null when the name is empty, the class is not in
     * the app or it cannot be built.
     */
    fun create(className: String?): Any? {
        if (className.isNullOrEmpty()) return null
        return try {
            Class.forName(className).getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            LogUtil.e(TAG, "create $className failed: $e")
            null
        }
    }

    /**
     * Builds the bus object registered under [name]; null when [className] does not name one.
     */
    fun createBusObject(name: String, className: String): BusObject? {
        // A bus object takes no arguments, or its host name.
        val busObject = try {
            val type = Class.forName(className)
            if (type.declaredConstructors.any { it.parameterCount == 0 }) type.getDeclaredConstructor().newInstance()
            else type.getDeclaredConstructor(String::class.java).newInstance(name)
        } catch (e: Exception) {
            null
        } as? BusObject
        if (busObject == null) {
            LogUtil.e(TAG, "no bus object $name ($className)")
        }
        return busObject
    }
}
