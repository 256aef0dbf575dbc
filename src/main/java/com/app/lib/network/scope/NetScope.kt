/*
 * Sends typed network requests from a coroutine scope that can be tied to a lifecycle owner. Each
 * request names its target either by a StatusCode (its code and name) or by a path string, and is
 * built for the reified result type T. It is then configured first with mDefaultConfig and then
 * with the per-call block, given the JSON params as body, and awaited. The Async variants wrap
 * that same chain in async and return the Deferred. launch calls start() first and calls
 * finally_() once its block completes.
 */
package com.app.lib.network.scope

import androidx.lifecycle.LifecycleOwner
import com.app.lib.network.config.RequestConfig
import com.app.lib.network.core.await
import com.app.lib.network.core.awaitNullable
import com.app.lib.network.params.JsonParams
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

open class NetScope(owner: LifecycleOwner? = null) : AndroidScope(owner) {

    /**
     * Passed to configure ahead of each call's own config block, so subclasses can override it to
     * supply settings shared by every request.
     */
    open val mDefaultConfig: RequestConfig.() -> Unit = {}

    override fun finally_() {
        super.finally_()
    }


    suspend inline fun <reified T> get(api: StatusCode, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): T? =
        RequestBuilder.factory.createService(api.code, api.name, T::class.java).configure(mDefaultConfig)
            .configure(config).setBody(params).await()


    /**
     * async starts the request in this scope immediately, so several requests can be started
     * before any of them is awaited.
     */
    suspend inline fun <reified T> getAsync(api: StatusCode, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): Deferred<T> =
        async {
            RequestBuilder.factory.createService(api.code, api.name, T::class.java).configure(mDefaultConfig)
                .configure(config).setBody(params).await()
        }


    /**
     * Same chain as get, but it finishes with awaitNullable instead of await.
     */
    suspend inline fun <reified T> getNullable(api: StatusCode, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): T? =
        RequestBuilder.factory.createService(api.code, api.name, T::class.java).configure(mDefaultConfig)
            .configure(config).setBody(params).awaitNullable()


    suspend inline fun <reified T> getNullableAsync(api: StatusCode, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): Deferred<T?> =
        async {
            RequestBuilder.factory.createService(api.code, api.name, T::class.java).configure(mDefaultConfig)
                .configure(config).setBody(params).awaitNullable()
        }


    /**
     * Returns this so calls can be chained. invokeOnCompletion runs finally_ whether the block
     * returns, throws or is cancelled.
     */
    fun launch(block: suspend NetScope.()-> Unit): NetScope {
        start()
        launch(Dispatchers.Main) {
            // Measures how long the block takes, including any suspension while it waits on
            // requests.
            var s = System.currentTimeMillis()
            block()
            var duration = System.currentTimeMillis() - s
            val message = "block 总耗时：${duration}ms"
        }.invokeOnCompletion { finally_() }
        return this
    }

    /**
     * Applies transform to the receiver, so a plain value can end a chain the same way a Deferred
     * can.
     */
    fun <T, R> T.map(transform: (T) -> R): R {
        return transform(this)
    }

    /**
     * Suspends until the Deferred completes, and only then applies transform. An exception from
     * the request is rethrown by await.
     */
    suspend fun <T, R> Deferred<T>.map(transform: (T) -> R): R {
        return transform(await())
    }

    fun newParams(): JsonParams = JsonParams().newBuilder()


    /**
     * Path-based twin of get: createPath takes the place of createService.
     */
    suspend inline fun <reified T> get(path:String, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): T? =
        RequestBuilder.factory.createPath(path, T::class.java).configure(mDefaultConfig).configure(config)
            .setBody(params).await()



    suspend inline fun <reified T> getAsync(path:String,params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): Deferred<T> =
        async {
            RequestBuilder.factory.createPath(path, T::class.java).configure(mDefaultConfig)
                .configure(config).setBody(params).await()
        }


    suspend inline fun <reified T> getNullable(path: String, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): T? =
        RequestBuilder.factory.createPath(path, T::class.java).configure(mDefaultConfig).configure(config)
            .setBody(params).awaitNullable()


    suspend inline fun <reified T> getNullableAsync( path: String, params: JSONObject, noinline config: (RequestConfig.() -> Unit)? = null): Deferred<T?> =
        async {
            RequestBuilder.factory.createPath(path, T::class.java).configure(mDefaultConfig)
                .configure(config).setBody(params).awaitNullable()
        }

    /** As [getNullableAsync] with an empty body, for services that take no parameters. */
    suspend inline fun <reified T> getNullableAsync(api: StatusCode): Deferred<T?> = getNullableAsync<T>(api, JSONObject())
}
