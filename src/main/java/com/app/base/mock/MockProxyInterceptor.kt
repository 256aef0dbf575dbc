package com.app.base.mock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Counts the requests of each url path in [MockUrlOffset] as they pass, so a mocked api can answer the
 * n-th call of a url with its n-th recorded response.
 */
class MockProxyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        MockUrlOffset.increaseApiOffset(request.url.encodedPath)
        return chain.proceed(request)
    }
}
