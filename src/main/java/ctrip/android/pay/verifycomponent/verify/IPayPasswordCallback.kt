/*
 * Hooks through which a password screen hands user actions, log data and display requests to its
 * host.
 */
package ctrip.android.pay.verifycomponent.verify

interface IPayPasswordCallback {

    fun backPressed()
    fun closeView()
    fun submit(password: String?, openFinger: Boolean = false)
    fun forgetPasswordPage()

    fun logInfo(): Map<String, Any>?

    /**
     * 回调出去展示Fragment
     */
    fun showFragment()
}
