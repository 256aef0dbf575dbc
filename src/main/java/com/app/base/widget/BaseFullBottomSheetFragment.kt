package com.app.base.widget

import android.widget.FrameLayout
import com.app.base.widget.bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet that opens fully expanded, never rests half open, and shows its content on a
 * transparent sheet so the page's own rounded background is what the user sees.
 */
open class BaseFullBottomSheetFragment : BaseBottomSheetFragment() {

    init {
        needMiddleState = false
    }

    override fun postSetUp(dialog: BottomSheetDialog, behavior: BottomSheetBehavior<FrameLayout>) {
        dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }
}
