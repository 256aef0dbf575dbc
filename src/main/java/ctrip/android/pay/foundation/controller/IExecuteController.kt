package ctrip.android.pay.foundation.controller

import ctrip.android.basebusiness.activity.CtripBaseActivity

/**
 * A pay flow that runs inside the pay host activity once it is up.
 */
interface IExecuteController {
    fun execute(context: CtripBaseActivity?)
}
