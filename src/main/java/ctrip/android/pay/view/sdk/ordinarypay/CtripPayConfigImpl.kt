package ctrip.android.pay.view.sdk.ordinarypay

import android.content.Context

import ctrip.android.pay.foundation.init.CtripPayConfig
import ctrip.android.pay.paybase.utils.uri.IPayUriConfig

/**
 * Opens pages through the host's uri config; without one every open fails.
 */
class CtripPayConfigImpl(private val config: IPayUriConfig?) : CtripPayConfig {

    override fun openUri(context: Context?, url: String?): Boolean {
        return config?.openUri(context, url) ?: false
    }

    /**
     * The title is shown with the navigation bar and loading as the defaults.
     */
    override fun openUri(context: Context?, url: String?, title: String?): Boolean {
        return config?.openUri(context, url, title, "", false, true, "") ?: false
    }
}
