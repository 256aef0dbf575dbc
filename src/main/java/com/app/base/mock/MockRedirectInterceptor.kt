package com.app.base.mock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Follows redirects inside the interceptor chain, for a client whose own redirect following is off, so
 * that the interceptors after this one (the mock proxy) see the redirected requests too.
 */
class MockRedirectInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        var followUps = 0
        while (response.isRedirect && followUps < MAX_FOLLOW_UPS) {
            val location = response.header("Location") ?: break
            val url = request.url.resolve(location) ?: break
            response.close()
            request = request.newBuilder().url(url).build()
            response = chain.proceed(request)
            followUps++
        }
        return response
    }

    companion object {
        private const val MAX_FOLLOW_UPS = 20
    }
}
