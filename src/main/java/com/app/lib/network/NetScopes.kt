package com.app.lib.network

import com.app.lib.network.scope.CalculateScope
import com.app.lib.network.scope.NetScope

/** Runs block in a new network scope bound to no lifecycle. */
fun netScope(block: suspend NetScope.() -> Unit): NetScope = NetScope(null).launch(block)

/** Runs block in a new computing scope bound to no lifecycle. */
fun calculateScope(block: suspend CalculateScope.() -> Unit): CalculateScope = CalculateScope(null).launch(block)
