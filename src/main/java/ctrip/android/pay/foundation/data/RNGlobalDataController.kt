package ctrip.android.pay.foundation.data

import ctrip.android.pay.foundation.controller.IPayController
import java.util.concurrent.ConcurrentHashMap

/**
 * The third-party payments started from CRN pages that wait for their host activity, by the
 * controller's class name.
 */
object RNGlobalDataController {
    private val controllers = ConcurrentHashMap<String, IPayController>()

    @JvmStatic
    fun putPayController(controller: IPayController?) {
        controller ?: return
        controllers[controller.javaClass.name] = controller
    }

    @JvmStatic
    fun getPayController(key: String?): IPayController? = key?.let { controllers[it] }

    @JvmStatic
    fun removePayController(key: String?) {
        key?.let { controllers.remove(it) }
    }
}
