/*
 * Wraps the callback-based RequestBuilder.execute in suspend functions. Each call suspends in a
 * cancellable continuation and closes the builder if the coroutine is cancelled. It resumes from
 * the first ApiCallback2 event that arrives while the continuation is still active. await turns
 * failures into ApiException, while awaitNullable turns them into null.
 */
@file:JvmName("SuspendKt")

package com.app.lib.network.core

import com.app.lib.network.exception.ApiException
import com.app.lib.network.request.ApiCallback2
import com.app.lib.network.request.RequestBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 协程扩展：await (非空泛型)
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> RequestBuilder<out T>.await(): T {
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            // Runs when the awaiting coroutine is cancelled. Any callbacks that arrive later find
            // the continuation inactive and are dropped.
            this@await.close()
        }
        (this as RequestBuilder<T>).execute(object : ApiCallback2<T>() {
            override fun onFailure(errorCode: Int, errorMsg: String?) {
                // Every callback checks isActive first, so only the first event resumes. Resuming
                // a continuation twice would throw IllegalStateException.
                if (cont.isActive) {
                    cont.resumeWithException(ApiException(errorCode, errorMsg))
                }
            }

            override fun onFinish() {
                if (cont.isActive) {
                    // Reached only if onFinish arrives before anything has resumed. The caller
                    // then gets an ApiException with code -100 and message netError.
                    cont.resumeWithException(ApiException(-100, "netError"))
                }
            }

            override fun onSuccess(data: T) {
                if (cont.isActive) {
                    cont.resume(data)
                }
            }
        })
    }
}

/**
 * The same as builder.await(), for callers that pass the builder.
 */
@JvmName("awaitBuilder")
suspend fun <T> await(builder: RequestBuilder<out T>): T = builder.await()

/**
 * 协程扩展：awaitNullable (可空泛型)
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> RequestBuilder<out T>.awaitNullable(): T? {
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            this@awaitNullable.close()
        }
        (this as RequestBuilder<T>).execute(object : ApiCallback2<T>() {
            override fun onFailure(errorCode: Int, errorMsg: String?) {
                if (cont.isActive) {
                    // The failure code and message are discarded, so a null result cannot be told
                    // apart from a success with null data.
                    cont.resume(null)
                }
            }

            override fun onFinish() {
                if (cont.isActive) {
                    cont.resume(null)
                }
            }

            override fun onSuccess(data: T) {
                if (cont.isActive) {
                    cont.resume(data)
                }
            }
        })
    };
}

/**
 * The same as builder.awaitNullable(), for callers that pass the builder.
 */
@JvmName("awaitNullableBuilder")
suspend fun <T> awaitNullable(builder: RequestBuilder<out T>): T? = builder.awaitNullable()
