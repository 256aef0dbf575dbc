package ctrip.android.pay.foundation.activity

import android.os.Bundle
import ctrip.android.pay.foundation.controller.IExecuteController

/**
 * Host activity of the pay components (verify, set password): hands itself to the waiting
 * controller, whose fragments then fill the content view.
 */
class CtripPayActivity2 : PayBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = takeController(intent?.getIntExtra(KEY_CONTROLLER, -1) ?: -1)
        if (controller == null) {
            finish()
            return
        }
        controller.execute(this)
    }

    companion object {
        const val KEY_CONTROLLER = "pay_execute_controller"
        const val KEY_TYPE = "pay_activity_type"
        private val controllers = HashMap<Int, IExecuteController>()
        private var nextId = 0

        @Synchronized
        fun putController(controller: IExecuteController): Int {
            val id = nextId++
            controllers[id] = controller
            return id
        }

        @Synchronized
        fun takeController(id: Int): IExecuteController? = controllers.remove(id)
    }
}
