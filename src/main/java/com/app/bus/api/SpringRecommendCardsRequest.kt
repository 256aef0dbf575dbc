/*
 * Fetches the spring recommendation model in a coroutine from the JSON held by the shared
 * reference and passes it to the callback. Unlike the other two requests here, it takes no helper
 * and logs nothing.
 */
package com.app.bus.api

import com.app.bus.model.BusSpringRecommendModel
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.scope.NetScope
import com.app.lib.network.status.StatusCode
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class SpringRecommendCardsRequest(
    private val params: Ref.ObjectRef<JSONObject>,
    private val callback: BusZTRequestHelper.RequestCallback
) {

    suspend fun fetch(scope: NetScope) {
        // Uses the same code, 20856, as the protect dialog request; only the name differs.
        val statusCode = StatusCode(20856, "springFestivalRecommend")
        val obj = RequestBuilder.create(statusCode.code, statusCode.name, BusSpringRecommendModel::class.java)
            .configure(scope.mDefaultConfig).configure(null).setBody(params.element)
        val body = obj.await()
        callback.onSuccess(body)
    }
}
