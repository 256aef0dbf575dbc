/*
 * OkHttp interceptor that forwards each request unchanged to the rest of the chain and returns its
 * response as is. An IOException from proceed propagates to the caller.
 */
package norverix.net

import com.tencent.matrix.trace.core.AppMethodBeat
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ChainInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        AppMethodBeat.i(55094)
        val mRequest = chain.request()
        val response = chain.proceed(mRequest)
        AppMethodBeat.o(55094)
        return response
    }
}
