/*
 * Contract that the presenter and RedirectCallback call into: a loading indicator, the root view
 * used for reloading, and the one result sink.
 */
package trip.pay.sdk.threeds

import android.view.View
import android.view.WindowManager
import trip.pay.sdk.base.ContextProvider
import trip.pay.sdk.model.TripPayResult

internal interface ThreeDSView: ContextProvider {

    fun resultThreeDS(result: TripPayResult?)

    fun getRootView(): View?

    fun getActivityWindowManager(): WindowManager?

    fun showLoading(loadingText: String?)

    fun dissmissLoading()
}
