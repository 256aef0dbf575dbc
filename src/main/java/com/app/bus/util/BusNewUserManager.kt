package com.app.bus.util

import com.app.base.bridge.proxy.base.MethodProxy
import com.app.base.config.Config
import com.app.bus.api.launchGlobal
import com.app.car.api.model.CarLogTraceMsgModel
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import org.json.JSONObject

/**
 * The user's new-user flags (platform, bus, point), as the bus service last answered them.
 * A flag the service never filled in reads as not new.
 */
class BusNewUserManager private constructor() {

    private var status = CarLogTraceMsgModel.BusLogTraceMsgDataModel()

    fun isPlatformNewUser(): Boolean = status.isPlatformNewUser == 1

    fun isBusNewUser(): Boolean = status.isBusNewUser == 1

    fun isPointNewUser(): Boolean = status.isPointNewUser == 1

    fun getClient(): String = Config.clientType.name

    /** Asks the service for the flags again and answers the call with them, or with the failure. */
    fun refreshNewUserStatus(methodProxy: MethodProxy) {
        launchGlobal {
            val statusCode = StatusCode(19833, "getLogTraceMsg")
            val response = RequestBuilder.create(statusCode.code, statusCode.name, CarLogTraceMsgModel::class.java)
                .configure(mDefaultConfig).configure(null).setBody(JSONObject())
                .await()
            response.data?.let { status = it }
            methodProxy.callSuccessWithData(
                mutableMapOf<String, Any>(
                    "client" to getClient(),
                    "isPlatformNewUser" to "${isPlatformNewUser()}",
                    "isBusNewUser" to "${isBusNewUser()}",
                    "isPointNewUser" to "${isPointNewUser()}"
                )
            )
        }.catch { methodProxy.callFailed(it.message ?: "error") }
    }

    companion object {
        private val instance = BusNewUserManager()

        @JvmStatic
        fun getInstance(): BusNewUserManager = instance
    }
}
