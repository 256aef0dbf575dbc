/*
 * Tells whether a call comes within 500 ms of the last call that was not rapid, using one
 * timestamp shared by all callers.
 */
package trip.pay.sdk.support

import com.tencent.matrix.trace.core.AppMethodBeat

class EnvironmentCheck {
    companion object {
        private var lastTime = 0L

        /**
         * Returns true when called again within 500 ms of the last accepted call.
         */
        @JvmStatic
        fun checkRapid(): Boolean {
            AppMethodBeat.i(147821)
            val now = System.currentTimeMillis()
            val delta = now - lastTime
            // A delta of 0 or less does not count as rapid and resets the time. A rapid call
            // leaves lastTime alone: accepted at 1000, calls at 1300 and 1600 give true and then
            // false.
            if (delta in 1..500) {
                AppMethodBeat.o(147821)
                return true
            }
            lastTime = now
            AppMethodBeat.o(147821)
            return false
        }
    }
}
