/*
 * Adapts an OkHttp Callback to a JsonCallback. Transport failures go to handleFailure. Successful
 * bodies are parsed with Gson into callback.type and passed to handleSuccess. Non-2xx replies and
 * parse errors go to handleError.
 */
package trip.pay.sdk.network

import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import trip.pay.sdk.support.Logger2

internal class ResultCallback2<T>(private val request: Request, private val callback: JsonCallback<T>) : Callback{
    override fun onFailure(call: Call, e: IOException) {
        TripPayOkHttpHelper.handleFailure(request, callback, e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // The body can be read only once, so it is kept in resultStr for both logging and
            // parsing.
            var resultStr = response.body?.string()
            try {
                Logger2.debug("trippay_network","response:$resultStr")
                // The star-projected cast lets type be read without knowing T; for a null body
                // Gson returns null, which is passed on as the result.
                val result = Gson().fromJson(resultStr, (callback as JsonCallback<*>).type)
                TripPayOkHttpHelper.handleSuccess(response, result, callback)
            } catch (e: Exception) {
              e.printStackTrace()
                TripPayOkHttpHelper.handleError(response, callback, e)
            }
        }  else {
            TripPayOkHttpHelper.handleError(response, callback, null)
        }
    }
}
