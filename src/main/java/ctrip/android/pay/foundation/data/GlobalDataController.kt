package ctrip.android.pay.foundation.data

import ctrip.android.pay.foundation.controller.IPayController
import java.util.concurrent.ConcurrentHashMap

/**
 * The payments waiting for a third-party app's answer, by key (the controller's class name when
 * none is given).
 */
object GlobalDataController {
    private val controllers = ConcurrentHashMap<String, IPayController>()

    @JvmStatic
    fun putPayController(controller: IPayController?) {
        controller ?: return
        putPayController(controller, controller.javaClass.name)
    }

    @JvmStatic
    fun putPayController(controller: IPayController?, key: String?) {
        if (controller == null || key == null) {
            return
        }
        controllers[key] = controller
    }

    @JvmStatic
    fun getPayController(key: String?): IPayController? {
        return key?.let { controllers[it] }
    }

    @JvmStatic
    fun removePayController(key: String?) {
        key?.let { controllers.remove(it) }
    }
}
