/*
 * Callback that receives a single boolean choice.
 */
package com.app.pay.worker

interface PayActionListener {
    fun onConfirmed(booleanValue: Boolean)
}
