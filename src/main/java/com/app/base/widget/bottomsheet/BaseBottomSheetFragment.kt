package com.app.base.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet page. Subclasses adjust the sheet in postSetUp once its dialog is shown; they are
 * also told when the sheet's window goes away.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** When false the sheet opens fully expanded and never rests half open. */
    var needMiddleState: Boolean = true

    /** Space in px kept free above the expanded sheet; 0 lets the sheet fit its content. */
    var topOffset: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val behavior = dialog.behavior
            if (topOffset > 0) {
                behavior.isFitToContents = false
                behavior.expandedOffset = topOffset
            }
            if (!needMiddleState) {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            postSetUp(dialog, behavior)
        }
        return dialog
    }

    /** Called once the sheet is shown, with its dialog and behaviour. */
    open fun postSetUp(dialog: BottomSheetDialog, behavior: BottomSheetBehavior<FrameLayout>) {
    }

    /** Called when the sheet's view leaves the window. */
    open fun onDetachedFromWindow() {
    }

    override fun onDestroyView() {
        onDetachedFromWindow()
        super.onDestroyView()
    }
}
