package ctrip.android.pay.business.password

/**
 * Shows an error of the set-password flow on the page in front.
 */
interface PaySetErrorListener {
    fun showErrorMessage(error: String)
}
