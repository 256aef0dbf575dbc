package com.app.bus.api

import com.alibaba.fastjson.JSON
import com.app.base.utils.SYLog
import com.app.bus.api.respoonseModel.BusCouponListResponse
import com.app.lib.network.core.await
import com.app.lib.network.request.RequestBuilder
import com.app.lib.network.status.StatusCode
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * The bus home page's coupon and new user requests. Each runs in the global bus scope and answers
 * its callback once: onSuccess with the service's answer, or onFailed when the request fails.
 */
class BusZTRequestHelper {

    interface RequestCallback {
        fun onSuccess(responseBean: Serializable)

        fun onFailed()
    }

    /** The new user protection dialog's content for a page ("list", "home" ...). */
    fun requestNewerProtectDialog(fromPage: String?, callback: RequestCallback) {
        val params = JSONObject().put("fromPage", fromPage ?: "")
        launchGlobal { NewerProtectDialogMsgRequest(params, callback, this@BusZTRequestHelper).fetch(this) }
            .catch(NewerProtectDialogMsgFailure(callback))
    }

    /** Receives the new user protection offered on a page. */
    fun receiveNewerProtectCoupon(fromPage: String?, callback: RequestCallback) {
        val params = JSONObject().put("fromPage", fromPage ?: "")
        launchGlobal { receiveNewerProtectRights(params, callback, this@BusZTRequestHelper) }
            .catch(ReceiveNewerProtectRightsFailure(callback))
    }

    /** The coupons the coupon dialog offers. */
    fun fetchCouponList(utmSource: String?, callback: RequestCallback) {
        val params = JSONObject().put("utmSource", utmSource ?: "")
        launchGlobal {
            val statusCode = StatusCode(19833, "getCouponList")
            val response = RequestBuilder.create(statusCode.code, statusCode.name, BusCouponListResponse::class.java)
                .configure(mDefaultConfig).setBody(params).await()
            callback.onSuccess(response)
            logResponse(response.toString())
        }.catch { callback.onFailed() }
    }

    /** Receives the offered coupons for so many days in a scene. */
    fun receiveCoupon(
        utmSource: String?,
        days: Int?,
        couponScene: String?,
        indexCouponList: List<BusCouponListResponse.IndexCouponList>?,
        callback: RequestCallback
    ) {
        val params = JSONObject()
            .put("utmSource", utmSource ?: "")
            .put("days", days ?: 0)
            .put("couponScene", couponScene ?: "")
            .put("indexCouponList", JSONArray(JSON.toJSONString(indexCouponList ?: emptyList<Any>())))
        launchGlobal { receiveCoupon(params, callback, this@BusZTRequestHelper) }
            .catch(ReceiveCouponFailure(callback))
    }

    /** Tells the service the coupon dialog opened by itself, so it is not opened again too soon. */
    fun notifyAutoShow(callback: RequestCallback) {
        val params = JSONObject().put("operation", "2")
        launchGlobal {
            val statusCode = StatusCode(19833, "autoShowConfig")
            val response = RequestBuilder.create(statusCode.code, statusCode.name, BusCouponListResponse::class.java)
                .configure(mDefaultConfig).setBody(params).await()
            callback.onSuccess(response)
        }.catch { callback.onFailed() }
    }

    fun logResponse(response: String) {
        SYLog.d("BusZTRequestHelper", response)
    }
}
