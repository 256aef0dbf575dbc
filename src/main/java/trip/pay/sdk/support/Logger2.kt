/*
 * Gates Logcat output on a flag that starts on when UrlConfig.environment is non-zero. error
 * writes through Log.e only while the flag is on.
 */
package trip.pay.sdk.support

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import trip.pay.sdk.api.UrlConfig

object Logger2 {
    /**
     * Read once when the object is first used. Code in the same module can change it at runtime.
     */
    internal var enabled = UrlConfig.environment != 0

    fun isEnabled(): Boolean = enabled

    fun verbose(tag: String, msg: String?) {
        AppMethodBeat.i(148001)
        // Returns early with the trace exit so that each AppMethodBeat pair stays balanced.
        if (!enabled) {
            AppMethodBeat.o(148001)
            return
        }
        AppMethodBeat.o(148001)
    }

    fun error(tag: String, msg: String?) {
        AppMethodBeat.i(147985)
        if (!enabled) {
            AppMethodBeat.o(147985)
            return
        }
        Log.e(tag, msg)
        AppMethodBeat.o(147985)
    }

    fun info(tag: String, msg: String?) {
        AppMethodBeat.i(148016)
        if (!enabled) {
            AppMethodBeat.o(148016)
            return
        }
        AppMethodBeat.o(148016)
    }

    fun warn(tag: String, msg: String?) {
        AppMethodBeat.i(148009)
        if (!enabled) {
            AppMethodBeat.o(148009)
            return
        }
        AppMethodBeat.o(148009)
    }

    fun debug(tag: String, msg: String?) {
        AppMethodBeat.i(147993)
        if (!enabled) {
            AppMethodBeat.o(147993)
            return
        }
        AppMethodBeat.o(147993)
    }
}
