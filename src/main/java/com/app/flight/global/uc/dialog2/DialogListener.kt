/*
 * Callbacks a dialog sends to its listener on view creation, binding and attachment, item clicks
 * and selection, and position and state changes. Each callback passes the BaseDialog that raised
 * it.
 */
package com.app.flight.global.uc.dialog2

import android.view.View
import com.app.flight.global.uc.dialog.BaseDialog

interface DialogListener {
    fun onViewCreated(dialog: BaseDialog, view: View)

    fun onViewBound(dialog: BaseDialog, view: View, index: Int)

    fun onPositionChanged(dialog: BaseDialog, position: Int)

    fun onItemSelected(dialog: BaseDialog, position: Int)

    fun onItemViewClicked(dialog: BaseDialog, position: Int, view: View)

    fun onViewAttached(dialog: BaseDialog, view: View)

    fun onStateChanged(dialog: BaseDialog, state: Int, cancelable: Boolean)
}
