package com.app.debug.abt

import com.app.debug.DebugAbtValue

/**
 * The AB experiments the app reads, for the debug pages' ABT lists. Each value lists the versions
 * the code tells apart, comma separated; the first one is the code's default.
 */
object AbtValueProvider {

    /** Train experiments (ZTABHelper, TrainNavigator). */
    @JvmStatic
    fun trainAbtInfo(): List<DebugAbtValue> = listOf(
        DebugAbtValue("180815_zxtra_zlzz", "A,B", "个性化首页"),
        DebugAbtValue("180815_tytra_zlzz", "A,B", "个性化首页"),
        DebugAbtValue("180815_zxtra_share", "C,A,B", "抢票加速分享"),
        DebugAbtValue("180815_tytra_share", "C,A,B", "抢票加速分享"),
        DebugAbtValue("190529_zxtra_hbsy", "A,B", "候补展示"),
        DebugAbtValue("190529_tytra_hbsy", "A,B", "候补展示"),
        DebugAbtValue("190107_zxtra_zhifu", "A,B", "订单支付方式"),
        DebugAbtValue("181219_zxtra_gptcn", "G,A,B", "搭售"),
        DebugAbtValue("181219_tytra_gptcn", "G,A,B", "搭售"),
        DebugAbtValue("230927_TRN_LSGW", "A,B", "车站选择页")
    )

    /** Bus (汽车票) experiments (BusLauncher: version B opens the B select page). */
    @JvmStatic
    fun carAbtInfo(): List<DebugAbtValue> = listOf(
        DebugAbtValue("180615_dlbus_alby", "A,B", "汽车票选择页")
    )

    /** Every experiment: train first, then bus. */
    @JvmStatic
    fun getAll(): List<DebugAbtValue> = trainAbtInfo() + carAbtInfo()

    @JvmStatic
    fun getAbtValues(): List<DebugAbtValue> = getAll()
}
