/*
 * Extension that is true only when the view's own visibility is VISIBLE, ignoring ancestors.
 */
package com.ctrip.apm.uiwatch

import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat

val View.isVisible: Boolean
    get() {
        AppMethodBeat.i(83544)
        val visible = (visibility == View.VISIBLE)
        AppMethodBeat.o(83544)
        return visible
    }
