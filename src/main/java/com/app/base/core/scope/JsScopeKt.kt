/*
 * Wraps service requests as suspending calls and launches blocks in a JsScope. The jsScope
 * functions build a JsScope, with or without a Lifecycle, and return the scope that launch gives
 * back. simpleCallJs and simpleCall run one request inside coroutineScope. On the main thread with
 * an owner, they register an observer that cancels that scope on ON_DESTROY, and a finally block
 * always hands it to removeObserverOnMain. await and awaitPair turn the callback-based call into a
 * suspension: an error resumes with a null result rather than throwing, and cancellation closes
 * the request.
 */
package com.app.base.core.scope

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.base.business.ServiceCallback
import com.app.base.business.TZError
import com.app.base.utils.SYLog
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.AndroidScope
import com.app.lib.network.status.StatusCode
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.coroutines.resume
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/** Removes observer from owner's lifecycle on the main thread; either being null does nothing. */
@PublishedApi
internal fun removeObserverOnMain(owner: LifecycleOwner?, observer: LifecycleEventObserver?) {
    observer ?: return
    val lifecycle = owner?.lifecycle ?: return
    // Posting defers removal even when already on the main thread, because LifecycleRegistry only
    // accepts observer changes from the main thread.
    Handler(Looper.getMainLooper()).post { lifecycle.removeObserver(observer) }
}

/**
 * Passes null for the lifecycle, where the extension below passes its receiver.
 */
public fun jsScope(block: suspend JsScope.() -> Unit): AndroidScope {
    AppMethodBeat.i(207685)
    // The closing trace call sits in apply, so it runs after launch returns and before the scope
    // is handed back.
    return JsScope(null).launch(block).apply {
        AppMethodBeat.o(207685)
    }
}

public fun Lifecycle.jsScope(block: suspend JsScope.() -> Unit): AndroidScope {
    AppMethodBeat.i(207684)
    return JsScope(this).launch(block).apply {
        AppMethodBeat.o(207684)
    }
}

/**
 * Returns the request's callId paired with the parsed response. On failure the pair is (callId,
 * null).
 */
suspend inline fun <reified T> simpleCallJs(
    api: StatusCode,
    params: JSONObject,
    noinline config: (RequestConfig) -> Unit = {},
    owner: LifecycleOwner? = null
): Pair<Long?, T?> {
    AppMethodBeat.i(207686)
    val coroutineScope = coroutineScope {
        val mainLooper = Looper.getMainLooper()
        // Stays null off the main thread or without an owner, and removeObserverOnMain then
        // returns at once. Callers off the main thread get no automatic cancellation.
        var observer: LifecycleEventObserver? = null
        if (Looper.myLooper() == mainLooper) {
            owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    AppMethodBeat.i(114253)
                    if (Lifecycle.Event.ON_DESTROY == event) {
                        // Cancelling this scope's job cancels the suspended awaitPair, which
                        // closes the request. coroutineScope then throws CancellationException to
                        // the caller instead of returning a pair.
                        this@coroutineScope.cancel()
                    }
                    AppMethodBeat.o(114253)
                }
            }.also { observer = it })
        }
        val start = System.currentTimeMillis()
        val request = ZTServiceRequest(api).config(config).addJsonParams(params)
        // The finally removes the observer on success, on a null result and on cancellation alike.
        val await = try {
            request.awaitPair<T>()
        } finally {
            removeObserverOnMain(owner, observer)
        }
        // Covers only the request, in milliseconds: a start of 1000 and an end of 1250 logs 250.
        val timeCost = System.currentTimeMillis() - start
        SYLog.d(
            JsScope.TAG,
            "simpleCallJs: $api time: $timeCost thread: ${Thread.currentThread().name} "
        )
        await
    }
    AppMethodBeat.o(207686)
    return coroutineScope
}

/**
 * Same lifecycle handling as simpleCallJs, but it builds the service from the api code and name
 * with T's class and returns only the body.
 */
suspend inline fun <reified T> simpleCall(
    api: StatusCode,
    params: JSONObject,
    noinline config: (RequestConfig) -> Unit = {},
    owner: LifecycleOwner? = null
): T? {
    AppMethodBeat.i(207688)
    val coroutineScope = coroutineScope {
        val mainLooper = Looper.getMainLooper()
        var observer: LifecycleEventObserver? = null
        if (Looper.myLooper() == mainLooper) {
            owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    AppMethodBeat.i(198129)
                    if (Lifecycle.Event.ON_DESTROY == event) {
                        this@coroutineScope.cancel()
                    }
                    AppMethodBeat.o(198129)
                }
            }.also { observer = it })
        }
        val start = System.currentTimeMillis()
        val requestService =
            RequestBuilder.factory.createService(api.code, api.name, T::class.java)
        val await = try {
            requestService.configure(config).setBody(params).awaitNullable<T?>()
        } finally {
            removeObserverOnMain(owner, observer)
        }
        val timeCost = System.currentTimeMillis() - start
        SYLog.d(
            JsScope.TAG,
            "simpleCall: $api time: $timeCost thread: ${Thread.currentThread().name} "
        )
        await
    }
    AppMethodBeat.o(207688)
    return coroutineScope
}

/**
 * Resumes with null on error, so a failed call and a successful null response look the same to the
 * caller.
 */
suspend inline fun <reified T> ZTServiceRequest.await(): T? {
    AppMethodBeat.i(207690)
    val await = suspendCancellableCoroutine<T?> { continuation ->
        SYLog.d(JsScope.TAG, "await: ${Thread.currentThread().name}")
        // Runs when the waiting coroutine is cancelled and calls the request's close().
        continuation.invokeOnCancellation {
            AppMethodBeat.i(212319)
            close()
            AppMethodBeat.o(212319)
        }
        // The id returned by call is stored on the request, where the callbacks and logging read
        // it.
        callId = call(object : ServiceCallback<T?>() {
            override fun onError(error: TZError?) {
                AppMethodBeat.i(204768)
                super.onError(error)
                // Skips resuming once the continuation has completed or been cancelled, so a late
                // or repeated callback does nothing.
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                AppMethodBeat.o(204768)
            }

            override fun onSuccess(response: T?) {
                AppMethodBeat.i(204767)
                SYLog.d(JsScope.TAG, "await-success: ${Thread.currentThread().name}")
                if (continuation.isActive) {
                    continuation.resume(response)
                }
                AppMethodBeat.o(204767)
            }
        })
    }
    AppMethodBeat.o(207690)
    return await
}

/**
 * Same bridge as await, but each result carries callId, read when the callback fires.
 */
suspend inline fun <reified T> ZTServiceRequest.awaitPair(): Pair<Long?, T?> {
    AppMethodBeat.i(207691)
    val await = suspendCancellableCoroutine<Pair<Long?, T?>> { continuation ->
        SYLog.d(JsScope.TAG, "await: $callId ${Thread.currentThread().name}")
        continuation.invokeOnCancellation {
            AppMethodBeat.i(204647)
            close()
            AppMethodBeat.o(204647)
        }
        callId = call(object : ServiceCallback<T?>() {
            override fun onSuccess(response: T?) {
                AppMethodBeat.i(212489)
                SYLog.d(JsScope.TAG, "await-success: ${callId} ${Thread.currentThread().name}")
                if (continuation.isActive) {
                    continuation.resume(callId to response)
                }
                AppMethodBeat.o(212489)
            }

            override fun onError(error: TZError?) {
                AppMethodBeat.i(212490)
                super.onError(error)
                if (continuation.isActive) {
                    // An error still reports the call's id, so the caller can tell which call
                    // failed.
                    continuation.resume(callId to null)
                }
                AppMethodBeat.o(212490)
            }

        })
    }
    AppMethodBeat.o(207691)
    return await
}
