/*
 * Runs a single 300 ms vibration through the system Vibrator service, doing nothing when the
 * application or the service is unavailable.
 */
package ctrip.android.pay.foundation.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.pay.foundation.init.CtripPayInit

object VibratorHelper {

    @SuppressLint("MissingPermission")
    fun startVibrate() {
        AppMethodBeat.i(191903)
        try {
            val vibrator = CtripPayInit.getApplication()?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(300)
        } catch (e: Exception) {
            // Errors, such as a SecurityException when the VIBRATE permission is missing, are only
            // printed and never reach the caller.
            e.printStackTrace()
        }
        AppMethodBeat.o(191903)
    }
}
