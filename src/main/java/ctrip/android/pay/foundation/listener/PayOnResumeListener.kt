package ctrip.android.pay.foundation.listener

/**
 * Run when a pay page comes back to the foreground; returning true removes the listener.
 */
fun interface PayOnResumeListener {
    fun onResumeHandle(): Boolean
}
