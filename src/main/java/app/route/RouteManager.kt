package app.route

/**
 * Keeps whether the app is in the foreground, told by the application as it goes back and forth.
 */
class RouteManager private constructor() {

    @Volatile
    var isForeground: Boolean = false
        private set

    fun onAppForeground() {
        isForeground = true
    }

    fun onAppBackground() {
        isForeground = false
    }

    companion object {
        private val INSTANCE = RouteManager()

        @JvmStatic
        fun getInstance(): RouteManager = INSTANCE
    }
}
