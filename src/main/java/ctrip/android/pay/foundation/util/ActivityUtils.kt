package ctrip.android.pay.foundation.util

import android.app.Activity
import android.content.Intent
import ctrip.android.pay.foundation.activity.CtripPayActivity2
import ctrip.android.pay.foundation.controller.IExecuteController

object ActivityUtils {

    /**
     * Opens the pay host activity over context and runs controller in it. Nothing opens without
     * a context.
     */
    @JvmStatic
    fun startCtripPayActivity2(context: Activity?, controller: IExecuteController, type: Int) {
        context ?: return
        val intent = Intent(context, CtripPayActivity2::class.java)
        intent.putExtra(CtripPayActivity2.KEY_CONTROLLER, CtripPayActivity2.putController(controller))
        intent.putExtra(CtripPayActivity2.KEY_TYPE, type)
        context.startActivity(intent)
        context.overridePendingTransition(0, 0)
    }
}
