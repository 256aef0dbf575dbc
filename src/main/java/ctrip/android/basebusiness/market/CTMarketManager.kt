package ctrip.android.basebusiness.market

import ctrip.foundation.FoundationContextHolder

/**
 * The market the app was installed from.
 */
object CTMarketManager {
    private const val GOOGLE_PLAY_INSTALLER = "com.android.vending"

    /**
     * True when the app was installed by Google Play.
     */
    @JvmStatic
    fun isGoogleChannel(): Boolean {
        val context = FoundationContextHolder.context ?: return false
        return try {
            @Suppress("DEPRECATION")
            GOOGLE_PLAY_INSTALLER == context.packageManager.getInstallerPackageName(context.packageName)
        } catch (e: Exception) {
            false
        }
    }
}
