package ctrip.android.pay.common.bus

import android.content.Context
import ctrip.android.bus.BusObject
import ctrip.android.pay.common.remote.PayPermissionImpl
import ctrip.android.pay.common.remote.PayShareImpl
import ctrip.android.pay.common.remote.PayUriImpl
import ctrip.android.pay.common.remote.PayWXInfoImpl

/**
 * Bus host "payCommon": hands the pay SDK (CtripPayInit) this app's implementations of what it asks
 * for; a name with no implementation here answers null and the SDK keeps its own default.
 */
class PayCommonBusObject(host: String) : BusObject(host) {

    override fun doDataJob(context: Context?, bizName: String?, vararg args: Any?): Any? {
        return when (bizName?.substringAfter('/')) {
            "getPermissionImpl" -> PayPermissionImpl()
            "getPayShareImpl" -> PayShareImpl()
            "getUriConfig" -> PayUriImpl()
            "getWxPayPoint" -> PayWXInfoImpl()
            else -> null
        }
    }
}
