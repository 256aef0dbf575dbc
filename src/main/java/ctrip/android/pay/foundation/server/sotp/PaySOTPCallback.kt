package ctrip.android.pay.foundation.server.sotp

import ctrip.business.comm.SOTPClient

/**
 * The answer to a pay business (SOTP) request: the response bean, or the error.
 */
interface PaySOTPCallback<T> {
    fun onSucceed(response: T)

    fun onFailed(error: SOTPClient.SOTPError?)

    /**
     * Gives a callback that does nothing, for a request whose answer nobody waits for.
     */
    class NULL<T> {
        fun getNULL(): PaySOTPCallback<T> {
            return object : PaySOTPCallback<T> {
                override fun onSucceed(response: T) {
                }

                override fun onFailed(error: SOTPClient.SOTPError?) {
                }
            }
        }
    }
}
