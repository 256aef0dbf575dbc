package com.app.lib.display.core

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.app.lib.display.model.DisplayExt

/**
 * Something DisplayManager queues and shows one at a time, highest priority first: a Dialog or a
 * DialogFragment.
 */
interface Displayable {

    fun getPriority(): Int

    fun ext(): DisplayExt

    /** The display extras as a property, for the interceptors. */
    val ext: DisplayExt
        get() = ext()

    fun isShowing(): Boolean

    fun dismiss()

    /** True when it is a dialog fragment shown through a fragment manager. */
    fun isDialogModel(): Boolean = false

    /**
     * Shows it: a Dialog by show(), a DialogFragment through the fragment manager under tag.
     * Returns whether it could be shown.
     */
    suspend fun display(manager: FragmentManager, tag: String?): Boolean {
        if (this is Dialog) {
            show()
            return true
        }
        if (this is DialogFragment && !manager.isStateSaved) {
            show(manager, tag)
            return true
        }
        return false
    }
}
