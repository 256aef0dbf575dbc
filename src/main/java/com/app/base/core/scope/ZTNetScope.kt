package com.app.base.core.scope

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.NetScope

/**
 * The app's network scope; subclasses add their request defaults through mDefaultConfig.
 */
open class ZTNetScope(lifecycleOwner: LifecycleOwner? = null) : NetScope(lifecycleOwner) {

    fun launch(block: suspend ZTNetScope.() -> Unit): ZTNetScope {
        super.launch { block(this@ZTNetScope) }
        return this
    }
}
