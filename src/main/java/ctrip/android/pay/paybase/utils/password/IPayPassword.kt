package ctrip.android.pay.paybase.utils.password

import android.app.Activity

/**
 * Password component the app provides to the pay module.
 */
interface IPayPassword {
    /**
     * Opens the set-password flow; extendData is a JSON text with the source and scene.
     */
    fun setPassword(activity: Activity?, extendData: String?, callback: IPayPasswordCallback?)
}
