/*
 * Forwards each request to the next stage of the interceptor chain unchanged and returns that
 * stage's response.
 */
package com.app.main.init

import okhttp3.Interceptor
import okhttp3.Response

object PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
