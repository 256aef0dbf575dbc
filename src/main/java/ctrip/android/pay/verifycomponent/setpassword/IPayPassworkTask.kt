package ctrip.android.pay.verifycomponent.setpassword

import ctrip.android.pay.foundation.controller.IExecuteController

/**
 * A password flow run in the pay host activity, after its parameters pass checkParams.
 */
interface IPayPassworkTask<T> : IExecuteController {
    fun checkParams(params: T?): Boolean
}
