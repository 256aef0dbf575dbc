package com.app.debug

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Remembers the trigger type picked in the upgrade debug dialog, for TriggerDialogClickListener to read
 * on confirm.
 */
internal class TriggerSelectListener(private val selectedIndex: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        selectedIndex.element = which
    }
}
