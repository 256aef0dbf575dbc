/*
 * Two-step payment contract: handleParams checks the input, and PayEntry calls launch only when it
 * returns true.
 */
package trip.pay.sdk.base

import android.app.Activity

interface PayHandler {
    fun handleParams(payTokenString: String?, extInfoString: String?): Boolean
    fun launch(activity: Activity)
}
