/*
 * Turns the response of the new-user coupon request into one event on the app's event center,
 * named ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT. Each path, success or failure, sends exactly
 * one message with that name. Only a BusNewerProtectDialogModel with code 1 and non-null data
 * carries a payload, data.jsonObj. Listeners receive null in every other case, so a null payload
 * is their single signal that nothing usable came back.
 */
package com.app.bus.flutter.bridge

import com.app.bus.api.BusZTRequestHelper
import com.app.bus.model.BusNewerProtectDialogModel
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import java.io.Serializable

/**
 * title: 新人优惠数据请求回调，结果通过事件发出
 *
 */
class CouponReceiveCallback: BusZTRequestHelper.RequestCallback {
    override fun onSuccess(res: Serializable) {
        if (res !is BusNewerProtectDialogModel) {
            CtripEventCenter.getInstance().sendMessage(
                "ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT",
                null
            )
            return
        }
        if (1 != res.code) {
            CtripEventCenter.getInstance().sendMessage(
                "ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT",
                null
            )
            return
        }
        val data = res.data
        if (data == null) {
            CtripEventCenter.getInstance().sendMessage(
                "ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT",
                null
            )
            return
        }
        CtripEventCenter.getInstance().sendMessage(
            "ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT",
            data.jsonObj
        )
    }

    override fun onFailed() {
        CtripEventCenter.getInstance().sendMessage(
            "ZT_BUS_HOME_NEW_USER_PRODUCT_RECEIVE_ENEVT",
            null
        )
    }
}
