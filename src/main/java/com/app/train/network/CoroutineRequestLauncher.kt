package com.app.train.network

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.launchNetScope
import com.app.lib.network.scope.NetScope

/**
 * Starts a network coroutine scope for the train pages. When the context is a LifecycleOwner
 * (an activity), the scope ends with it; otherwise it is not bound to any lifecycle. The block
 * gets the scope both as receiver and as parameter.
 */
object CoroutineRequestLauncher {

    @JvmStatic
    @JvmOverloads
    fun launch(context: Context? = null, block: suspend NetScope.(NetScope) -> Unit): NetScope {
        val owner = context as? LifecycleOwner
        return if (owner != null) {
            owner.launchNetScope { block(this, this) }
        } else {
            launchNetScope { block(this, this) }
        }
    }

    /** A scope that ends with the owner's lifecycle. */
    @JvmStatic
    fun launch(owner: LifecycleOwner, block: suspend NetScope.(NetScope) -> Unit): NetScope =
        owner.launchNetScope { block(this, this) }

    /** An activity is both a context and a lifecycle owner: its scope ends with it. */
    @JvmStatic
    fun launch(activity: FragmentActivity, block: suspend NetScope.(NetScope) -> Unit): NetScope =
        activity.launchNetScope { block(this, this) }
}

/**
 * Network scope bound to this lifecycle owner.
 */
fun LifecycleOwner.launchRequest(block: suspend NetScope.() -> Unit): NetScope = launchNetScope(block)

/**
 * Network scope bound to the given lifecycle owner.
 */
fun launch(owner: LifecycleOwner, block: suspend NetScope.() -> Unit): NetScope = owner.launchNetScope(block)
