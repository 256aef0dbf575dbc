package creator

import ctrip.android.bus.BusObject
import ctrip.foundation.util.LogUtil

/**
 * Creates pages and bus objects from class names through their no-argument constructors, so
 * modules are only loaded when first used.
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
        val busObject = create(className) as? BusObject
        if (busObject == null) {
            LogUtil.e(TAG, "no bus object $name ($className)")
        }
        return busObject
    }
}
