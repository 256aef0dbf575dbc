package ctrip.android.pay.foundation.init

import android.content.Context

/**
 * Page opening the pay module gets from the host (CtripPayInit.getCtripPayConfig).
 */
interface CtripPayConfig {
    fun openUri(context: Context?, url: String?): Boolean

    fun openUri(context: Context?, url: String?, title: String?): Boolean

    /**
     * Extra cookies the host wants on every pay request; none unless the host gives them.
     */
    val netWorkExtension: Map<String?, String?>?
        get() = null
}
