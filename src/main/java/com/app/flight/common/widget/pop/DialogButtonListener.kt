/*
 * Callbacks a dialog uses to report a confirm click, or a dismissal together with a boolean
 * isCheck state.
 */
package com.app.flight.common.widget.pop

import android.content.DialogInterface
import android.view.View

interface DialogButtonListener {
    fun onConfirm(dialog: DialogInterface, view: View)
    fun onDismiss(dialog: DialogInterface, view: View, isCheck: Boolean)
}
