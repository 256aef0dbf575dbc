package ctrip.android.pay.view.interpolator

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the pay app named by a signed pay link; false when no installed app takes the link.
 */
object ThirdPayAppLauncher {
    fun open(activity: Activity?, payLink: String): Boolean {
        activity ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payLink))
        if (intent.resolveActivity(activity.packageManager) == null) {
            return false
        }
        return try {
            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
