package com.app.common.order.experimentc

import com.app.lib.network.config.RequestConfig

// Default request configuration: leaves the configuration unchanged
val RequestOrdersConfig: RequestConfig.() -> Unit = {
}
