package ctrip.android.pay.foundation.listener

/**
 * Shows and hides the loading indicator of a request.
 */
interface LoadingProgressListener {
    fun showProgress()

    fun dismissProgress()
}
