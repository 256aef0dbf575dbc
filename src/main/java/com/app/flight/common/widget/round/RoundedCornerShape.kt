/*
 * RoundRectShape built from the given outer corner radii with no inner cutout. The radii array
 * goes straight to the superclass, which expects eight values, one pair per corner.
 */
package com.app.flight.common.widget.round

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.shapes.RoundRectShape
import com.tencent.matrix.trace.core.AppMethodBeat

class RoundedCornerShape : RoundRectShape {
    var index = 0

    constructor(outerRadii: FloatArray) : super(outerRadii, null, null) {
        AppMethodBeat.i(58539)

        AppMethodBeat.o(58539)
    }

    // Draws nothing.
    override fun draw(canvas: Canvas, paint: Paint) {
        AppMethodBeat.i(58553)
        AppMethodBeat.o(58553)
    }

}
