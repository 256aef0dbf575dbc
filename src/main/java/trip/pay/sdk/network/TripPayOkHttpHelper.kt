/*
 * Sends JSON POSTs to the pay service and brings each outcome back to the main thread. post builds
 * the request and enqueues it with ResultCallback2; handleFailure, handleSuccess and handleError
 * each post one outcome to the main looper followed by onFinish, so within each of them onFinish
 * comes last.
 */
package trip.pay.sdk.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import trip.pay.sdk.api.UrlConfig

/**
 * 支付 SDK 的网络请求：向 [UrlConfig.baseUrl] 下的服务发 JSON POST，结果在主线程回调，
 * 每个请求最后都会回调 onFinish
 */
object TripPayOkHttpHelper {
    /**
     * Built on the first request: 15 s to connect, 30 s between reads.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** POSTs the JSON text to the action of the pay service, with the common fields in the query. */
    fun <T> post(action: String?, json: String, callback: JsonCallback<T>) {
        // A null action posts to baseUrl itself.
        val url = appendCommonFields(UrlConfig.baseUrl + (action ?: ""), UrlConfig.params)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = try {
            Request.Builder().url(url).post(body).build()
        } catch (e: IllegalArgumentException) {
            // An address that is not a valid URL fails like an unreachable one.
            val fallback = Request.Builder().url("http://localhost/").post(body).build()
            // The placeholder request only gives onFailure a Request to receive; the return keeps
            // anything from being enqueued.
            handleFailure(fallback, callback, e)
            return
        }
        // enqueue returns at once; the response arrives on OkHttp's threads, not this one.
        client.newCall(request).enqueue(ResultCallback2(request, callback))
    }

    fun <T> handleFailure(request: Request, callback: JsonCallback<T>, e: Exception?) {
        mainHandler.post {
            callback.onFailure(request, e)
            callback.onFinish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> handleSuccess(response: Response, result: Any?, callback: JsonCallback<T>) {
        mainHandler.post {
            // The cast is unchecked under erasure, so a result of another type fails only where
            // the callback uses it.
            callback.onSuccess(response, result as T?)
            callback.onFinish()
        }
    }

    fun <T> handleError(response: Response, callback: JsonCallback<T>, e: Exception?) {
        mainHandler.post {
            callback.onError(response, response.code, e)
            callback.onFinish()
        }
    }
}
