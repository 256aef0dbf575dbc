/*
 * Keeps one shared queue of dialogs in arrival order, with at most one of them held as the current
 * one. Each shown dialog's dismiss listener clears the current slot and pulls the next dialog, so
 * the chain moves on without the caller doing anything more.
 */
package com.app.flight.main.helper.pop

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import java.util.LinkedList

/**
 * Shows the flight pops one at a time: a queued dialog waits until the one before it is
 * dismissed. A dialog whose activity has finished is dropped.
 */
class PopDisplayQueue private constructor() {

    private val queue = LinkedList<Dialog>()
    private var showing: Dialog? = null

    fun enqueue(dialog: Dialog) {
        queue.add(dialog)
        showNext()
    }

    private fun showNext() {
        // While the current dialog is still up, a new one only waits in the queue. A reference to
        // a dialog that is no longer showing is cleared just below.
        if (showing?.isShowing == true) {
            return
        }
        showing = null
        while (queue.isNotEmpty()) {
            val next = queue.poll() ?: continue
            if (!isAlive(next)) {
                continue
            }
            showing = next
            // This replaces any dismiss listener the caller had set on the dialog.
            next.setOnDismissListener {
                showing = null
                showNext()
            }
            next.show()
            return
        }
    }

    /**
     * Walks the ContextWrapper chain down to an Activity. A context with no Activity behind it
     * counts as alive.
     */
    private fun isAlive(dialog: Dialog): Boolean {
        var context = dialog.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return !context.isFinishing && !context.isDestroyed
            }
            context = context.baseContext
        }
        return true
    }

    companion object {
        private val instance = PopDisplayQueue()

        @JvmStatic
        fun getInstance(): PopDisplayQueue = instance
    }
}
