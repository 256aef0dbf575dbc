/*
 * Supplies default VR player collaborators, constructing a new object on each call: an i given
 * 0.2, 5 and 0.5 through chained g, f and e, and a VRDirectorProvider typed as b.
 */
package ctrip.player.config

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.player.vr.VRDirectorProvider

import u.b.a.b
import u.b.a.m.i

object PlayerConfigFactory {
    @JvmStatic
    fun newPinchConfig(): i {
        AppMethodBeat.i(161024)
        val pinchConfig = i().g(0.2f).f(5f).e(0.5f)
        AppMethodBeat.o(161024)
        return pinchConfig
    }

    @JvmStatic
    fun newDirectorFactory(): b {
        AppMethodBeat.i(161032)
        val b: b = VRDirectorProvider()
        AppMethodBeat.o(161032)
        return b
    }
}
