package com.app.lib.network.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope for one piece of work: it is cancelled when the given lifecycle is destroyed,
 * hands an uncaught failure of its block to catch, and calls finally once the block has ended.
 */
open class AndroidScope(
    lifecycle: Lifecycle? = null,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {

    constructor(owner: LifecycleOwner?, dispatcher: CoroutineDispatcher = Dispatchers.Main) : this(owner?.lifecycle, dispatcher)

    private var catch: ((Throwable) -> Unit)? = null
    private var finally: ((Throwable?) -> Unit)? = null
    private var failure: Throwable? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }

    /** Called before the block starts. */
    open fun start() {}

    /**
     * Runs block in this scope; a failure goes to catch, and finally is called when it has ended
     * (returned, failed or was cancelled).
     */
    protected fun launchBlock(block: suspend CoroutineScope.() -> Unit): Job {
        start()
        return launch { block() }.also { job ->
            job.invokeOnCompletion {
                failure = it
                finally_()
            }
        }
    }

    open fun catch(block: (Throwable) -> Unit): AndroidScope {
        catch = block
        return this
    }

    open fun finally(block: (Throwable?) -> Unit): AndroidScope {
        finally = block
        return this
    }

    /** An uncaught failure of the block; printed when no catch was given. */
    protected open fun handleError(throwable: Throwable) {
        catch?.invoke(throwable) ?: throwable.printStackTrace()
    }

    /** The block has ended; finally gets the failure or cancellation it ended with, if any. */
    open fun finally_() {
        finally?.invoke(failure)
    }
}
