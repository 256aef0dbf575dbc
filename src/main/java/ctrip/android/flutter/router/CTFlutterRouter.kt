/*
 * Represents a Flutter route as a route string plus an optional argument string. Identity is based
 * on the route alone, so instances work as keys in hash-based collections.
 */
package ctrip.android.flutter.router

import com.tencent.matrix.trace.core.AppMethodBeat

class CTFlutterRouter(val router: String, val arguments: String?) {

    init {
        AppMethodBeat.i(125469)
        AppMethodBeat.o(125469)
    }

    /**
     * Only router is compared, so CTFlutterRouter("home", "a=1") equals CTFlutterRouter("home",
     * null).
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(125482)
        if (this === other) {
            AppMethodBeat.o(125482)
            return true
        }
        if (other !is CTFlutterRouter) {
            AppMethodBeat.o(125482)
            return false
        }

        if (router != other.router) {
            AppMethodBeat.o(125482)
            return false
        }

        AppMethodBeat.o(125482)
        return true
    }

    /**
     * Derived from router alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(125488)
        val result = router.hashCode()
        AppMethodBeat.o(125488)
        return result
    }
}
