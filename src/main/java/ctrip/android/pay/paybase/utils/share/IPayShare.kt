package ctrip.android.pay.paybase.utils.share

import android.content.Context

/**
 * Share helper the app provides to the pay module.
 */
interface IPayShare {
    fun doOneShare(context: Context?, businessCode: String?, payShareModel: PayShareModel)
}
