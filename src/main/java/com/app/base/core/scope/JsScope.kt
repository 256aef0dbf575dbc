package com.app.base.core.scope

import androidx.lifecycle.Lifecycle
import com.app.lib.network.scope.AndroidScope

/**
 * The scope of calls made for the JS service layer (see jsScope and simpleCallJs).
 */
class JsScope(lifecycle: Lifecycle?) : AndroidScope(lifecycle) {

    fun launch(block: suspend JsScope.() -> Unit): JsScope {
        launchBlock { block() }
        return this
    }

    companion object {
        const val TAG = "JsScope"
    }
}
