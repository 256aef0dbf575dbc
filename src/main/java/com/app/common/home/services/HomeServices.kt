package com.app.common.home.services

import com.app.lib.network.scope.NetScope

/**
 * Network scopes of the home features, not bound to any lifecycle.
 */
object HomeServices {

    @JvmStatic
    fun launchNetScope(block: suspend NetScope.() -> Unit): NetScope = com.app.lib.network.launchNetScope(block)

    @JvmStatic
    fun netScope(block: suspend NetScope.() -> Unit): NetScope = launchNetScope(block)

    /**
     * For callers that take the scope as a parameter.
     */
    @JvmStatic
    fun launchInNetScope(block: suspend (NetScope) -> Unit): NetScope = launchNetScope { block(this) }
}
