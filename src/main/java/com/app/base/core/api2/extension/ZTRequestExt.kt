package com.app.base.core.api2.extension

import com.app.base.core.api2.request.ZTRequest
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable

/** Sends the request and suspends until its answer; a failure is thrown as ApiException. */
suspend fun <T> ZTRequest<T>.await(): T = builder.await()

/** Sends the request and suspends until its answer; null when it failed. */
suspend fun <T> ZTRequest<T>.awaitNullable(): T? = builder.awaitNullable()
