package ctrip.android.pay.foundation.provider

import android.content.Context

/**
 * Lets the pay module pick a country calling code with the app's native picker.
 */
interface IAdapterCountryCodeProvider {
    /**
     * Shows the picker with selectCode preselected; the picked code (or null) goes to callback.
     */
    fun selectCountryCodeFun(context: Context?, selectCode: Int?, callback: (Int?) -> Unit)
}
