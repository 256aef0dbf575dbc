/*
 * Offers one-call ways to build a NetScope or CalculateScope and start a suspend block in it,
 * returning the scope that launch gives back. The plain forms pass a null owner, while the
 * LifecycleOwner forms pass an owner to the scope.
 */
package com.app.lib.network

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.scope.CalculateScope
import com.app.lib.network.scope.NetScope

// ============================================================================
// 不绑定生命周期的函数
// ============================================================================

//网络
fun launchNetScope(block: suspend NetScope.() -> Unit): NetScope {
    return NetScope(null).launch(block)
}

//Calculate
fun launchCalculateScope(block: suspend CalculateScope.() -> Unit): CalculateScope {
    return CalculateScope(null).launch(block)
}

// ============================================================================
// Lifecycle 扩展函数（统一模式）
// ============================================================================

//网络
fun LifecycleOwner.launchNetScope(block: suspend NetScope.() -> Unit): NetScope {
    return NetScope(owner = this).launch(block)
}

fun LifecycleOwner.launchCalculateScope(block: suspend CalculateScope.() -> Unit): CalculateScope {
    return CalculateScope(owner = this).launch(block)
}

//网络，绑定给定的生命周期（JVM 名与扩展函数区分）
@JvmName("launchNetScopeWithOwner")
fun launchNetScope(owner: LifecycleOwner, block: suspend NetScope.() -> Unit): NetScope {
    return NetScope(owner = owner).launch(block)
}
