/*
 * Extends b and overrides a(index) to return an object built by a.d() followed by a fixed chain of
 * calls with constant float arguments.
 */
package ctrip.player.vr

import com.tencent.matrix.trace.core.AppMethodBeat
import u.b.a.a
import u.b.a.b

class VRDirectorProvider : b() {

    private fun createDirectorBuilder(): a.a {
        AppMethodBeat.i(161436)
        val builder = a.d()
            .g(0.0f)
            .h(-3.0f)
            .d(0.0f)
            .e(0.0f)
            .f(-5.0f)
            .j(55.0f)
            .k(-20.0f)
        AppMethodBeat.o(161436)
        return builder
    }

    /**
     * index is ignored, so every call builds and returns a new object configured the same way.
     */
    override fun a(index: Int): a {
        AppMethodBeat.i(161428)
        val defaultDirector = createDirectorBuilder().b()
        AppMethodBeat.o(161428)
        return defaultDirector
    }

}
