package ctrip.android.pay.business.initpay

import android.app.Activity

/**
 * One pay entry: its arguments are checked first, then it runs from the given activity.
 */
interface IPayTask {
    fun checkArgs(): Boolean

    fun doOperate(activity: Activity)
}
