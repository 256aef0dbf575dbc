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

    /** The train page's first list: the train experiments. */
    @JvmStatic
    fun getPrimaryAbtValues(): List<DebugAbtValue> = trainAbtInfo()

    /** The train page's second list: experiments ZTABHelper reads by zx/ty pair (getAbValue). */
    @JvmStatic
    fun getSecondaryAbtValues(): List<DebugAbtValue> = listOf(
        DebugAbtValue("200514_TRN_yxkp", "A,B", "开屏广告"),
        DebugAbtValue("200514_TRN_wuyx", "A,B", "开屏DSP广告"),
        DebugAbtValue("210812_TRN_zxDzf", "A,B", "首页订单提醒"),
        DebugAbtValue("230606_TRN_order", "A,B", "无行程订单"),
        DebugAbtValue("200618_TRN_smrsr", "A,B", "车站横向选择"),
        DebugAbtValue("201111_TRN_smlis", "A,B", "智能出行结果页"),
        DebugAbtValue("201123_TRN_smtht", "A,B", "酒店地图"),
        DebugAbtValue("220125_TRN_hzhZX", "A,B", "首页智能搜索"),
        DebugAbtValue("231102_TRN_syqd", "A,B", "市场版首页")
    )

    /** The flight page's list: the flight code reads no experiment through ZTABHelper. */
    @JvmStatic
    fun getFlightConfigs(): List<DebugAbtValue> = emptyList()

    /** The general debug page's list: every experiment. */
    @JvmStatic
    fun getDebugAbtValues(): List<DebugAbtValue> = getAll() + getSecondaryAbtValues()
}
