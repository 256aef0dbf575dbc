package ctrip.android.pay.foundation.listener

/**
 * Told when a pay request is cancelled because a newer request for the same service replaced it.
 */
interface RequestCancelListener {
    fun cancelProgress()
}
