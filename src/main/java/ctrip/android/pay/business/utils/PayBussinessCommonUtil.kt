package ctrip.android.pay.business.utils

import ctrip.android.pay.foundation.server.sotp.CtripPaySOTPClient

/**
 * Clears what a finished payment leaves in static fields, so the next payment starts clean.
 */
object PayBussinessCommonUtil {

    /**
     * The order the pay services were last told about.
     */
    fun clearPayCacheData() {
        CtripPaySOTPClient.setPayOrderCommModel(null)
    }

    /**
     * Also the scene the pay page was left for.
     */
    fun clearAllPayStaticData() {
        clearPayCacheData()
        PayAppSceneUtil.clearData()
    }
}
