package com.app.common.order.experimentc

import com.app.lib.network.config.RequestConfig

// Default request configuration that leaves the config unchanged
object RequestWxNotifyEmptyConfig: (@JvmSuppressWildcards RequestConfig) -> Unit {
    /**
     * A single shared object, so passing it allocates no new lambda.
     */
    override fun invoke(config: RequestConfig) {
    }

}
