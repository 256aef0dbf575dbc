/*
 * View extensions that switch visibility: hide uses GONE, so a hidden view also gives up its
 * layout space, and setVisible calls show or hide.
 */
package ctrip.player

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

fun View.show() {
    AppMethodBeat.i(160994)
    this.visibility = View.VISIBLE
    AppMethodBeat.o(160994)
}

fun View.hide() {
    AppMethodBeat.i(161000)
    this.visibility = View.GONE
    AppMethodBeat.o(161000)
}

fun View.setVisible(visible: Boolean) {
    AppMethodBeat.i(161005)
    if (visible) show()
    else hide()
    AppMethodBeat.o(161005)
}
